package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBeautyPanelState

/**
 * Replaces customArgs as a whole, with no merge. Other fields, including isShowPresetDelete, are kept.
 */
class BeautyMapReplaceUpdate(
    private val newMap: MutableMap<Int, Float>,
) : (DSLRBeautyPanelState) -> DSLRBeautyPanelState {
    override fun invoke(current: DSLRBeautyPanelState): DSLRBeautyPanelState {
        return current.copy(customArgs = newMap)
    }
}
