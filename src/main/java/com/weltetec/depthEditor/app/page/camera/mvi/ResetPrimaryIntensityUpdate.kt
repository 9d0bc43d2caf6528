package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Secondary intensity becomes 0; only tertiary survives, other fields take defaults.
 */
object ResetPrimaryIntensityUpdate : (PCameraTopMenuViewState) -> PCameraTopMenuViewState {
    override fun invoke(state: PCameraTopMenuViewState): PCameraTopMenuViewState {
        return PCameraTopMenuViewState(linkedSecondaryIntensity = 0, linkedTertiaryIntensity = state.linkedTertiaryIntensity)
    }
}
