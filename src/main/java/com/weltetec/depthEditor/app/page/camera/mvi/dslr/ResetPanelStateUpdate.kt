/*
 * Stateless reducer that only hides the preset delete option in the beauty panel state; all other
 * fields stay.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBeautyPanelState

object ResetPanelStateUpdate : (DSLRBeautyPanelState) -> DSLRBeautyPanelState {
    override fun invoke(current: DSLRBeautyPanelState): DSLRBeautyPanelState {
        return current.copy(isShowPresetDelete = false)
    }
}
