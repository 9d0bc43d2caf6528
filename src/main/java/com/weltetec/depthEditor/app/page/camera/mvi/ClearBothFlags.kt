/*
 * Reducer that passes the incoming state to CameraUtils.createState with false for both flag
 * arguments.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ClearBothFlags : (CameraOverlayState) -> CameraOverlayState {
    override fun invoke(p1: CameraOverlayState): CameraOverlayState {
        return CameraUtils.createState(p1, false, false)
    }
}
