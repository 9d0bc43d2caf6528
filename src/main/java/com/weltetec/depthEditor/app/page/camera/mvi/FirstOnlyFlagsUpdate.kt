/*
 * Reducer that forwards the overlay state to CameraUtils.createState with flags true, then false.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object FirstOnlyFlagsUpdate : (CameraOverlayState) -> CameraOverlayState {
    override fun invoke(p1: CameraOverlayState): CameraOverlayState {
        return CameraUtils.createState(p1, true, false)
    }
}
