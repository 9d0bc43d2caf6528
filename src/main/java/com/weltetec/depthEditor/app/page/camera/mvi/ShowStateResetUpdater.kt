/*
 * Discards the incoming overlay state and returns a new one built from the single argument false,
 * with any other fields at their defaults.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ShowStateResetUpdater : (CameraFlashOverlayViewState) -> CameraFlashOverlayViewState {
    override fun invoke(state: CameraFlashOverlayViewState): CameraFlashOverlayViewState {
        return CameraFlashOverlayViewState(false)
    }
}
