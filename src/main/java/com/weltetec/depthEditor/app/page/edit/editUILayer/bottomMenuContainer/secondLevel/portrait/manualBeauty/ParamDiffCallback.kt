package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.manualBeauty

import androidx.recyclerview.widget.n_2

import beauty.BeautyParamsTabConfigModel

/**
 * Items are matched by paramId. Contents compare only selected, progress and isVip, so a change to
 * name or icon alone triggers no rebind.
 */
class ParamDiffCallback : n_2.e_2<BeautyParamsTabConfigModel>() {
    // Same item
    override fun b(oldItem: BeautyParamsTabConfigModel, newItem: BeautyParamsTabConfigModel): Boolean {
        return oldItem.paramId == newItem.paramId
    }

    // Same contents
    override fun a(oldItem: BeautyParamsTabConfigModel, newItem: BeautyParamsTabConfigModel): Boolean {
        return oldItem.selected == newItem.selected
                && oldItem.progress == newItem.progress
                && oldItem.isVip == newItem.isVip
    }
}
