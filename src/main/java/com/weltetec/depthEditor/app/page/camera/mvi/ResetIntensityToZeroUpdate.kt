package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Ignores the input: uiType becomes 1, offsetY 0, rest defaults.
 */
object ResetIntensityToZeroUpdate : (PCameraTopMenuViewState) -> PCameraTopMenuViewState {
    override fun invoke(state: PCameraTopMenuViewState): PCameraTopMenuViewState {
        return PCameraTopMenuViewState(uiType = 1, offsetY = 0f)
    }
}
