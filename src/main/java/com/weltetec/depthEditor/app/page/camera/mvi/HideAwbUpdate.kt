/*
 * Hides the AWB control by clearing show, and keeps its mode and other fields.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object HideAwbUpdate : Function1<CameraAwbControlViewState, CameraAwbControlViewState> {
    override fun invoke(updateState: CameraAwbControlViewState): CameraAwbControlViewState {
        return updateState.copy(show = false)
    }
}
