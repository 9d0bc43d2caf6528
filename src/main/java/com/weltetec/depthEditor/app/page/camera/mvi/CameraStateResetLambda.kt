/*
 * Hides the continuous side zoom by returning a copy with show set to false; the other fields stay
 * as they were.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object CameraStateResetLambda : (CameraContinuousSideZoomViewState) -> CameraContinuousSideZoomViewState {
    override fun invoke(state: CameraContinuousSideZoomViewState): CameraContinuousSideZoomViewState =
        state.copy(show = false)
}
