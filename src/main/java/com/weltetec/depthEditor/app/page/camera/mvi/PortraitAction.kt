/*
 * Lists portrait actions as a sealed set: data classes carry values, objects take none, so a when
 * over PortraitAction is exhaustive.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.model.CameraBeautyPaletteModel

sealed interface PortraitAction {
    data class ChangeModeAction(val cameraBeautyPaletteModel: CameraBeautyPaletteModel) : PortraitAction
    object RetryAction : PortraitAction
    object CancelAction : PortraitAction
    object DismissAction : PortraitAction
    data class ChangeBeautyAction(val faceIntensity: Float, val shapeIntensity: Float) : PortraitAction
    object ResetBeautyAction : PortraitAction
    data class ContractParamAction(val press: Boolean) : PortraitAction
    /**
     * lutIntensity is an Int, unlike the Float intensities of ChangeBeautyAction.
     */
    data class ChangeLutIntensityAction(val lutIntensity: Int) : PortraitAction
    object ClearAction : PortraitAction
}
