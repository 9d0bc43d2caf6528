/*
 * Reducer that writes the intensity given at construction into a copy of CameraSharedViewState.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

internal class SetIntensityLambda(private val intensity: Float) : (CameraSharedViewState) -> CameraSharedViewState {
    override fun invoke(state: CameraSharedViewState): CameraSharedViewState {
        return state.copy(intensity = intensity)
    }
}
