/*
 * The bottom capture bar's intents are a sealed class, so a when over them is exhaustive. Objects
 * carry no data and compare by identity. The data classes compare by their fields, so two events
 * with equal values are equal. The four Choose*ModeAction classes share the pair of a parameter
 * type list and an index; ChangeManualParameterAction adds an intensity to that pair.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel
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
    /**
     * isPortrait is nullable, so a handler has three cases to tell apart: true, false and null.
     */
    data class RefreshFilterList(val isPortrait: Boolean?) : CameraBottomCaptureEvent()
    object ChooseExitBlur : CameraBottomCaptureEvent()
    object ChooseTopMenuCloseAction : CameraBottomCaptureEvent()
    object ReportRemoveBgLink : CameraBottomCaptureEvent()
    object StartAutoAdjustParameterAction : CameraBottomCaptureEvent()
    object OpenFaceVipPageAction : CameraBottomCaptureEvent()
    data class SavePreviewState(val previewState: CameraPreviewState) : CameraBottomCaptureEvent()
    /**
     * zoomMode is nullable; a handler must allow for a filter chosen with no zoom mode.
     */
    data class ChooseFilterAction(
        val filter: _2ndLMenuTuneFilterParamsConfigModel,
        val zoomMode: CameraZoomMode?,
    ) : CameraBottomCaptureEvent()
    data class ShowRemoveBgAction(val bgRmFilter: _2ndLMenuTuneFilterParamsConfigModel) : CameraBottomCaptureEvent()
    /**
     * currentIndex is a position in cameraParamsType, as in CameraBottomParamsListState; an empty
     * list leaves no valid index, so check bounds before reading.
     */
    data class ChangeManualParameterAction(
        val cameraParamsType: List<Int>,
        val currentIndex: Int,
        val intensity: Int,
    ) : CameraBottomCaptureEvent()
    /**
     * Same pair as ChangeManualParameterAction, without the intensity.
     */
    data class ChooseWhiteBalModeAction(val cameraParamsType: List<Int>, val currentIndex: Int) : CameraBottomCaptureEvent()
    data class ChooseISOModeAction(val cameraParamsType: List<Int>, val currentIndex: Int) : CameraBottomCaptureEvent()
    data class ChooseShutterModeAction(val cameraParamsType: List<Int>, val currentIndex: Int) : CameraBottomCaptureEvent()
    data class ChooseEVModeAction(val cameraParamsType: List<Int>, val currentIndex: Int) : CameraBottomCaptureEvent()
}
