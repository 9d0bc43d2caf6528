/*
 * Reducer that calls CameraUtils.createState with the named arguments firstFlag true and
 * secondFlag false.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object UpdateFlagsFirstEnabled : (CameraOverlayState) -> CameraOverlayState {
    override fun invoke(p1: CameraOverlayState): CameraOverlayState =
        CameraUtils.createState(p1, firstFlag = true, secondFlag = false)
}
