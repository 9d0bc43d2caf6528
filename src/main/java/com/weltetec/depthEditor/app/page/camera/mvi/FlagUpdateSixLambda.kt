/*
 * Hides the introduce dialog by setting isShowIntroduceDialog false; cameraMode and other fields
 * stay unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object FlagUpdateSixLambda : (CameraBeautyIntroduceViewState) -> CameraBeautyIntroduceViewState {
    override fun invoke(state: CameraBeautyIntroduceViewState): CameraBeautyIntroduceViewState {
        return state.copy(
            isShowIntroduceDialog = false
        )
    }

}
