/*
 * Reducer for a category click in the beauty panel. It switches to the clicked category and either
 * keeps or clears the selected parameter.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView.DslrBeautyPresets
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBeautyPanelState

class BeautyItemUpdate(
    private val action: BeautyAction,
) : (DSLRBeautyPanelState) -> DSLRBeautyPanelState {
    override fun invoke(current: DSLRBeautyPanelState): DSLRBeautyPanelState {
        val presetIds = DslrBeautyPresets.softGlowItems
        // The action must be OnUserClickToCategory, or the cast throws. The current paramId
        // survives only when containsItem finds it under the clicked category; otherwise it
        // becomes -1.
        val selectedId = if (DslrBeautyPresets.containsItem(current.paramId, (action as BeautyAction.OnUserClickToCategory).categoryId)) {
            current.paramId
        } else {
            -1
        }
        // The preset delete option is hidden here as well.
        return current.copy(categoryId = action.categoryId, paramId = selectedId, isShowPresetDelete = false)
    }
}
