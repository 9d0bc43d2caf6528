/*
 * Shows the beauty parameters as a list: the adapter binds each `BeautyParamsData` to an icon, a
 * title and download markers, and each view holder sends its clicks to a `BeautyClickHandler` that
 * reaches back into this panel. The fields are public and assigned from outside; `viewModel` and
 * `state` are `lateinit`, so they must be set before any clicks or seek events arrive. Row sizing
 * depends on the item's mode, and the layout params are only rewritten when they differ from what
 * is wanted.
 */
package camera.beauty

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.camera.beauty.BeautyParamsData
import app.context.ScreenUtil
import com.weltetec.depthEditor.app.page.camera.mvi.CameraBottomBeautyState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.databinding.LayoutCameraTopFirstBeautyViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemCameraBeautyBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager
import depth.util.DepthUtils

class BeautyPanel {
	lateinit var viewModel: CameraViewModel2
	lateinit var state: CameraBottomBeautyState
	var binding: LayoutCameraTopFirstBeautyViewBinding? = null
	var adapter: BeautyParamAdapter? = null
	var layoutManager: CenterLayoutManager? = null

	inner class BeautyParamAdapter : ListAdapter<BeautyParamsData, BeautyParamAdapter.BeautyParamViewHolder> {
		private val itemWidth = DepthUtils.dpToPx(55f)
		private val iconWidth = DepthUtils.dpToPx(30f)
		private val topDownloadingMargin = ScreenUtil.dpToPx(5f)
		private val selectedTopMargin = ScreenUtil.dpToPx(8f)
		private val unselectedTopMargin = ScreenUtil.dpToPx(6f)

		constructor(callback: BeautyParamDiffCallback) : super(
			callback
		)

		inner class BeautyParamViewHolder(val binding: RecycleItemCameraBeautyBinding) : RecyclerView.ViewHolder(binding.root) {
			init {
				// The handler holds the holder rather than a fixed index, so it reads the row's
				// position at click time, and that position stays correct after items move.
				itemView.setOnClickListener(BeautyClickHandler(this@BeautyPanel, this@BeautyParamAdapter, this))
			}
		}

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BeautyParamViewHolder {
			val binding = RecycleItemCameraBeautyBinding.inflate(
				LayoutInflater.from(parent.getContext()),
				parent,
				false
			)
			return BeautyParamViewHolder(binding)
		}

		override fun onBindViewHolder(holder: BeautyParamViewHolder, position: Int) {
			val item = currentList.get(position)
			holder.binding.tvBeauty.setText(item.titleResId)
			holder.binding.ivIcon.setImageResource(item.iconResId)
			// Row 0 never shows either download marker, whatever its flags. Any other row shows
			// the download icon only when it is neither downloaded nor downloading.
			holder.binding.ivIconDownload.setVisibility(if (item.isDownloaded || item.isDownloading || position == 0) View.GONE else View.VISIBLE)
			holder.binding.ivIconDownloading.setVisibility(if (item.isDownloading && position != 0) View.VISIBLE else View.GONE)
			holder.binding.ivIcon.setSelected(item.isSelected)
			holder.binding.tvBeauty.setSelected(item.isSelected)
			val margParam = holder.binding.tvBeauty.layoutParams as ViewGroup.MarginLayoutParams
			if (item.mode == 0) {
				// mode 0 uses a smaller icon shifted down, with the title below it
				if (holder.binding.ivIcon.width != iconWidth) {
					val iconLp = holder.binding.ivIcon.layoutParams as ViewGroup.MarginLayoutParams
					iconLp.width = iconWidth
					iconLp.height = iconWidth
					// The icon is centred in the item slot and then shifted down. For example, if
					// the widths come to 110 and 60 px and the margin to 10 px, then (110-60)/2+10
					// = 35 px.
					iconLp.topMargin = (itemWidth - iconWidth) / 2 + topDownloadingMargin
					holder.binding.ivIcon.requestLayout()
				}
				// The mode-0 title sits lower, by the sum of both margins, to clear the shifted
				// icon.
				if (margParam.topMargin != unselectedTopMargin + selectedTopMargin) {
					margParam.topMargin = unselectedTopMargin + selectedTopMargin
					holder.binding.tvBeauty.requestLayout()
				}
			} else {
				// `width` is the laid-out width, which is 0 before the first layout, so a fresh
				// row always has its params set.
				if (holder.binding.ivIcon.width != itemWidth) {
					val iconLp = holder.binding.ivIcon.getLayoutParams() as ViewGroup.MarginLayoutParams
					iconLp.width = itemWidth
					iconLp.height = itemWidth
					// Holders are recycled between rows of different modes, so the mode-0 offset
					// must be cleared here.
					iconLp.topMargin = 0
					holder.binding.ivIcon.requestLayout()
				}
				if (margParam.topMargin != unselectedTopMargin) {
					margParam.topMargin = unselectedTopMargin
					holder.binding.tvBeauty.requestLayout()
				}
			}
		}
	}
}
