/*
 * Diffs color swatches for a list adapter: entries count as the same item when their selected
 * flags match, and as unchanged when their colors match.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait

import androidx.recyclerview.widget.DiffUtil
import com.weltetec.depthEditor.app.page.camera.mvi.ColorItem

/** 底色 */
class ColorDiffCallback : DiffUtil.ItemCallback<ColorItem>() {
    override fun areItemsTheSame(oldItem: ColorItem, newItem: ColorItem): Boolean {
        return oldItem.selected == newItem.selected
    }

    override fun areContentsTheSame(oldItem: ColorItem, newItem: ColorItem): Boolean {
        return oldItem.color == newItem.color
    }
}
