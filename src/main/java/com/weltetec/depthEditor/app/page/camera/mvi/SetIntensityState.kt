/*
 * Writes the intensity captured at construction into a copy of the shared state, leaving other
 * fields intact.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class SetIntensityState(private val intensity: Float) : (CameraSharedViewState) -> CameraSharedViewState {
    override fun invoke(state: CameraSharedViewState): CameraSharedViewState {
        return state.copy(intensity = intensity)
    }
}
