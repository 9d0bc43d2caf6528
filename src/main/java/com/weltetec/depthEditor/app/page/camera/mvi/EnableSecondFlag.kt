/*
 * Reducer that hands the state to CameraUtils.createState with false for the first flag and true
 * for the second.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object EnableSecondFlag : (CameraOverlayState) -> CameraOverlayState {
    override fun invoke(p1: CameraOverlayState): CameraOverlayState {
      return CameraUtils.createState(p1, false, true)
    }
}
