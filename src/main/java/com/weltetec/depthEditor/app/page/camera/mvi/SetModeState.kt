/*
 * Reducer that sets resolution to 1 whatever its current value, keeping other fields.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object SetModeState : (CameraTopResolutionViewState) -> CameraTopResolutionViewState {
    override fun invoke(updateState: CameraTopResolutionViewState): CameraTopResolutionViewState {
        return updateState.copy(resolution = 1)
    }
}
