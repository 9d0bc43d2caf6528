/*
 * Gives the same result as CombinedSubStateLambdaA: hidden panel state, mask with
 * isShowEmptyMaskBg false.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object CombinedSubStateLambdaB : (CameraOverlayState) -> CameraOverlayState {
    override fun invoke(state: CameraOverlayState): CameraOverlayState {
        return CameraOverlayState(state.panelState.hide(), state.maskState.copy(isShowEmptyMaskBg = false))
    }
}
