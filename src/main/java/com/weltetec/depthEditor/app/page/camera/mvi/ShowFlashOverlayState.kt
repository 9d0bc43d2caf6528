/*
 * Discards the incoming overlay state and returns a new one with isFlashOn true, whatever the
 * input held.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ShowFlashOverlayState : (CameraFlashOverlayViewState) -> CameraFlashOverlayViewState {

    override fun invoke(state: CameraFlashOverlayViewState): CameraFlashOverlayViewState {
        return CameraFlashOverlayViewState(
            isFlashOn = true
        )
    }
}
