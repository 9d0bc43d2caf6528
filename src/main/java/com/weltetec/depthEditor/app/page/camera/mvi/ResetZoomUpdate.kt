/*
 * Reducer that copies the focus exposure state with lensFocusing set to false; other fields are
 * unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetZoomUpdate: Function1<CameraFocusExposureState, CameraFocusExposureState> {
    override fun invoke(updateState: CameraFocusExposureState): CameraFocusExposureState =
        updateState.copy(lensFocusing = false)

}
