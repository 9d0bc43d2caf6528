package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Discards the input; secondary intensity becomes 1 and tertiary 0f.
 */
object ResetIntensityToZeroSecondUpdate : (PCameraTopMenuViewState) -> PCameraTopMenuViewState {
    override fun invoke(state: PCameraTopMenuViewState): PCameraTopMenuViewState {
        return PCameraTopMenuViewState(linkedSecondaryIntensity = 1, linkedTertiaryIntensity = 0f)
    }
}
