/*
 * Reducer for scrolling the beauty panel to a category. It switches categoryId and drops the
 * selected parameter when that parameter does not belong there.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView.DslrBeautyPresets
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBeautyPanelState

/**
 * The action must be OnUserScrollToCategory, or the cast throws. Unlike the click update, isShowPresetDelete
 * is kept.
 */
class BeautySelectUpdate(
    private val action: BeautyAction,
) : (DSLRBeautyPanelState) -> DSLRBeautyPanelState {
    override fun invoke(current: DSLRBeautyPanelState): DSLRBeautyPanelState {
        val presetIds = DslrBeautyPresets.softGlowItems
        // When containsItem returns false for the current paramId and the new category, paramId is
        // replaced by -1 rather than kept.
        val selectedId = if (DslrBeautyPresets.containsItem(current.paramId, (action as BeautyAction.OnUserScrollToCategory).categoryId)) {
            current.paramId
        } else {
            -1
        }
        // Only categoryId and paramId change; every other field is copied from current.
        return current.copy(
            categoryId = action.categoryId,
            paramId = selectedId,
        )
    }
}
