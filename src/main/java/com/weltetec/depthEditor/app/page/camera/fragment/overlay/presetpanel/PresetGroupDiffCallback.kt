/*
 * Diffs preset group chips by groupId, treating a group as changed only when its selected flag
 * flips.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import androidx.recyclerview.widget.DiffUtil
import com.weltetec.depthEditor.app.page.camera.model.BraviNorGroupBean

class PresetGroupDiffCallback : DiffUtil.ItemCallback<BraviNorGroupBean>() {
    override fun areContentsTheSame(oldItem: BraviNorGroupBean, newItem: BraviNorGroupBean): Boolean {
        val oldBean = oldItem
        val newBean = newItem
        // A change to any other field alone sends no update, so the row keeps showing its old
        // binding.
        return oldBean.selected == newBean.selected
    }

    override fun areItemsTheSame(oldItem: BraviNorGroupBean, newItem: BraviNorGroupBean): Boolean {
        val oldBean = oldItem
        val newBean = newItem
        return oldBean.groupId == newBean.groupId
    }
}
