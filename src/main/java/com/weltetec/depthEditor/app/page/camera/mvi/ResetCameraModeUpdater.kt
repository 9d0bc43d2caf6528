/*
 * Stateless reducer that hides the continuous side zoom view state and keeps all of its other
 * fields as they were.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetCameraModeUpdater : Function1<CameraContinuousSideZoomViewState, CameraContinuousSideZoomViewState> {
    override fun invoke(state: CameraContinuousSideZoomViewState): CameraContinuousSideZoomViewState {
        return state.copy(show = false)
    }
}
