package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DslrBeautyPanelState

/**
 * Hides the hint and leaves every other panel field as it is.
 */
object ResetPanelStateUpdate : (DslrBeautyPanelState) -> DslrBeautyPanelState {
    override fun invoke(current: DslrBeautyPanelState): DslrBeautyPanelState {
        return current.copy(showHint = false)
    }
}
