/*
 * The complete set of actions for the beauty preset panel, as one sealed interface so that a
 * receiver can match them in an exhaustive when. Most are singleton objects with no data. Only the
 * two name-saving actions carry a value, the preset name.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

sealed interface BeautyPresetAction {
    object OnBeautyPresetAddClickAction : BeautyPresetAction
    /**
     * Holds the name exactly as entered. Nothing here trims or checks it, so an empty or duplicate
     * name reaches the receiver unchanged.
     */
    data class OnBeautyPresetInputNameSaveAction(val presetName: String) : BeautyPresetAction
    object OnBeautyPresetInputNameCancelAction : BeautyPresetAction
    object OnBeautyPresetDeleteClickAction : BeautyPresetAction
    object OnBeautyPresetDeleteConfirmAction : BeautyPresetAction
    object OnBeautyPresetDeleteCancelAction : BeautyPresetAction
    object OnBeautyPresetEditClickAction : BeautyPresetAction

    object OnBeautyPresetEditDoneAction : BeautyPresetAction

    object OnBeautyPresetRenameClickAction : BeautyPresetAction

    object OnBeautyPresetResetClickAction : BeautyPresetAction

    object OnBeautyPresetPanelCloseAction : BeautyPresetAction

    object CancelPresetDeletion : BeautyPresetAction

    object ClearFirstOpenFlag : BeautyPresetAction

    object ConfirmPresetDeletion : BeautyPresetAction

    object DismissPresetNameInput : BeautyPresetAction

    object NoOp : BeautyPresetAction

    object ResetBokehFlag : BeautyPresetAction

    object ResetCameraPanel : BeautyPresetAction

    object SwitchToNextCamera : BeautyPresetAction

    object SwitchToPreviousCamera : BeautyPresetAction

    object UpdatePresetPanel : BeautyPresetAction

    /**
     * Carries the same single preset name field as OnBeautyPresetInputNameSaveAction.
     */
    data class SavePresetNameAction(val presetName: String) : BeautyPresetAction
}
