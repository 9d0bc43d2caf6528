/*
 * Lets ListAdapter match rows by styleId and treat them as unchanged when selection and both mask
 * flags match. The color strings are not compared, so a change to colors alone causes no rebind.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView

import androidx.recyclerview.widget.DiffUtil

class StyleDiffCallback : DiffUtil.ItemCallback<DslrStyleRvBean>() {
    override fun areItemsTheSame(oldItem: DslrStyleRvBean, newItem: DslrStyleRvBean): Boolean {
        return oldItem.styleId == newItem.styleId
    }

    override fun areContentsTheSame(oldItem: DslrStyleRvBean, newItem: DslrStyleRvBean): Boolean {
        return oldItem.selected == newItem.selected &&
                oldItem.showMask1 == newItem.showMask1 &&
                oldItem.showMask2 == newItem.showMask2
    }
}
