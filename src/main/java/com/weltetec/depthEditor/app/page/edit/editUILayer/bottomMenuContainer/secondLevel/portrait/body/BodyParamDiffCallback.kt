/*
 * Tells a ListAdapter how to diff body parameter tabs: rows are matched by paramId and rebound
 * only when selected, progress, isVip or isEnable differ, so a change to any other field of a
 * model with the same paramId does not refresh its row.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body

import androidx.recyclerview.widget.DiffUtil
import beauty.BeautyParamsTabConfigModel

class BodyParamDiffCallback : DiffUtil.ItemCallback<BeautyParamsTabConfigModel>() {
    override fun areItemsTheSame(
        oldItem: BeautyParamsTabConfigModel,
        newItem: BeautyParamsTabConfigModel
    ): Boolean = oldItem.paramId == newItem.paramId

    override fun areContentsTheSame(
        oldItem: BeautyParamsTabConfigModel,
        newItem: BeautyParamsTabConfigModel
    ): Boolean = oldItem.selected == newItem.selected
            && oldItem.progress == newItem.progress
            && oldItem.isVip == newItem.isVip
            && oldItem.isEnable == newItem.isEnable
}
