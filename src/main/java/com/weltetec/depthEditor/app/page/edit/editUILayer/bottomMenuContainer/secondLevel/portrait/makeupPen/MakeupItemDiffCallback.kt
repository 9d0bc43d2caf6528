/*
 * Diffs the makeup pen's category tabs. A tab keeps its identity through tabId, and it is rebound
 * when its icon, text, selection or VIP badge changes.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen

import androidx.recyclerview.widget.DiffUtil

class MakeupItemDiffCallback : DiffUtil.ItemCallback<MakeupCategoryBean>() {
    override fun areContentsTheSame(oldItem: MakeupCategoryBean, newItem: MakeupCategoryBean): Boolean {
        return (newItem.tabId == oldItem.tabId
                && newItem.texRes == oldItem.texRes
                && newItem.imageRes == oldItem.imageRes
                && newItem.selected == oldItem.selected
                && newItem.isVip == oldItem.isVip)
    }

    /**
     * The tab ids in MakeupPenPanel.categories are 0, 1 and 2, so each id stands for one pen type.
     */
    override fun areItemsTheSame(oldItem: MakeupCategoryBean, newItem: MakeupCategoryBean): Boolean {
        return newItem.tabId == oldItem.tabId
    }
}
