/*
 * Reducer that forwards its parameter to CameraUtils.createState with flag arguments false, then
 * true.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object UpdateFlagsSecondEnabled : (CameraOverlayState) -> CameraOverlayState {
    override fun invoke(param: CameraOverlayState): CameraOverlayState {
        return CameraUtils.createState(param, false, true)
    }
}
