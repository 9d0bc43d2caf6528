/*
 * Writes the resolution given at construction into a copy of the resolution state; all other
 * fields are kept as they were.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class SetResolutionState(private val resolution: Int) : (CameraTopResolutionViewState) -> CameraTopResolutionViewState {
    override fun invoke(state: CameraTopResolutionViewState): CameraTopResolutionViewState {
        return state.copy(resolution = resolution)
    }
}
