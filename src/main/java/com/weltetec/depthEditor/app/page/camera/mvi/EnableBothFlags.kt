/*
 * Reducer that hands the overlay state to CameraUtils.createState with true for both flag
 * arguments.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object EnableBothFlags : (CameraOverlayState) -> CameraOverlayState {
    override fun invoke(
        s: CameraOverlayState
    ): CameraOverlayState {
        return CameraUtils.createState(s, true, true)
    }
}
