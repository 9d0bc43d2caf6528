package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * uiType becomes 0; only offsetY survives, other fields take defaults.
 */
object ResetPrimaryIntensityUpdate : (PCameraTopMenuViewState) -> PCameraTopMenuViewState {
    override fun invoke(state: PCameraTopMenuViewState): PCameraTopMenuViewState {
        return PCameraTopMenuViewState(uiType = 0, offsetY = state.offsetY)
    }
}
