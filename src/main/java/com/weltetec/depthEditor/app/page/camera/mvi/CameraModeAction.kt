/*
 * Lists the user intents the camera mode screen can emit: beauty and filter panel show/hide pairs,
 * top-bar button taps, picks from their choices, capture, record, switch and gallery, photo-frame
 * and live checks, and assistant or auxiliary menu taps. Because the interface is sealed, a
 * reducer's `when` over it must cover each variant or add an else branch. Objects are plain taps,
 * and data classes carry the chosen value, mostly as an Int code whose meaning is decided by the
 * handler.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

sealed interface CameraModeAction {
    data class UpdateRecordingTime(val durationSec: Int): CameraModeAction
    object ClickHelpAction : CameraModeAction
    data class ShowFlashIntroduceAction(val mode: Int): CameraModeAction
    data class ChooseFlashModeAction(val mode: Int) : CameraModeAction
    object ShowBeautyPanelAction : CameraModeAction
    object HideBeautyPanelAction : CameraModeAction
    object ShowFilterPanelAction : CameraModeAction
    object HideFilterPanelAction : CameraModeAction
    /**
     * Carries both progress values in one action, so a single dispatch updates effect and
     * scattering together.
     */
    data class ChangeFlashModelParamsAction(
        val effectProgress: Int,
        val scatteringProgress: Int,
    ) : CameraModeAction
    /**
     * Skin, shape, mode and adjust mode each get their own single-field action, so a change
     * dispatches only its own value.
     */
    data class ChangeBeautySkinParamsAction(
        val beautySkin: Int,
    ) : CameraModeAction
    data class ChangeBeautyShapeParamsAction(
        val beautyShape: Int,
    ) : CameraModeAction
    data class ChangeBeautyModeParamsAction(
        val beautyMode: Int,
    ) : CameraModeAction
    data class ChangeBeautyAdjustModeAction(
        val adjustMode: Int,
    ) : CameraModeAction
    object ClickFlashAction : CameraModeAction
    data class ClickAuxiliaryGridAction(val mode: Int) : CameraModeAction
    object ClickTimerAction : CameraModeAction
    object ClickRatioAction : CameraModeAction
    object ClickLiveAction : CameraModeAction
    object ClickVideoFpsAction : CameraModeAction
    object ClickVideoResolutionAction : CameraModeAction
    object ClickBeautyAction : CameraModeAction
    object ClickSettingsAction : CameraModeAction

    object ClickCloseAction : CameraModeAction
    object ClickConfirmAction : CameraModeAction
    object ClickCancelAction : CameraModeAction
    object ClickRecordAction : CameraModeAction
    object ClickSwitchCameraAction : CameraModeAction
    /**
     * Each of these passes the picked value as a plain Int, and nothing here limits its range, so
     * the receiving handler must check it.
     */
    data class ChangeTimerModeAction(val timerMode: Int) : CameraModeAction
    data class ChooseRatioTypeAction(val ratioType: Int) : CameraModeAction
    data class ChooseLiveModeAction(val mode: Int) : CameraModeAction
    data class ChooseVideoFpsAction(val fps: Int) : CameraModeAction
    data class ChooseVideoResolutionAction(val resolution: Int) : CameraModeAction
    object ClickCaptureAction : CameraModeAction
    object ClickGalleryAction : CameraModeAction

    data class SelectFlashTypeAction(val flashType: Int) : CameraModeAction

    data class UpdateRecordingTimeAction(val a: Int) : CameraModeAction

    data class CheckPhotoFramePermissionAction(val photoFrameMode: Int) : CameraModeAction
    object ExitPhotoFrameAction : CameraModeAction
    object SetPhotoFrameAction : CameraModeAction
    data class CheckLiveInCameraAction(val liveMode: Int) : CameraModeAction
    object ShowLiveRecordGuideAction : CameraModeAction

    // Taps in the top bar's second-level assistant and auxiliary-line menus.
    object ClickHistogramAction : CameraModeAction
    object ClickFocusPeakingAction : CameraModeAction
    object ClickZebraAction : CameraModeAction
    object ClickAssistantBackAction : CameraModeAction
    object ClickAuxiliaryBackAction : CameraModeAction
    object ClickFibonacciAction : CameraModeAction
    object ClickStraightenAction : CameraModeAction
}
