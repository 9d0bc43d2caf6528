/*
 * Sets show to true on the continuous side zoom state and keeps every other field as it was.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ShowOnUpdater :
    (CameraContinuousSideZoomViewState) -> CameraContinuousSideZoomViewState {
    override fun invoke(state: CameraContinuousSideZoomViewState): CameraContinuousSideZoomViewState {
        return state.copy(show = true)
    }
}
