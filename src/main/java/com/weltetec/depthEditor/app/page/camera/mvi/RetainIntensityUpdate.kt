package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Keeps only offsetY; uiType becomes 0, other fields defaults.
 */
object RetainIntensityUpdate : (PCameraTopMenuViewState) -> PCameraTopMenuViewState {
    override fun invoke(state: PCameraTopMenuViewState): PCameraTopMenuViewState {
        return PCameraTopMenuViewState(uiType = 0, offsetY = state.offsetY)
    }
}
