/*
 * Tells DiffUtil how to compare parameter rows: rows match by paramId and count as unchanged when
 * selected, progress and isVip are equal. A row whose other fields change, such as its name or
 * icon, is therefore not rebound.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.manualBeauty

import androidx.recyclerview.widget.DiffUtil

import beauty.BeautyParamsTabConfigModel

class ParamDiffCallback : DiffUtil.ItemCallback<BeautyParamsTabConfigModel>() {
    // Same item
    override fun areItemsTheSame(oldItem: BeautyParamsTabConfigModel, newItem: BeautyParamsTabConfigModel): Boolean {
        return oldItem.paramId == newItem.paramId
    }

    // Same contents
    override fun areContentsTheSame(oldItem: BeautyParamsTabConfigModel, newItem: BeautyParamsTabConfigModel): Boolean {
        return oldItem.selected == newItem.selected
                && oldItem.progress == newItem.progress
                && oldItem.isVip == newItem.isVip
    }
}
