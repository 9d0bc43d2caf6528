/*
 * Reducer that calls CameraUtils.createState with the named arguments firstFlag false and
 * secondFlag true.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object SecondOnlyFlagsUpdate : (CameraOverlayState) -> CameraOverlayState {
    override fun invoke(p1: CameraOverlayState): CameraOverlayState {
        return CameraUtils.createState(p1, firstFlag = false, secondFlag = true)
    }
}
