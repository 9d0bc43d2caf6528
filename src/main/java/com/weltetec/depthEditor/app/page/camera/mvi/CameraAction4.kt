/*
 * Declares every action the camera page feeds to its handler as one closed type. A handler takes a
 * CameraAction4 and branches on its subtype, reading fields only from the data-class cases.
 * Actions with no payload are singleton objects. Those carrying input, such as bitmaps and encoded
 * bytes, touch coordinates, durations, live ISO and shutter values, camera capabilities or
 * permission results, are data classes. Nothing here holds state or runs logic, so order and
 * effects belong to the handler.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import android.graphics.Bitmap
import android.util.Range
import android.util.Size
import app.dslr.render.AbstractRenderModel
import com.weltetec.ccd.model.CameraMediaBean
import quality.VideoQuality

/**
 * Sealed, so a when over these actions can be exhaustive, and stops compiling once a new subtype
 * is added until it is handled.
 */
sealed interface CameraAction4 {
    /**
     * Payload-free actions are objects, one shared instance each, so a when branch can match them
     * by equality.
     */
    object StartSelfTimerAction : CameraAction4

    object CancelSelfTimerAction : CameraAction4

    object TakePhotoAction : CameraAction4

    object StartRecordAction : CameraAction4

    object StopRecordAction : CameraAction4

    object PauseRecordAction : CameraAction4

    object ResumeRecordAction : CameraAction4

    object CancelRecordAction : CameraAction4


    object StartLivePhotoAction : CameraAction4
    object StopLivePhotoAction : CameraAction4


    object SwitchCameraAction : CameraAction4
    object ShutterPressAction : CameraAction4
    object ShutterReleaseAction : CameraAction4

    // 跳转到作品页
    data class JumpToAlbumPageAction(val showFirstMediaBean: Boolean) : CameraAction4

    object JumpToEditPageAction : CameraAction4

    object ExitCameraAction : CameraAction4

    object StopCaptureAction : CameraAction4
    object ClickCaptureAction : CameraAction4
    object FinishCaptureAction : CameraAction4

    object EnterPreviewAction : CameraAction4
    data class AddCaptureVideoFrameIndexAction(
        val index: Int,
    ) : CameraAction4
    data class FlagCanStopRecordVideoAction(
        val canStopRecordVideo: Boolean,
    ) : CameraAction4
    object ReceiveBackPressAction : CameraAction4
    object DeleteRecipeAction : CameraAction4
    object CloseCameraAction : CameraAction4
    object StartRecordVideoAction : CameraAction4
    /**
     * preview defaults to false, so CancelRecordVideoAction() without arguments means the
     * non-preview cancel.
     */
    data class CancelRecordVideoAction(val preview: Boolean = false) : CameraAction4
    object FocusLockAction : CameraAction4
    data class UpdateRecordTimeTipsAction(val durationSec: Int) : CameraAction4
    data class ReceiveRecipeThumbBitmapAction(
        val bitmap: Bitmap,
    ) : CameraAction4
    data class ReceiveLiveIsoValueAction(
        val isoValue: Int,
    ) : CameraAction4
    data class ReceiveLiveSsValueAction(
        val ssValue: Long,
    ) : CameraAction4
    /**
     * Only withoutEffecctBitmap may be null. The generated equals compares bytes by array
     * reference, not by content.
     */
    data class GeneratePhotoAction(
        val oriBitmap: Bitmap,
        val bytes: ByteArray,
        val withoutEffecctBitmap: Bitmap?,
        val cameraRenderModel: AbstractRenderModel
    ): CameraAction4
    /**
     * cameraMediaBean is nullable, so a handler must cover a finished recording that has no media
     * bean.
     */
    data class FinishRecordVideoAction(
        val cameraMediaBean: CameraMediaBean?,
        val cameraRenderModel: AbstractRenderModel
    ): CameraAction4

    /**
     * These three share an x, y Float shape yet are separate types, so each needs its own branch.
     */
    data class OnFocusAction(val x: Float, val y: Float) : CameraAction4
    data class MoveExposureAction(val x: Float, val y: Float) : CameraAction4
    data class MoveFocusAction(val x: Float, val y: Float) : CameraAction4
    /**
     * As in GeneratePhotoAction, equality on bytes checks the array reference rather than its
     * contents.
     */
    data class ReceiveContinuousResultAction(val bitmap: Bitmap, val bytes: ByteArray) : CameraAction4
    data class ReceiveCurrentFrameBitmapAction(val bitmap: Bitmap) : CameraAction4
    data class AfterCameraConfigInitAction(
        val supportOutputSizes: List<Size>,
        val supportVideoQualities: List<VideoQuality>,
    ) : CameraAction4

    /**
     * The camera's capabilities, as the camera areas report them: the zoom range comes least
     * first. Both Range bounds are inclusive.
     */
    data class CameraDataReadyAction(
        val supportManualAE: Boolean,
        val supportManualAWBMode: Boolean,
        val minZoomValue: Float,
        val maxZoomValue: Float,
        val supportExposureTimeRange: Range<Long>,
        val supportIsoRange: Range<Int>,
        val previewW: Int,
        val previewH: Int,
    ) : CameraAction4

    data class ReceiveRecordingSoundVolumeAction(
        val volume: Float
    ) : CameraAction4

    /**
     * Matches the platform permission-result callback: permissions and grantResults are parallel
     * arrays read by the same index, and data-class equality compares both by reference.
     */
    data class DealPermissionsResultAction(
        val requestCode: Int,
        val permissions: Array<String>,
        val grantResults: IntArray,
    ) : CameraAction4

    object RefreshConfigAction : CameraAction4

    object StopVideoRecordEvent : CameraAction4

    object ChooseFaceParamsAction : CameraAction4

    object SaveMedia : CameraAction4
}
