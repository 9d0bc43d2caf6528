/*
 * Builds the next overlay state by passing the current state, a fixed label and true, true to
 * CameraUtils.createState.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object SetBothFlagsTwo : Function1<CameraOverlayState, CameraOverlayState> {
    override operator fun invoke(state: CameraOverlayState): CameraOverlayState = CameraUtils.createState(state, "\$this\$updateState", true, true)
}
