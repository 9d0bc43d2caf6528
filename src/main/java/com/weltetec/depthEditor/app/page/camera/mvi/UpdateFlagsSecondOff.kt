/*
 * Expression-bodied reducer that calls CameraUtils.createState with the first flag false and the
 * second true.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object UpdateFlagsSecondOff : (CameraOverlayState) -> CameraOverlayState {
    override fun invoke(s: CameraOverlayState): CameraOverlayState =
        CameraUtils.createState(s, false, true)
}
