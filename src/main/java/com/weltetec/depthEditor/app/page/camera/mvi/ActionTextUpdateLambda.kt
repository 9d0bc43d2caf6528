/*
 * Copies the ISO value of a ReceiveLiveIsoValueAction, as toString text, into num; any other
 * CameraAction4 throws ClassCastException.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class ActionTextUpdateLambda(
    private val action: CameraAction4,
) : (CameraBottomExposureViewState) -> CameraBottomExposureViewState {
    override fun invoke(state: CameraBottomExposureViewState): CameraBottomExposureViewState {
        val value = (action as CameraAction4.ReceiveLiveIsoValueAction).isoValue.toString()
        return state.copy(num = value)
    }
}
