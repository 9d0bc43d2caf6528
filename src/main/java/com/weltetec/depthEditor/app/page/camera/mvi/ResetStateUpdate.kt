/*
 * Reducer that hides the continuous side zoom by copying its state with show set to false; other
 * fields stay.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetStateUpdate : (CameraContinuousSideZoomViewState) -> CameraContinuousSideZoomViewState {
    override fun invoke(updateState: CameraContinuousSideZoomViewState): CameraContinuousSideZoomViewState {
        return updateState.copy(show = false)
    }
}
