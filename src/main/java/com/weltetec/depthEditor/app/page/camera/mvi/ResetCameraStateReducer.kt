/*
 * Sets isMoodLightSeekIconShowSatAction to -1, the same copy ClearCameraStateReducer makes,
 * leaving other fields unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetCameraStateReducer : (CameraBottomParamsViewState) -> CameraBottomParamsViewState {
    override fun invoke(state: CameraBottomParamsViewState): CameraBottomParamsViewState {
        return state.copy(
            isMoodLightSeekIconShowSatAction = -1
        )
    }
}
