/*
 * Shows imported LUTs as one row, followed by an extra trailing entry that uses its own view type
 * and holder. Full binds go through bindItem. Partial rebinds take Int payload codes, and each
 * code refreshes a single part of a LUT item. Click and long-click listeners are set once in each
 * holder's init. They receive the adapter and the holder so they can look up the item at click
 * time, which is why getItem is made public. The item count is always one more than the list size,
 * so an empty list still shows the trailing entry at position 0.
 */
package app.camera.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.camera.guide.ClickDispatcher
import app.camera.guide.ClickDispatcher2
import app.listener3.SwitchClickListener
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.PresetPanelClickListener
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneImportedLutModel
import com.weltetec.depthEditor.databinding.RecycleItemCameraBottomImportedLutBinding
import com.weltetec.depthEditor.databinding.RecycleItemCameraBottomImportedElreVanBinding
import transform.RoundedBorderTransformation

class ImportedLutAdapter(config: DiffUtil.ItemCallback<_2ndLMenuTuneImportedLutModel>) : ListAdapter<_2ndLMenuTuneImportedLutModel, ImportedLutAdapter.BaseHolder>(config) {

    /**
     * OnItemClickListener declares nothing. The long-click listeners cast this value to
     * ImportedLutListener, so any value assigned here must also implement that interface, or a
     * long click throws ClassCastException.
     */
    var clickListener: OnItemClickListener? = null

    /** The click handlers of the package read items by position. */
    public override fun getItem(position: Int): _2ndLMenuTuneImportedLutModel = super.getItem(position)

    /**
     * Both item layouts must have a ConstraintLayout root, because their binding roots are passed
     * here.
     */
    abstract inner class BaseHolder(itemView: ConstraintLayout) : RecyclerView.ViewHolder(itemView)

    /**
     * Does a full bind of every part of a LUT item. For the trailing entry, it only keeps its
     * delete icon hidden.
     */
    private fun bindItem(holder: BaseHolder, position: Int) {
        when (holder) {
            is ImportedLutHolder -> {
                holder.bindThumbnail(position)
                holder.bindSelected(position)
                holder.bindDelete(position)
                holder.bindCollect(position)
                holder.binding.tvName.text = getItem(position).name
                bindVipAt(holder, position)
            }
            is DeleteHolder -> holder.binding.ivDelete.isVisible = false
        }
    }

    /**
     * The VIP badge appears exactly when the item cannot be used.
     */
    private fun bindVipAt(holder: ImportedLutHolder, position: Int) {
        holder.binding.ivVip.isVisible = !(getItem(position).canUse)
    }

    // One extra trailing item for the delete entry.
    override fun getItemCount() = super.getItemCount() + 1

    // 2 = delete entry (last position), 1 = imported LUT item.
    override fun getItemViewType(position: Int) = if (position == itemCount - 1) 2 else 1

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * Payload codes: 1 delete icon, 2 selection, 3 thumbnail, 4 collect mark, 5 name, 6 VIP badge.
     * Unknown codes are ignored, and a non-Int payload throws ClassCastException. Example:
     * payloads [2, 6] refresh only the selection and the VIP badge. The trailing entry ignores
     * payloads and always does a full rebind.
     */
    override fun onBindViewHolder(holder: BaseHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            bindItem(holder, position)
        } else
            when (holder) {
                is ImportedLutHolder -> {
                    payloads.forEach { payload ->
                        when (payload as Int) {
                            1 -> holder.bindDelete(position)
                            2 -> holder.bindSelected(position)
                            3 -> holder.bindThumbnail(position)
                            4 -> holder.bindCollect(position)

                            5 -> holder.binding.tvName.text = getItem(position).name

                            6 -> bindVipAt(holder, position)

                        }
                    }
                }
                is DeleteHolder -> bindItem(holder, position)
            }
    }

    /**
     * Each bind method reads only the field it shows, from the item at the given position. This
     * lets the payload path refresh one view without touching the others.
     */
    inner class ImportedLutHolder(val binding: RecycleItemCameraBottomImportedLutBinding) : BaseHolder(binding.root) {

        fun bindThumbnail(position: Int) {
            with(binding) {
                // The thumbnail is drawn with rounded corners and a border by
                // RoundedBorderTransformation.
                Glide.with(ivThumb)
                        .load(getItem(position).thumbnail)
                        .transform(RoundedBorderTransformation())
                        .into(ivThumb)
            }
        }


        /**
         * One flag drives both the label's selected state and the visibility of the indicator, so
         * the two stay in step.
         */
        fun bindSelected(position: Int) {
            with(binding) {
                tvName.isSelected = getItem(position).selected
                vSelectedIndicator.isVisible = getItem(position).selected
            }
        }

        fun bindDelete(position: Int) {
            with(binding) {
                ivDelete.isVisible = getItem(position).showDeleteMode
            }
        }

        fun bindCollect(position: Int) {
            with(binding) {
                ivCollect.isVisible = getItem(position).hasCollected
            }
        }

        fun bindVip() {
            with(binding) {
                ivVip.isVisible = !(getItem(layoutPosition).canUse)
            }
        }

        /**
         * The listeners are made once per holder, not once per bind. They hold the holder instead
         * of a model, so a recycled holder always reports the item it shows when it is clicked.
         * Type 0 sends the long clicks to the ImportedLutAdapter branch.
         */
        init {
            binding.ivDelete.setOnClickListener(ClickDispatcher(7, this@ImportedLutAdapter, this))
            binding.ivThumb.setOnClickListener(ClickDispatcher2(1, this@ImportedLutAdapter, this))
            binding.tvName.setOnClickListener(PresetPanelClickListener(2, this@ImportedLutAdapter, this))


            binding.ivThumb.setOnLongClickListener(LutLongClickListener(this@ImportedLutAdapter, this, 0))
            binding.tvName.setOnLongClickListener(LutLongClickListenerAlt(this@ImportedLutAdapter, this, 0))
        }

    }

    inner class DeleteHolder(val binding: RecycleItemCameraBottomImportedElreVanBinding) : BaseHolder(binding.root) {

        init {
            binding.ivDelete.setOnClickListener(SwitchClickListener(this@ImportedLutAdapter, 11))
        }
    }

    interface OnItemClickListener {

    }

    /**
     * View type 1 inflates a LUT item. Any other type, which means the trailing position, inflates
     * the extra entry.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        val holder = if (viewType == 1) {
            val binding = RecycleItemCameraBottomImportedLutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ImportedLutHolder(binding)
        } else {
            val binding = RecycleItemCameraBottomImportedElreVanBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            DeleteHolder(binding)
        }
        return holder
    }
}
