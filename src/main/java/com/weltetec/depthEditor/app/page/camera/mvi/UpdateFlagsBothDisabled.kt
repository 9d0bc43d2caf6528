/*
 * Reducer that calls CameraUtils.createState on the overlay state with both flag arguments false.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object UpdateFlagsBothDisabled : (CameraOverlayState) -> CameraOverlayState {
    override fun invoke(state: CameraOverlayState): CameraOverlayState {
        return CameraUtils.createState(state, false, false)
    }
}
