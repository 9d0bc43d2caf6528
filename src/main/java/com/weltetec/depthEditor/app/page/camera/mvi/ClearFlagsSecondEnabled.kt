/*
 * Reducer that passes the state to CameraUtils.createState with flag arguments false, then true.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ClearFlagsSecondEnabled : (CameraOverlayState) -> CameraOverlayState {
    override fun invoke(s: CameraOverlayState): CameraOverlayState =
        CameraUtils.createState(s, false, true)
}
