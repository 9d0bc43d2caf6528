package com.weltetec.depthEditor.app.page.camera.mvi.dslr

/**
 * Beauty preset panel actions. Only OnBeautyPresetInputNameSaveAction carries data. Every other
 * action is a stateless object.
 */
sealed interface BeautyPresetAction {
    object OnBeautyPresetAddClickAction : BeautyPresetAction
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
}
