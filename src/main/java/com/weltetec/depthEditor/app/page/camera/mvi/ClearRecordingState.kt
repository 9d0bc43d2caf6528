/*
 * Reducer that sets show to false on the AWB control state and copies everything else.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ClearRecordingState : (CameraAwbControlViewState) -> CameraAwbControlViewState {
    override fun invoke(updateState: CameraAwbControlViewState): CameraAwbControlViewState {
        return updateState.copy(show = false)
    }
}
