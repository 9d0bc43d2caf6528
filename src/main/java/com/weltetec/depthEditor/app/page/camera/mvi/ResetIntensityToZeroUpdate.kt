package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Ignores the input: secondary intensity becomes 1, tertiary 0, rest defaults.
 */
object ResetIntensityToZeroUpdate : (PCameraTopMenuViewState) -> PCameraTopMenuViewState {
    override fun invoke(state: PCameraTopMenuViewState): PCameraTopMenuViewState {
        return PCameraTopMenuViewState(linkedSecondaryIntensity = 1, linkedTertiaryIntensity = 0f)
    }
}
