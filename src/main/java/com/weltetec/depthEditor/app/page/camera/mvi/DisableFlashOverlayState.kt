/*
 * Discards the incoming overlay state and returns a new one with isFlashOn false, whatever the
 * input held.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object DisableFlashOverlayState : (CameraFlashOverlayViewState) -> CameraFlashOverlayViewState {

    override fun invoke(state: CameraFlashOverlayViewState): CameraFlashOverlayViewState {
        return CameraFlashOverlayViewState(
            isFlashOn = false
        )
    }
}
