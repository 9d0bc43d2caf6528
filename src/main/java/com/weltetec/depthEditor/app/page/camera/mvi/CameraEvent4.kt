/*
 * Declares each camera command as one sealed type, so a Kotlin `when` over CameraEvent4 can cover
 * every case without an else branch. Commands with no payload are singleton objects, and commands
 * with values are data classes, which compare field by field. The shoot-mode change here takes an
 * Int mode, unlike the String mode in CameraAction7.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import android.hardware.camera2.params.ColorSpaceTransform
import android.util.Size
import app.dslr.render.CameraRenderModel
import app.dslr.render.CameraRenderModel2
import app.dslr.render.DslrCameraRenderModel
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.ccd.model.SizeTypeSize
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel

sealed interface CameraEvent4 {
    /**
     * This event carries the full setup state; unlike the ratio rebuild below, it also holds
     * cameraPrepared and zoomValue.
     */
    data class CreateCameraViewEvent(
        val videoMode: Boolean,
        val flashMode: Int,
        val ratioType: Int,
        val haveCameraPermissions: Boolean,
        val isFrontCamera: Boolean,
        val cameraPrepared: Boolean,
        val zoomValue: Float,
    ) : CameraEvent4

    object ReleaseCameraEvent : CameraEvent4

    /** The capture flash animation; CenterAreaFragment plays it. Nothing in the tree sends it yet. */
    object ShowCaptureAnimationEvent : CameraEvent4

    /** Marks the camera for a restart (CenterAreaFragment's restartFlag). Nothing in the tree sends it yet. */
    object CameraRestartEvent : CameraEvent4

    object ResetCameraViewEvent : CameraEvent4

    /**
     * The three render-model updates differ only in payload type, so each needs its own branch in
     * a `when`.
     */
    data class DSLRCameraRenderModelUpdateEvent(val cameraRenderModel: DslrCameraRenderModel) : CameraEvent4

    data class PCameraRenderModelUpdateEvent(val cameraRenderModel: CameraRenderModel2) : CameraEvent4

    data class CameraRenderModelUpdateEvent(val cameraRenderModel: CameraRenderModel) : CameraEvent4

    /**
     * It has the same first five fields as CreateCameraViewEvent but no prepared flag or zoom, so
     * a ratio rebuild carries no zoom value.
     */
    data class RebuildCameraViewByRatioEvent(
        val videoMode: Boolean,
        val flashMode: Int,
        val ratioType: Int,
        val haveCameraPermissions: Boolean,
        val isFrontCamera: Boolean,
    ) : CameraEvent4

    /**
     * It bundles size, ratio and flash with the Int shoot mode, so one event carries all four
     * values.
     */
    data class UpdateCameraViewDataByChangeShootModeEvent(
        val shootMode: Int, val size: Size, val ratioType: Int, val flashMode: Int
    ) : CameraEvent4

    data class ChangeGridModeEvent(val mode: Int) : CameraEvent4

    data class SwitchFlashModeEvent(val mode: Int) : CameraEvent4

    /**
     * It wraps a camera2 ColorSpaceTransform, a 3x3 matrix of rational values.
     */
    data class UpdateAWBColorSpaceTransformEvent(val colorSpaceTransform: ColorSpaceTransform) : CameraEvent4

    object ShowFocusPanelEvent : CameraEvent4

    /**
     * The four intensity updates each carry one Float, and nothing in the code here bounds its
     * range.
     */
    data class UpdateCameraFocusIntensityEvent(val intensity: Float) : CameraEvent4

    data class UpdateCameraIsoIntensityEvent(val intensity: Float) : CameraEvent4

    data class UpdateCameraSsIntensityEvent(val intensity: Float) : CameraEvent4

    data class UpdateCameraZoomIntensityEvent(val intensity: Float) : CameraEvent4

    object ToggleMoodLightEvent : CameraEvent4

    /**
     * openMoodLight picks open or close; the other five fields repeat the ratio rebuild's fields.
     */
    data class OpenMoodLightOrCloseEvent(
        val openMoodLight: Boolean,
        val videoMode: Boolean,
        val flashMode: Int,
        val ratioType: Int,
        val haveCameraPermissions: Boolean,
        val isFrontCamera: Boolean,
    ) : CameraEvent4

    data class UpdateCameraOrientationEvent(val orientation: Int) : CameraEvent4

    object SwitchCameraEvent : CameraEvent4

    object StopContinuousCaptureEvent : CameraEvent4

    object ResetCameraFocusEvent : CameraEvent4

    data class UpdateFocusAndExposureViewLensDirectionEvent(val isFrontCamera: Boolean) : CameraEvent4

    /**
     * cancelAuto and isExposureSelected default to false, so UpdateCameraFocusPointEvent(x, y)
     * sends a plain focus point.
     */
    data class UpdateCameraFocusPointEvent(
        val x: Float,
        val y: Float,
        val cancelAuto: Boolean = false,
        val isExposureSelected: Boolean = false
    ) : CameraEvent4

    data class RecordVideoEvent(
        val cameraMediaBean: CameraMediaBean, val canRecordTime: Long, val liveMode: Boolean
    ) : CameraEvent4

    data class ResetVideoSizeEvent(val sizeType: SizeTypeSize, val ratioType: Int) : CameraEvent4

    object StopVideoRecordEvent : CameraEvent4

    data class ChangeVideoFpsEvent(val fps: Int) : CameraEvent4

    /**
     * This is the immediate capture; the timed and tap-burst variants below take an Int delay and
     * a Float delay respectively.
     */
    object TakePhotoEvent : CameraEvent4

    /**
     * 开始计时拍照
     * @param delayTime 延迟拍照时间
     */
    data class StartPhotoDelayTimeEvent(val delayTime: Int) : CameraEvent4

    /**
     * 开始点按连拍计时
     * @param delayTime 延迟拍照时间
     */
    data class StartContinuousDelayTimeEvent(val delayTime: Float) : CameraEvent4

    /**
     * It carries a whole FlashModel, unlike SwitchFlashModeEvent, which passes only an Int mode.
     */
    data class UpdateFlashModelEvent(val flashModel: FlashModel) : CameraEvent4
}
