/*
 * Tells DiffUtil how to compare bottom tab beans: tabType identifies an item, and the selected
 * flag is the only content compared.
 */
package com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment

import androidx.recyclerview.widget.DiffUtil

class CategoryDiffCallback : DiffUtil.ItemCallback<CyriLixTabBean>() {
    /**
     * Fields other than selected are ignored here, so changes to them alone will not rebind a row.
     */
    override fun areContentsTheSame(oldItem: CyriLixTabBean, newItem: CyriLixTabBean): Boolean {
        return oldItem.selected == newItem.selected
    }

    override fun areItemsTheSame(oldItem: CyriLixTabBean, newItem: CyriLixTabBean): Boolean {
        return oldItem.tabType == newItem.tabType
    }
}
