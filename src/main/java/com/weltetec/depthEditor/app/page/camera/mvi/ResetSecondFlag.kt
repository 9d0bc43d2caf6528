/*
 * Expression-bodied reducer that calls CameraUtils.createState with flag arguments false, then
 * true.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetSecondFlag : (CameraOverlayState) -> CameraOverlayState {
    override fun invoke(p1: CameraOverlayState): CameraOverlayState =
        CameraUtils.createState(p1, false, true)
}
