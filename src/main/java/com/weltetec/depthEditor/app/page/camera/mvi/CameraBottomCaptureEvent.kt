package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel

/** The bottom capture bar's intents that CameraViewModel2.dispatchIntent handles. */
sealed class CameraBottomCaptureEvent {
    object ExitSaveVipVideoAction : CameraBottomCaptureEvent()
    data class ChooseTimerModeAction(val timerMode: Int) : CameraBottomCaptureEvent()
    object ChooseShootModeAction : CameraBottomCaptureEvent()
    object ChoosePhotoUseFilterSuc : CameraBottomCaptureEvent()
    object ChooseRemoveBgCancelAction : CameraBottomCaptureEvent()
    object ChooseVideoUseFilterSuc : CameraBottomCaptureEvent()
    object OpenVipPageAction : CameraBottomCaptureEvent()
    object ShowShootModesPanelAction : CameraBottomCaptureEvent()
    data class ShowFilterPanelAction(val show: Boolean) : CameraBottomCaptureEvent()
    data class ShowFlashAdjustAction(val cameraFlashMode: FlashModel) : CameraBottomCaptureEvent()
    object ChooseFlashModeAction : CameraBottomCaptureEvent()
    data class RefreshFilterList(val isPortrait: Boolean?) : CameraBottomCaptureEvent()
    object ChooseExitBlur : CameraBottomCaptureEvent()
    object ChooseTopMenuCloseAction : CameraBottomCaptureEvent()
    object ReportRemoveBgLink : CameraBottomCaptureEvent()
    object StartAutoAdjustParameterAction : CameraBottomCaptureEvent()
    object OpenFaceVipPageAction : CameraBottomCaptureEvent()
}
