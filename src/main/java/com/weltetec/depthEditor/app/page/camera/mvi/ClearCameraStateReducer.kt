/*
 * Sets isMoodLightSeekIconShowSatAction to -1 and leaves every other bottom params field
 * unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ClearCameraStateReducer : (CameraBottomParamsViewState) -> CameraBottomParamsViewState {
    override fun invoke(state: CameraBottomParamsViewState): CameraBottomParamsViewState {
        return state.copy(
            isMoodLightSeekIconShowSatAction = -1)
    }
}
