/*
 * Binds filter configuration models into thumbnail tabs. Each row first checks whether its
 * filterId belongs to an imported LUT. Imported LUTs take their thumbnail and name from
 * FilterLutRepository. Other filters take a thumbnail URL from FilterResManager and the model's
 * own display name. The row then shows the VIP, selection, download and collect states. New click
 * and long-click listeners that hold the current holder and model are attached on every bind.
 */
package app.camera.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ixvatec.FilterResManager
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.FilterLutRepository
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.TuneFilterModel
import com.weltetec.depthEditor.databinding.RecycleItemCameraBottomFilterTabBinding

class TuneFilterAdapter(config: DiffUtil.ItemCallback<_2ndLMenuTuneFilterParamsConfigModel>) : ListAdapter<_2ndLMenuTuneFilterParamsConfigModel, TuneFilterAdapter.TuneFilterHolder>(config) {

    var clickListener: OnFilterClickListener? = null
    var longClickListener: OnFilterLongClickListener? = null

    /**
     * The callback for an ordinary tap, which receives the tapped model.
     */
    interface OnFilterClickListener {
        fun onItemClick(model: _2ndLMenuTuneFilterParamsConfigModel)
    }

    /**
     * The callback for a long press, which receives both the position and the model.
     */
    interface OnFilterLongClickListener {
        fun onItemLongClick(position: Int, model: _2ndLMenuTuneFilterParamsConfigModel)
    }

    inner class TuneFilterHolder(val binding: RecycleItemCameraBottomFilterTabBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TuneFilterHolder {
        val binding = RecycleItemCameraBottomFilterTabBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TuneFilterHolder(binding)
    }

    override fun onBindViewHolder(holder: TuneFilterHolder, position: Int) {
        val model = currentList[position]
        // This one check decides where the thumbnail and name come from in the branch below.
        val isImportedLut = TuneFilterModel.isImportedLut(model.filterId)
        with(holder.binding) {

            if (isImportedLut) {
                // When no imported LUT matches filterId, the default thumbnail and the model's
                // name are shown.
                FilterLutRepository.findImportedLutById(model.filterId)?.let {
                    // The placeholder shows the default thumbnail until the imported LUT's own
                    // thumbnail finishes loading.
                    Glide.with(ivFilterThumbnail)
                            .load(it.thumbnail)
                            .placeholder(R.drawable.bg_camera_filter_default_thumbnail)
                            .into(ivFilterThumbnail)
                    tvFilterName.text = it.name
                } ?: run {
                    // The default thumbnail is loaded as the image itself, not as a placeholder.
                    Glide.with(ivFilterThumbnail)
                            .load(R.drawable.bg_camera_filter_default_thumbnail)
                            .into(ivFilterThumbnail)
                    tvFilterName.text = model.showFilterName
                }
            } else {
                // A placeholder covers the gap while the remote or cached thumbnail loads.
                Glide.with(ivFilterThumbnail)
                        .load(FilterResManager.getThumbnailUrl(model))
                        .placeholder(R.drawable.bg_camera_filter_default_thumbnail)
                        .into(ivFilterThumbnail)
                tvFilterName.text = model.showFilterName
            }

            ivVipLens.isVisible = model.shouldShowVipIcon

            val lut = TuneFilterModel.isImportedLut(model.filterId)

            root.isSelected = model.selected

            ivVipLens.isVisible = model.shouldShowVipIcon
            // Imported LUTs never show download icons. A download in progress shows only the
            // downloading icon. Otherwise the download icon appears only when the filter is not
            // yet downloaded and needs a LUT. Example: downloadedStatus false and noNeedLut false
            // show it, while noNeedLut true hides it.
            if (lut) {
                ivIconDownload.isVisible = false
                ivIconDownloading.isVisible = false
            } else {
                if (model.downloadingStatus) {
                    ivIconDownloading.isVisible = true
                    ivIconDownload.isVisible = false
                } else {
                    ivIconDownload.isVisible = !model.downloadedStatus && !model.noNeedLut
                    ivIconDownloading.isVisible = false
                }
            }
            ivCollect.isVisible = model.hasCollected
            // The listeners are made again on each bind and hold the model bound here, so a click
            // reports the model from the most recent bind of this row.
            holder.itemView.setOnClickListener(TuneItemClickListener(this@TuneFilterAdapter, 0, holder, model))
            holder.itemView.setOnLongClickListener(TuneItemLongClickListener(this@TuneFilterAdapter, holder, model))
        }
    }

}
