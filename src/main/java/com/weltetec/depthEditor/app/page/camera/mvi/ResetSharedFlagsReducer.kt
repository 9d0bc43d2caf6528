/*
 * Copies the CameraContinuousSideZoomViewState with show set to false; all other fields keep their
 * current values as they are.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetSharedFlagsReducer : (CameraContinuousSideZoomViewState) -> CameraContinuousSideZoomViewState {
    override fun invoke(updateState: CameraContinuousSideZoomViewState): CameraContinuousSideZoomViewState {
        return updateState.copy(
            show = false
        )
    }
}
