/*
 * Shows a RecyclerView list of custom lenses followed by one extra delete tile. Lens models come
 * from the ListAdapter's submitted list: every position but the last gets a lens holder, and the
 * last gets the delete holder. Each lens holder loads its thumbnail through Glide from
 * CustomLensStore, shows the lens name, and sets its tick and delete icon from editMode and from
 * the selected custom lens id read through listener. Partial rebinds choose a narrower refresh
 * from integer payloads. Clicks go to dispatcher objects that receive this adapter and, for lens
 * items, the holder.
 */
package app.edit.lens

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom.CustomLensModel
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomLensCustomDeleteItemBinding
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomLensCustomLensItemBinding
import app.lens.custom.CustomLensStore
import app.camera.ui.ClickDispatcher
import app.camera.guide.ClickDispatcher as GuideClickDispatcher
import app.camera.guide.ClickDispatcher2
import app.depth.mibetro.ClickDispatcher as VipClickDispatcher

// 自定义镜头合集
class CustomLensAdapter(config: DiffUtil.ItemCallback<CustomLensModel>) :
    ListAdapter<CustomLensModel, CustomLensAdapter.CustomLensHolder>(config) {

    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder; any type
     * other than VIEW_TYPE_LENS gets a delete holder.
     */
    companion object {
        const val VIEW_TYPE_LENS = 1
        const val VIEW_TYPE_DELETE = 2
    }

    interface SelectionListener {}
    /**
     * Read only in updateSelected and refreshDeleteAndSelect, where a non-null value is cast to
     * ParamCallbackWrapper to reach the selected custom lens id.
     */
    var listener: SelectionListener? = null
    /**
     * Holders read this while binding, so a change shows only after the lens items are rebound,
     * for example with payload 1.
     */
    var editMode = false

    /**
     * adds one extra item at the end for deleting
     */
    override fun getItemCount(): Int {
        return super.getItemCount() + 1 // increase an item for deleting custom lens
    }

    override fun getItemViewType(position: Int): Int {
        // The last position is always the delete tile. With three lenses itemCount is 4, and
        // position 3 returns VIEW_TYPE_DELETE. With an empty list, position 0 is the delete tile.
        return if (position == itemCount - 1)
            VIEW_TYPE_DELETE
        else
            VIEW_TYPE_LENS
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomLensHolder {
        return if (viewType == VIEW_TYPE_LENS) {
            LensItemHolder(
                RecycleItemEditBottomLensCustomLensItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
            )
        } else {
            DeleteItemHolder(
                RecycleItemEditBottomLensCustomDeleteItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: CustomLensHolder, position: Int) {
        when (holder) {
            is LensItemHolder -> {
                // A full bind keeps the held request options unchanged, so Glide may serve a
                // cached thumbnail.
                holder.loadThumbnail(true)
                // The model is read at holder.adapterPosition, not at the position argument. The
                // delete tile never reaches this branch, so getItem stays inside the submitted
                // list.
                holder.binding.tvName.text = getItem(holder.adapterPosition).name
                holder.updateSelected()
                holder.refreshDeleteAndSelect()
            }
            else -> {
                // nothing
            }
        }
    }

    override fun onBindViewHolder(holder: CustomLensHolder, position: Int, payloads: MutableList<Any>) {
        // Delete holders ignore payloads, and an empty payload list means a full bind. Otherwise
        // each payload is applied in order, so several partial refreshes can run in one pass.
        if (holder is DeleteItemHolder || payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            (holder as LensItemHolder).run {
                for (payLoad in payloads) {
                    when (payLoad) {
                        // refresh delete and selected
                        1 -> {
                            refreshDeleteAndSelect()
                        }
                        // refresh selected
                        2 -> {
                            updateSelected()
                        }
                        // refresh thumbnail
                        3 -> {
                            // Payload 3 forces a new Glide signature, so a rewritten thumbnail
                            // file is read again instead of being taken from cache.
                            loadThumbnail(false)
                            binding.tvName.text = getItem(holder.adapterPosition).name
                        }
                        else -> {
                            // Any other payload value repeats the full bind.
                            loadThumbnail(true)
                            binding.tvName.text = getItem(holder.adapterPosition).name
                            updateSelected()
                            refreshDeleteAndSelect()
                        }
                    }
                }
            }
        }
    }

    /**
     * Holders take a ConstraintLayout root, so both item layouts must have one at their root.
     */
    abstract inner class CustomLensHolder(itemView: ConstraintLayout) :
        RecyclerView.ViewHolder(itemView)

    // 删除item - holder
    inner class DeleteItemHolder(binding: RecycleItemEditBottomLensCustomDeleteItemBinding) :
        CustomLensHolder(binding.root) {
        init {
            // A click anywhere on the delete tile dispatches code 11 with this adapter but no
            // holder.
            binding.root.setOnClickListener(VipClickDispatcher(this@CustomLensAdapter, 11))
        }
    }

    // lens item - holder
    inner class LensItemHolder(binding: RecycleItemEditBottomLensCustomLensItemBinding) :
        CustomLensHolder(binding.root) {

        val binding: RecycleItemEditBottomLensCustomLensItemBinding
        val tracker: RequestOptions // 能够控制glide更新时机的签名

        fun loadThumbnail(cacheable: Boolean) { // cacheable 为 false 时更新签名，强制重新加载
            tracker.also {
                if (!cacheable) {
                    // The timestamp gives a new cache key on each forced call. For example, two
                    // forced loads one second apart use different keys, so Glide cannot match an
                    // earlier cached result.
                    it.signature(ObjectKey(System.currentTimeMillis()))
                }
            }.run {
                val lens = getItem(adapterPosition) // 获取当前item对应的镜头对象
                // The file name is the lens id plus .jpg, so id 42 loads thumbnailPath("42.jpg").
                Glide.with(binding.root.context)
                    .load(CustomLensStore.thumbnailPath("${lens.id}.jpg"))
                    .apply(tracker)
                    .into(binding.ivLens)
            }
        }

        /**
         * The tick shows only outside edit mode and only for the lens whose id equals the model's
         * customLensId. Without a listener, the id is compared with -1L. The listener must be a
         * ParamCallbackWrapper.
         */
        fun updateSelected() { // view的选中状态要与其item的数据相关联
            val lens = getItem(adapterPosition)
            val selectionListener = listener
            binding.ivSelected.visibility =
                if (!editMode && lens.id == (if (selectionListener != null)
                        ((selectionListener as ParamCallbackWrapper).owner.page as CalvaVoEditorBase)
                            .lensModel.lensCustomParamModel.customLensId
                    else -1L)
                ) View.VISIBLE else View.GONE
        }

        fun refreshDeleteAndSelect() { // 变更 delete or selected view显隐
            // In edit mode the delete icon shows and the tick below is always hidden, because its
            // condition needs editMode to be false.
            binding.ivDelete.visibility = if (editMode) View.VISIBLE else View.GONE
            val selectionListener = listener
            binding.ivSelected.visibility =
                if (!editMode && getItem(adapterPosition).id == (if (selectionListener != null)
                        ((selectionListener as ParamCallbackWrapper).owner.page as CalvaVoEditorBase)
                            .lensModel.lensCustomParamModel.customLensId
                    else -1L)
                ) View.VISIBLE else View.GONE
        }

        /**
         * Listeners are built from the constructor argument before the binding property is
         * assigned. Item, name and delete clicks send codes 6, 9 and 11, each together with this
         * holder.
         */
        init {
            // item
            binding.root.setOnClickListener(ClickDispatcher(6, this@CustomLensAdapter, this))
            // name
            binding.tvName.setOnClickListener(GuideClickDispatcher(9, this@CustomLensAdapter, this))
            // del
            binding.ivDelete.setOnClickListener(ClickDispatcher2(11, this@CustomLensAdapter, this))
            tracker = RequestOptions()
            this.binding = binding
        }
    }
}
