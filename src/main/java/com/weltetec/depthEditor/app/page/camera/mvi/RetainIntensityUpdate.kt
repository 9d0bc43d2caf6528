package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Keeps only tertiary intensity; secondary becomes 0, other fields defaults.
 */
object RetainIntensityUpdate : (PCameraTopMenuViewState) -> PCameraTopMenuViewState {
    override fun invoke(state: PCameraTopMenuViewState): PCameraTopMenuViewState {
        return PCameraTopMenuViewState(linkedSecondaryIntensity = 0, linkedTertiaryIntensity = state.linkedTertiaryIntensity)
    }
}
