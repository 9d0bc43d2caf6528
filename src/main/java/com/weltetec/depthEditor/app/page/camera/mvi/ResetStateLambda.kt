/*
 * Overlay reducer that does not use its input and returns a CameraOverlayState with both flags
 * false, via CameraStateHelper.createState.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetStateLambda : (CameraOverlayState) -> CameraOverlayState {
    override fun invoke(`$this$updateState`: CameraOverlayState): CameraOverlayState {
        return CameraStateHelper.createState(`$this$updateState`, "\$this\$updateState", false, false)
    }
}
