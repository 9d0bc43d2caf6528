/*
 * Expression-bodied reducer that calls CameraUtils.createState with the first flag true and the
 * second false.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object FirstOnFlagsUpdate : (CameraOverlayState) -> CameraOverlayState {
    override fun invoke(s: CameraOverlayState): CameraOverlayState =
        CameraUtils.createState(s, true, false)
}
