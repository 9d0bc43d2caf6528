/*
 * Stateless reducer that hides the beauty panel and its preset delete option together in one copy.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBeautyPanelState

object ResetStateUpdate : (DSLRBeautyPanelState) -> DSLRBeautyPanelState {
    override fun invoke(current: DSLRBeautyPanelState): DSLRBeautyPanelState {
        return current.copy(show = false, isShowPresetDelete = false)
    }
}
