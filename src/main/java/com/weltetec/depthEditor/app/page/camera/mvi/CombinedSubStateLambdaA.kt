/*
 * Rebuilds the overlay state from panelState.hide() and a mask state whose isShowEmptyMaskBg is
 * false.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object CombinedSubStateLambdaA : (CameraOverlayState) -> CameraOverlayState {
    override fun invoke(state: CameraOverlayState): CameraOverlayState {
        return CameraOverlayState(state.panelState.hide(), state.maskState.copy(isShowEmptyMaskBg = false))
    }
}
