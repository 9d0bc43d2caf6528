/*
 * Tells DiffUtil how to compare makeup rows. A row keeps its identity while its name and category
 * both match. It is redrawn when its selection, download state, thumbnail path or VIP flag
 * changes.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil

//ItemCallback

class MakeupItemDiffer : DiffUtil.ItemCallback<MakeupParams>() {
    override fun areItemsTheSame(oldItem: MakeupParams, newItem: MakeupParams): Boolean {
        return TextUtils.equals(oldItem.name, newItem.name) &&
                TextUtils.equals(oldItem.categoryName, newItem.categoryName)
    }

    override fun areContentsTheSame(oldItem: MakeupParams, newItem: MakeupParams): Boolean {
        return oldItem.selected == newItem.selected &&
                oldItem.downloadState == newItem.downloadState &&
                TextUtils.equals(oldItem.thumbPath, newItem.thumbPath) &&
                oldItem.isVip == newItem.isVip
    }
}
