/*
 * Builds the next overlay state by passing the current state, a fixed label and true, false to
 * CameraUtils.createState.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object SetFirstFlagOnlyTwo : Function1<CameraOverlayState, CameraOverlayState> {
    override operator fun invoke(state: CameraOverlayState): CameraOverlayState = CameraUtils.createState(state, "\$this\$updateState", true, false)
}
