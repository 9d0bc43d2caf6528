/*
 * Sets the AWB control state's mode to 7 and keeps every other field.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object AwbModeUpdate : Function1<CameraAwbControlViewState, CameraAwbControlViewState> {
    override fun invoke(updateState: CameraAwbControlViewState): CameraAwbControlViewState {
        return updateState.copy(mode = 7)
    }
}
