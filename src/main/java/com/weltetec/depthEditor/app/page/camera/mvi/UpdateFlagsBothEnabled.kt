/*
 * Expression-bodied reducer that passes the state to CameraUtils.createState with both flags set
 * to true.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object UpdateFlagsBothEnabled : (CameraOverlayState) -> CameraOverlayState {
    override fun invoke(
        s: CameraOverlayState
    ): CameraOverlayState = CameraUtils.createState(s, true, true)
}
