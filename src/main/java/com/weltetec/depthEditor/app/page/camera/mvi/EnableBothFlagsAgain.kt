/*
 * Reducer that calls CameraUtils.createState on the incoming overlay state, passing true for both
 * flags.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object EnableBothFlagsAgain : (CameraOverlayState) -> CameraOverlayState {
    override fun invoke(p1: CameraOverlayState): CameraOverlayState {
     return CameraUtils.createState(p1, true, true)
    }
}
