/*
 * Reducer that forwards the overlay state to CameraUtils.createState with both flag arguments
 * true.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object SetBothFlagsOn : (CameraOverlayState) -> CameraOverlayState {
    override fun invoke(p1: CameraOverlayState): CameraOverlayState {
        return CameraUtils.createState(p1, true, true)
    }
}
