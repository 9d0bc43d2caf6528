/*
 * Reducer that calls CameraUtils.createState, passing firstFlag and secondFlag both as false by
 * name.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetBothFlags : (CameraOverlayState) -> CameraOverlayState {
    override fun invoke(param: CameraOverlayState): CameraOverlayState {
        return CameraUtils.createState(param, firstFlag = false, secondFlag = false)
    }
}
