/*
 * Diffs makeup categories: two entries are the same item when their names match, with two nulls
 * counting as equal. Their contents match whenever the selected flags agree, so a change to any
 * other field alone causes no rebind.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil

class MakeupDiffCallback : DiffUtil.ItemCallback<MakeupCategory>() {
    override fun areItemsTheSame(oldItem: MakeupCategory, newItem: MakeupCategory): Boolean {
        return TextUtils.equals(oldItem.name, newItem.name)
    }

    override fun areContentsTheSame(oldItem: MakeupCategory, newItem: MakeupCategory): Boolean {
        return oldItem.selected == newItem.selected
    }
}
