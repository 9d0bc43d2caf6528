package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.skinColor

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.n_2
import androidx.recyclerview.widget.w_2
import com.weltetec.depthEditor.databinding.RvItemSkinColorParamsBinding
import geometry2.setVisibleOrGone
import geometry2.updateSelected

class SkinColorAdapter(config: n_2.e_2) : w_2(config) {

    /**
     * Receives the id of the tapped item. While this is null, taps do nothing.
     */
    var onSelectedListener: ((id: String) -> Unit)? = null


    override fun k(holder: RecyclerView.D_2, position: Int) {
        val viewHolder = holder as SkinColorViewHolder
        val item = d.f[position] as SkinColorUIBean
        // Must match the "NONE" id in SkinColorPresets. That entry shows the none icon and
        // placeholder instead of a thumbnail.
        val noneItem = item.id == "NONE"
        viewHolder.binding.apply {
            ivDownload.setVisibleOrGone(false)
            ivDownloading.setVisibleOrGone(false)
            ivVip.setVisibleOrGone(item.isVip)
            ivNone.setVisibleOrGone(noneItem)
            ivNone.updateSelected(item.selected)
            vNone.setVisibleOrGone(noneItem)
            ivThumb.setVisibleOrGone(!noneItem)
            // The thumbnail is hidden for the none entry, so its image is left unchanged there.
            if (!noneItem) {
                ivThumb.setImageResource(item.iconRes)
            }
            tvParamsName.setText(item.name)
            clThumb.updateSelected(item.selected)
            tvParamsName.updateSelected(item.selected)
            ivNone.updateSelected(item.selected)

            // The listener is read on each tap, so replacing it also affects rows already shown.
            root.setOnClickListener {
                onSelectedListener?.invoke(item.id)
            }
        }

    }

    override fun m(viewType: Int, parent: RecyclerView): RecyclerView.D_2 {
        return SkinColorViewHolder(
            RvItemSkinColorParamsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }


    class SkinColorViewHolder(val binding: RvItemSkinColorParamsBinding) : RecyclerView.D_2(binding.root) {
        companion object {
            const val VIEW_TYPE = 0
        }
    }
}
