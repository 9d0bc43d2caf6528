/*
 * Reducer that sets hideUi to false on a copy of the side zoom state, the opposite of
 * EnableOverlayUpdate.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetOverlayUpdate: Function1<CameraContinuousSideZoomViewState, CameraContinuousSideZoomViewState> {
    override fun invoke(updateState: CameraContinuousSideZoomViewState): CameraContinuousSideZoomViewState =
        updateState.copy(hideUi = false)
}
