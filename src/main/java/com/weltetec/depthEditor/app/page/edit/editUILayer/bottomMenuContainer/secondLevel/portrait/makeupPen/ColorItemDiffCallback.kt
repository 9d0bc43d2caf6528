/*
 * Tells RecyclerView's diffing how to match palette colour entries. An entry is the same item when
 * its colour string and colour type agree, and it is rebound only when its selected flag changes.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil

class ColorItemDiffCallback : DiffUtil.ItemCallback<MakeupColorBean>() {
    override fun areContentsTheSame(oldItem: MakeupColorBean, newItem: MakeupColorBean): Boolean {
        // Colour and type are not compared here, because areItemsTheSame has already matched them.
        return oldItem.selected == newItem.selected
    }

    override fun areItemsTheSame(oldItem: MakeupColorBean, newItem: MakeupColorBean): Boolean {
        // TextUtils.equals counts two null colours as equal.
        return TextUtils.equals(newItem.color, oldItem.color) && newItem.colorType == oldItem.colorType
    }
}
