/*
 * Reducer that sets hideUi to true on a copy of the continuous side zoom state, leaving other
 * fields untouched.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object EnableOverlayUpdate: Function1<CameraContinuousSideZoomViewState, CameraContinuousSideZoomViewState> {
    override fun invoke(updateState: CameraContinuousSideZoomViewState): CameraContinuousSideZoomViewState =
        updateState.copy(hideUi = true)

}
