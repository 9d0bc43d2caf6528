/*
 * Tells the list differ when a parameter or preset entry is the same item and when it must be
 * redrawn. Identity needs an equal type, an equal model paramId and an equal preset id, where two
 * nulls count as equal.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView

import androidx.recyclerview.widget.DiffUtil
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBeautyParamsState
import geometry2.GeometryUtils

class ParamItemDiffCallback : DiffUtil.ItemCallback<DSLRBeautyParamsState>() {
    override fun areItemsTheSame(
        oldItem: DSLRBeautyParamsState,
        newItem: DSLRBeautyParamsState
    ): Boolean {
        return oldItem.type == newItem.type
                && oldItem.model?.paramId == newItem.model?.paramId
                && oldItem.presetBean?.id == newItem.presetBean?.id
    }

    override fun areContentsTheSame(
        oldItem: DSLRBeautyParamsState,
        newItem: DSLRBeautyParamsState
    ): Boolean {
        // When both entries have a model, only selection, progress and the VIP flag matter.
        // Progress uses a near-equality test, so tiny float drift does not trigger a rebind.
        if (oldItem.model != null && newItem.model != null) {
            if (oldItem.model!!.selected != newItem.model!!.selected) {
                return false
            }
            if (!GeometryUtils.nearlyEquals(oldItem.model.progress, newItem.model!!.progress)) {
                return false
            }
            if (oldItem.model.isVip != newItem.model.isVip) {
                return false
            }
            return true
        }

        // If either side lacks a preset here, the entries are reported unchanged.
        if (oldItem.presetBean == null || newItem.presetBean == null) {
            return true
        }
        if (oldItem.presetBean.name != newItem.presetBean.name) {
            return false
        }
        if (oldItem.presetBean.isShowDelete != newItem.presetBean.isShowDelete) {
            return false
        }
        if (oldItem.presetBean.isSelected != newItem.presetBean.isSelected) {
            return false
        }
        return true
    }
}
