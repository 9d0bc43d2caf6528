/*
 * Beauty palette actions form a closed set, so a when over BeautyAction covers every case without
 * an else branch. The data classes carry the values a handler needs; the objects are singletons
 * with no fields.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.model.CameraBeautyPaletteModel

/**
 * Actions of the beauty palette panel, handled by BeautyPaletteViewModel.handleAction.
 */
sealed interface BeautyAction {
    data class ChangeModeAction(val cameraBeautyPaletteModel: CameraBeautyPaletteModel) : BeautyAction
    /**
     * Face and shape intensities travel in one action, so a handler gets both values together.
     */
    data class ChangeBeautyAction(val faceIntensity: Float, val shapeIntensity: Float) : BeautyAction
    data class ChangeLutIntensityAction(val lutIntensity: Int) : BeautyAction
    /**
     * One action type serves both states of the control through the press flag.
     */
    data class ContractParamAction(val press: Boolean) : BeautyAction
    data class ComparePreviewAction(val press: Boolean) : BeautyAction
    object ResetBeautyAction : BeautyAction
    object ClearAction : BeautyAction
    object RetryAction : BeautyAction
    object CancelAction : BeautyAction
    object DismissAction : BeautyAction
    object ClosePanelAction : BeautyAction
    object ReloadBeautyAction : BeautyAction
    object SaveDefaultSettingAction : BeautyAction
    object ShowDefaultSettingHelpAction : BeautyAction
    object TakePhotoAction : BeautyAction
}
