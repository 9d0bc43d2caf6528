package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Discards the input; uiType becomes 1 and offsetY 0f.
 */
object ResetIntensityToZeroSecondUpdate : (PCameraTopMenuViewState) -> PCameraTopMenuViewState {
    override fun invoke(state: PCameraTopMenuViewState): PCameraTopMenuViewState {
        return PCameraTopMenuViewState(uiType = 1, offsetY = 0f)
    }
}
