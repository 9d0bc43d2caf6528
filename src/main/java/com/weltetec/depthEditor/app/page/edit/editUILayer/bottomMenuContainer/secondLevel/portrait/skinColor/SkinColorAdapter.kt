/*
 * Shows skin-color options in a RecyclerView and binds each SkinColorUIBean into an inflated item
 * layout. Taps are reported by id through onSelectedListener. The adapter keeps no selection state
 * of its own: highlighting comes only from each item's selected flag, so a new selection shows
 * only after a new list is submitted and diffed with the supplied ItemCallback.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.skinColor

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.weltetec.depthEditor.databinding.RvItemSkinColorParamsBinding
import geometry2.setVisibleOrGone
import geometry2.updateSelected

class SkinColorAdapter(config: DiffUtil.ItemCallback<SkinColorUIBean>) :
    ListAdapter<SkinColorUIBean, RecyclerView.ViewHolder>(config) {

    /**
     * Called with the tapped item's id; while it is null, taps do nothing.
     */
    var onSelectedListener: ((id: String) -> Unit)? = null


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates SkinColorViewHolder.
        val viewHolder = holder as SkinColorViewHolder
        val item = currentList[position]
        // "NONE" matches the id of the first entry in SkinColorPresets; that row shows the
        // placeholder views instead of a thumbnail.
        val noneItem = item.id == "NONE"
        viewHolder.binding.apply {
            ivDownload.setVisibleOrGone(false)
            ivDownloading.setVisibleOrGone(false)
            ivVip.setVisibleOrGone(item.isVip)
            ivNone.setVisibleOrGone(noneItem)
            ivNone.updateSelected(item.selected)
            vNone.setVisibleOrGone(noneItem)
            ivThumb.setVisibleOrGone(!noneItem)
            if (!noneItem) {
                ivThumb.setImageResource(item.iconRes)
            }
            tvParamsName.setText(item.name)
            clThumb.updateSelected(item.selected)
            tvParamsName.updateSelected(item.selected)
            ivNone.updateSelected(item.selected)

            // The listener field is read when the click happens, so a listener set after binding
            // still receives taps.
            root.setOnClickListener {
                onSelectedListener?.invoke(item.id)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SkinColorViewHolder(
            RvItemSkinColorParamsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }


    class SkinColorViewHolder(val binding: RvItemSkinColorParamsBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val VIEW_TYPE = 0
        }
    }
}
