package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.model.PCameraFacePresetBean

/**
 * Sealed, so a when over actions must handle each subtype below.
 */
sealed interface CameraAction {
    object DefaultAction : CameraAction

    /** The new-user camera benefits took effect (their continue tap); no handler takes it yet. */
    object BenefitsActivated : CameraAction

    /** A tap on the portrait face panel; no handler takes it yet. */
    object FacePanelClick : CameraAction

    /** A tap on the preset introduce view and one on the white-balance guide's cancel; no handler takes them yet. */
    object PresetIntroduceClicked : CameraAction
    object LensGuideClicked : CameraAction
    /**
     * Tab change made in code; user swipes use UserScrollChangeTabAction instead.
     */
    data class ChangeTabAction(val tab: CameraFeatureType): CameraAction

    // 用户滑动改变tab
    data class UserScrollChangeTabAction(val tab: CameraFeatureType): CameraAction

    data class ChangeSelectedParamId(val paramId: Int): CameraAction

    data class ChangeBeautyParamsAction(val paramId: Int, val value: Float): CameraAction

    object ResetAction: CameraAction

    // The remove-watermark view's three buttons
    object ClickCancelRemoveWatermark: CameraAction

    object ClickGoToPurchase: CameraAction

    object ClickRemoveWatermark: CameraAction

    object ConfirmAction: CameraAction

    object ExitAction: CameraAction

    object ContinuousFinishTipsDelayedAction: CameraAction

    data class ContractParamAction(val press: Boolean): CameraAction

    //region 预设

    object ApplyAction: CameraAction

    object CancelAction: CameraAction

    data class SelectPresetAction(val preset: PCameraFacePresetBean) : CameraAction

    /**
     * Defaults to true, so creating it with no argument asks for delete mode.
     */
    data class ShowPresetDeleteAction(val isDelete: Boolean = true) : CameraAction

    data class RemovePresetAction(val preset: PCameraFacePresetBean) : CameraAction

    //endregion

    //region makeup

    data class SelectMakeupRecipeAction(val recipe: MakeupRecipeBean?) : CameraAction

    data class ChangeMakeupIntensityAction(val intensity: Int) : CameraAction

    // endregion

    data class ChangeSelectedParamIdAction(val paramId: Int) : CameraAction

    data class ChooseAwbModeAction(val mode: Int) : CameraAction

    /** Sent when the white-balance panel's blank space is tapped; nothing in the code handles it. */
    object BlankSpaceClickAction : CameraAction

    data class SetValueAction(val textResId: Int) : CameraAction

    /** The portrait face panel's 'none' button. */
    object SelectedNoneAction : CameraAction

    /** The portrait face panel's palette button. */
    object TogglePaletteAction : CameraAction

    /** Sent when the collect tip hides itself one second after showing. */
    object UpdatePresetByChangeSamplePositionAction : CameraAction
}
