/*
 * Tells DiffUtil how skin colour rows match: by id for identity, and by VIP flag and selection for
 * content.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.skinColor

import androidx.recyclerview.widget.DiffUtil

class SkinColorDiffCallback : DiffUtil.ItemCallback<SkinColorUIBean>() {

    override fun areContentsTheSame(oldItem: SkinColorUIBean, newItem: SkinColorUIBean): Boolean {
        // Other fields are ignored, so a change in only those does not rebind the row.
        return oldItem.isVip == newItem.isVip &&
                oldItem.selected == newItem.selected
    }

    override fun areItemsTheSame(oldItem: SkinColorUIBean, newItem: SkinColorUIBean): Boolean {
        return oldItem.id == newItem.id
    }
}
