/*
 * Shows tune-filter thumbnails in a RecyclerView list driven by the ListAdapter's currentList.
 * Each bind sets the thumbnail with a placeholder, the name, the selection state, a VIP badge, a
 * favourite mark and a download-state icon. It then attaches a FilterItemClickListener and a
 * FilterItemLongClickListener that capture this adapter, the bind position and the model. Those
 * listeners read listener only when tapped, so it can be set or replaced after rows are bound.
 * selectedPosition is a public field that starts at -1 and is neither read nor written in this
 * class.
 */
package app.camera.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.context.ScreenUtil
import app.ixvatec.FilterResManager
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel
import com.weltetec.depthEditor.databinding.RecycleItemCameraBottomFilterTabBinding

class TuneFilterAdapter2(itemCb: DiffUtil.ItemCallback<_2ndLMenuTuneFilterParamsConfigModel>) :
    ListAdapter<_2ndLMenuTuneFilterParamsConfigModel, RecyclerView.ViewHolder>(itemCb) {
    var listener: TuneFilterListener? = null

    init {
        // The screen width is queried here but not used.
        ScreenUtil.getScreenWidth()
    }

    @JvmField var selectedPosition = -1

    /**
     * Callback implemented by the owner. FilterItemClickListener calls onItemClick and
     * FilterItemLongClickListener calls onItemLongClick.
     */
    interface TuneFilterListener {
        fun onItemLongClick(presetParams: _2ndLMenuTuneFilterParamsConfigModel?)
        fun onItemClick(position: Int, presetParams: _2ndLMenuTuneFilterParamsConfigModel?)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as TuneFilterViewHolder
        val model = currentList[position] as _2ndLMenuTuneFilterParamsConfigModel
        val binding = viewHolder.binding
        // The placeholder resource is shown while FilterResManager's thumbnail URL is loading.
        Glide.with(binding.ivFilterThumbnail).load(FilterResManager.getThumbnailUrl(model))
            .placeholder(2131234151).into(binding.ivFilterThumbnail)
        binding.tvFilterName.text = model.showFilterName
        binding.root.isSelected = model.selected
        binding.ivVipLens.visibility =
            if (model.shouldShowVipIcon) View.VISIBLE else View.GONE
        // The download icons have three cases. If the model is downloading, only the downloading
        // icon shows. If it is not downloaded and needs a LUT, only the download icon shows. In
        // every other case, for example noNeedLut true, neither icon shows.
        if (model.isDownloading()) {
            binding.ivIconDownloading.visibility = View.VISIBLE
            binding.ivIconDownload.visibility = View.GONE
        } else {
            binding.ivIconDownload.visibility =
                if (!model.isDownloaded() && !model.noNeedLut) View.VISIBLE else View.GONE
            binding.ivIconDownloading.visibility = View.GONE
        }
        binding.ivCollect.visibility =
            if (model.hasCollected) View.VISIBLE else View.GONE
        // The position passed to the listeners is the one at bind time.
        holder.itemView.setOnClickListener(FilterItemClickListener(this, position, model))
        holder.itemView.setOnLongClickListener(FilterItemLongClickListener(this, position, model))
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val from = LayoutInflater.from(parent.context)
        val inflate = RecycleItemCameraBottomFilterTabBinding.inflate(from, parent, false)
        return TuneFilterViewHolder(inflate)
    }

    inner class TuneFilterViewHolder(r: RecycleItemCameraBottomFilterTabBinding) :
        RecyclerView.ViewHolder(r.root) {
        val binding : RecycleItemCameraBottomFilterTabBinding

        init {
            binding = r
        }
    }
}
