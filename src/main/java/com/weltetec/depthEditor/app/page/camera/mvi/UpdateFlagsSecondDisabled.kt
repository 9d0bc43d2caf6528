/*
 * Reducer that calls CameraUtils.createState with the first flag argument false and the second
 * true.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object UpdateFlagsSecondDisabled : (CameraOverlayState) -> CameraOverlayState {
    override fun invoke(s: CameraOverlayState): CameraOverlayState {
        return CameraUtils.createState(s, false, true)
    }
}
