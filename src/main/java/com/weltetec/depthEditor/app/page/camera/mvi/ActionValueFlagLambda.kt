/*
 * Copies the mode of a ModeValueAction into cameraMode of the introduce state; any other
 * CameraAction3 throws ClassCastException.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class ActionValueFlagLambda(private val action: CameraAction3) : (CameraBeautyIntroduceViewState) -> CameraBeautyIntroduceViewState {
    override fun invoke(state: CameraBeautyIntroduceViewState): CameraBeautyIntroduceViewState {
        val value = (action as CameraAction3.ModeValueAction).mode
        return state.copy(cameraMode = value)
    }
}
