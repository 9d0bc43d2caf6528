/*
 * Reducer that calls CameraUtils.createState with the first flag true and the second flag false.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object EnableFirstFlag : (CameraOverlayState) -> CameraOverlayState {
    override fun invoke(s: CameraOverlayState): CameraOverlayState {
        return CameraUtils.createState(s, true, false)
    }
}
