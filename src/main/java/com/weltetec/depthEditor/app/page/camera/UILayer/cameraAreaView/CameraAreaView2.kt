/*
 * Runs the camera page's capture area. It keeps the shooting state (lens side, photo or video
 * mode, ratio type, flash mode code, chosen output size) and a single FilterOperationModel, and
 * turns user actions into calls on the CameraView that initCameraView builds. A shot starts in
 * takePhoto or startContinuousShoot, which log analytics and then run a task at once or after the
 * view's countdown. onPhotoCaptureStart and finishCapture bracket each capture by setting and
 * clearing the capturing flag that canRun, switchCamera and changeRatioType check. Recording
 * starts in onRecordVideoClick, and saveVideoFrames and saveOriginalPhoto write images under the
 * projects directory and post the results to the main thread. Most changes end in notifyRefresh or
 * postEvent, which dispatch events through the page context so the other controllers redraw.
 */
package com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView

import app.camera.toolbar.ToolbarController
import analytics2.Analytics
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.hardware.camera2.params.ColorSpaceTransform
import android.opengl.EGLSurface
import android.os.Environment
import android.os.StatFs
import android.util.Log
import android.util.Size
import androidx.exifinterface.media.ExifInterface
import app.camera.tasks.ApplySettingsTask
import app.camera.tasks.CameraRefreshTask
import app.camera.tasks.TakePhotoTimerTask
import app.camera.tasks.CameraCleanupTask
import app.camera.tasks.PausePreviewAnimatorListener
import areatasks.FlipAnimationUpdateListener
import app.camera.tasks.CameraStartTask
import app.camera.tasks.CameraSizeUpdateTask
import app.camera.tasks.PhotoSaveRunnable
import app.camera.tasks.CameraMediaSaveTask
import app.camera.tasks.CameraMediaRunnable
import app.camera.tasks.EnableFlagRunnable
import app.glue.DispatchingListener
import app.holder.AppContextHolder
import purchase.VipManager
import app.view.layout.BitmapUtils
import app.camera.exposure.FocusLockState
import app.camera.preview.CameraView
import com.weltetec.ccd.manager.TimerShootManager
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.ccd.model.SizeTypeSize
import com.weltetec.ccd.model.WhiteBalanceModel
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.CameraActivity
import com.weltetec.depthEditor.app.page.camera.CameraPageContext
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.TuneFilterParamsManager
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.FilterLutRepository
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.page.camera.manager.BraviNorConfig
import com.weltetec.depthEditor.app.page.camera.manager.CameraRecipeManager
import com.weltetec.depthEditor.app.page.camera.manager.WhiteBalanceManager
import com.weltetec.depthEditor.app.page.camera.model.BraviNorListBean2
import com.weltetec.depthEditor.app.page.camera.model.CameraRecipeBean
import com.weltetec.depthEditor.app.page.camera.model.FilterOperationModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneImportedLutModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModelHelper
import pro.ProManager
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.frame.params.watermark.ExifInfoBean
import com.weltetec.frame.params.watermark.WatermarkParams
import com.prilaren.vavcomposition.export.ExportConfig
import com.prilaren.vavcomposition.thumb.extractor.simpleDecoder.SimpleFFThumbDecoder
import com.tencent.mmkv.MMKV
import countdown.ContinuousCountDownListener
import countdown.PhotoCountDownListener
import device.DeviceCapability
import app.dispatch3.CameraFilterPresenter
import thread.factory.FrameModelCache
import egl.EglCore
import app.gl6.GlContext
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Timer
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs
import kotlin.math.roundToInt
import misc.MiscUtils
import app.camera.res.CameraResPaths
import compat.PermissionUtils
import app.storage.CameraSettings
import processor.DefaultFrameProcessor
import processor.FrameProcessor
import ratiomath.RatioMath
import app.export.timer.TimedRunnable
import app.shutter.ShutterSpeedTable
import preset.SizePreset
import stats.FilterStats
import tracking.FlashLightTracker
import tracking.ColorTempTransform
import app.context.ThreadUtil
import app.toast.ToastUtils
import app.util.image.ImageSizes
import app.util3.BitmapRecycler
import app.util3.CommonUtils
import number.ValueUtils
import app.util3.MediaUtil
import utils.ScreenBrightness
import app.util3.PermissionRequester
import app.camera.tasks.CameraOrientationListener
import app.util3.StorageInfo
import app.prefs.ExifHelper
import app.prefs.WatermarkPrefs
import app.prefs.WatermarkBitmapProcessor
import scope.PrjFileHelper
import app.watermark14.WatermarkParamsTranslator

/**
 * Keeps the capture state for one CameraPageContext and reaches the other page controllers only
 * through it. The constructor reads the saved defaults from CameraSettings and fills the shared
 * SIZE_LABEL_MAP. Any method that dereferences cameraController with !! needs initCameraView to
 * have run with a live activity first.
 */
class CameraAreaView2(
    @JvmField val pageContext: CameraPageContext,
) {

    /**
     * Set once by the first successful changeVideoMode or switchToPhotoMode, each of which sends
     * one extra notifyRefresh at that moment and never again.
     */
    @JvmField
    var hintShown: Boolean = false

    /** The page state's toolbar holder. */
    val toolbarController: ToolbarController
        get() = pageContext.shootModeController.toolbarController

    /**
     * Each tap to focus replaces this timer: the old one is cancelled and the new one runs
     * FocusResetTask after 3000 ms, so only the latest tap's reset fires.
     */
    @JvmField
    var focusTimer: Timer? = null

    @JvmField
    var spareFlag: Boolean = false

    /**
     * changeVideoMode sets this back to 0 on every mode change.
     */
    @JvmField
    var zoomOffset: Float = 0f

    /** Cleared by CameraRefreshTask once a refresh has applied the zoom. */
    var isCheckOriginSize: Boolean = false

    /**
     * Volatile, so a write on one thread is seen by reads on other threads without any locking.
     */
    @JvmField
    @Volatile
    var released: Boolean = false

    /**
     * Null until initCameraView runs. changeRatioType and changeVideoMode stop and release the old
     * view and then build a new one. canRun, switchCamera, stopRecordingVideo and many others
     * dereference it with !!.
     */
    @JvmField
    var cameraController: CameraView? = null

    /** Whether the camera itself holds an exposure lock (the focus/exposure panel releases it); nothing in the program sets it. */
    @JvmField
    var exposureLockedOnCamera = false

    @JvmField
    var cameraView: CameraAreaView? = null

    /**
     * Read as degrees by onRecordVideoClick. A value in 46..134 or 226..314 puts the recorder's
     * short side into the media height, and any other value puts it into the width.
     */
    @JvmField
    var orientation: Int = 0

    /**
     * When true, initCameraView dispatches Event(5) with a RELOAD_CAMERA_VIEW extra right after it
     * creates the new CameraView.
     */
    @JvmField
    var needsReload: Boolean = false

    /**
     * Set by onPhotoCaptureStart and onRecordVideoClick and cleared by finishCapture. While it is
     * set, canRun returns false and switchCamera and changeRatioType return at once.
     * isRecordingVideo also needs videoMode, because photo captures set this flag as well.
     */
    @JvmField
    var capturing: Boolean = false

    /**
     * The camera state callback clears this when it reports 1005. switchCamera, changeRatioType,
     * selectResolution, changeVideoMode, switchToPhotoMode and onRecordVideoClick all do nothing
     * while it is false.
     */
    @JvmField
    var ready: Boolean = false

    /**
     * Set by selectResolution. syncCameraState reads it for the video size, and saveVideoFrames
     * dereferences it with !! to mark 4K captures, so it must be set before any video frames are
     * saved.
     */
    @JvmField
    var currentSize: SizeTypeSize? = null

    /**
     * Chooses how exposure and ISO apply. When true, the values go straight to the CameraView.
     * When false, they only set LUT parameters on the filter model.
     */
    @JvmField
    var manualMode: Boolean = false

    @JvmField
    var previewPaused: Boolean = false

    @JvmField
    var photoCapturing: Boolean = false

    /**
     * While a recording runs, onRecordVideoClick stops it only when this is true, and then clears
     * it. Otherwise the press is ignored.
     */
    @JvmField
    var pendingRecordStop: Boolean = false

    @JvmField
    var pendingRestart: Boolean = false

    @JvmField
    var unusedFlagU: Boolean = false

    /** Read by the camera page for the video capture spinner and the camera cover; nothing sets them yet, so both stay hidden. */
    @JvmField
    var videoCaptureLoading: Boolean = false

    @JvmField
    var showCover: Boolean = false

    /** The camera page fades the cover out once when this is set, then clears it. */
    @JvmField
    var needHideCover: Boolean = false

    @JvmField
    var permissionRequester: PermissionRequester? = null

    @JvmField
    var orientationListener: CameraOrientationListener? = null

    /**
     * A new Timer is made at the start of each burst. It is cancelled by a second press or when a
     * running countdown is cancelled.
     */
    @JvmField
    var shootTimer: Timer? = null

    /**
     * startContinuousShoot reads it to tell whether a press should end a running burst rather than
     * start one.
     */
    @JvmField
    var continuousShooting: Boolean = false

    /**
     * Created lazily and set back to zero before each burst's TakePhotoTimerTask is built, so shot
     * counts never carry over from one burst to the next.
     */
    @JvmField
    var shotCounter: AtomicInteger? = null

    /**
     * When a burst is stopped, this becomes the album's last captured item and enlarges the
     * preview, unless the save path preference is 2.
     */
    @JvmField
    var lastMedia: CameraMediaBean? = null

    /**
     * Read from the camera preferences with true as the default, so the front camera is used when
     * nothing is stored or the store is missing.
     */
    @JvmField
    var useFrontCamera: Boolean

    @JvmField
    var videoMode: Boolean

    /**
     * One of the codes 1101 to 1108. RatioLabel turns each code into its ratio text, and
     * selectSizeTier and onRecordVideoClick branch on it.
     */
    @JvmField
    var ratioType: Int

    /**
     * Starts at 1003. updateCameraMode steps it and passes it to CameraView.applyFlashMode.
     * syncCameraState and the mode switches read it back to choose the flash panel entry.
     */
    @JvmField
    var cameraMode: Int

    /**
     * Searched by indexOfSizeType and selectResolution. selectResolution does nothing unless it
     * holds more than one entry.
     */
    @JvmField
    val sizeList: ArrayList<SizeTypeSize>

    /**
     * Shared with filterOperationModel below and created once in init. Exposure, ISO, white
     * balance, focus point and filter settings are all written here.
     */
    @JvmField
    val filterModel: FilterOperationModel

    /** The same model under the name the preset panel and the exposure label read. */
    @JvmField
    val filterOperationModel: FilterOperationModel

    @JvmField
    var initialized: Boolean

    @JvmField
    val eventListener: FocusLockState

    /**
     * A separate MMKV store under the ID "SP_NAME_CAMERA_AREA", not the CameraSettings
     * preferences.
     */
    @JvmField
    val prefs: MMKV

    /**
     * Capture times in milliseconds into the current video. saveVideoFrames decodes one frame for
     * each entry and clears the set only after every entry has been handled without an exception.
     */
    @JvmField
    val capturedFrames: HashSet<Number>

    /**
     * Fields are assigned in this order because eventListener is handed `this`. The size labels go
     * into the companion map, so every new instance rewrites the same entries.
     */
    init {
        val mmkv: MMKV? = CameraSettings.getPrefs()
        this.useFrontCamera = mmkv?.getBoolean("default_use_front_camera", true) ?: true
        // Video mode is restored only when the preserve-mode setting and the saved default video
        // mode are both on. Otherwise the page opens in photo mode.
        this.videoMode = CameraSettings.isPreserveCameraMode() && CameraSettings.isDefaultVideoMode()
        // Each mode keeps its own saved ratio. Video defaults to 1102, which RatioLabel shows as
        // "9:16". Photo defaults to 1101, which falls to RatioLabel's "3:4" branch.
        if (CameraSettings.isPreserveCameraMode() && CameraSettings.isDefaultVideoMode()) {
            val videoPrefs: MMKV? = CameraSettings.getPrefs()
            this.ratioType = videoPrefs?.getInt("camera_video_ratio_type", 1102) ?: 1102
        } else {
            val imagePrefs: MMKV? = CameraSettings.getPrefs()
            this.ratioType = imagePrefs?.getInt("camera_image_ratio_type", 1101) ?: 1101
        }
        this.cameraMode = 1003
        this.sizeList = ArrayList()
        val model = FilterOperationModel()
        model.isUseFrontCamera = this.useFrontCamera
        this.filterModel = model
        this.filterOperationModel = model
        this.initialized = true
        this.eventListener = FocusLockState(this)
        this.prefs = MMKV.mmkvWithID("SP_NAME_CAMERA_AREA")
        this.capturedFrames = HashSet()
        // Several presets share a label: every 4K variant except the plain and 3:4 ones maps to
        // "4000", and most 2K variants map to "2560". selectSizeTier matches by label only within
        // the list for the current ratio, so those shared labels still resolve to one position.
        SIZE_LABEL_MAP[SizePreset.SIZE_4K] = "3840"
        SIZE_LABEL_MAP[SizePreset.SIZE_2K] = "2K"
        SIZE_LABEL_MAP[SizePreset.SIZE_1080P] = "1080p"
        SIZE_LABEL_MAP[SizePreset.SIZE_720P] = "720p"
        SIZE_LABEL_MAP[SizePreset.SIZE_4K_3_4] = "4k"
        SIZE_LABEL_MAP[SizePreset.SIZE_720P_3_4] = "1MP"
        SIZE_LABEL_MAP[SizePreset.SIZE_1080P_3_4] = "SXGA"
        SIZE_LABEL_MAP[SizePreset.SIZE_2K_3_4] = "5MP"
        SIZE_LABEL_MAP[SizePreset.SIZE_4K_1_1] = "4000"
        SIZE_LABEL_MAP[SizePreset.SIZE_720P_1_1] = "720"
        SIZE_LABEL_MAP[SizePreset.SIZE_1080P_1_1] = "1080"
        SIZE_LABEL_MAP[SizePreset.SIZE_2K_1_1] = "2560"
        SIZE_LABEL_MAP[SizePreset.SIZE_4K_2_3] = "4000"
        SIZE_LABEL_MAP[SizePreset.SIZE_720P_2_3] = "720"
        SIZE_LABEL_MAP[SizePreset.SIZE_1080P_2_3] = "1080"
        SIZE_LABEL_MAP[SizePreset.SIZE_2K_2_3] = "2560"
        SIZE_LABEL_MAP[SizePreset.SIZE_4K_235] = "4000"
        SIZE_LABEL_MAP[SizePreset.SIZE_720P_235] = "720"
        SIZE_LABEL_MAP[SizePreset.SIZE_1080P_235] = "1080"
        SIZE_LABEL_MAP[SizePreset.SIZE_2K_235] = "2560"
        SIZE_LABEL_MAP[SizePreset.SIZE_4K_16_9] = "4000"
        SIZE_LABEL_MAP[SizePreset.SIZE_720P_16_9] = "720"
        SIZE_LABEL_MAP[SizePreset.SIZE_1080P_16_9] = "1080"
        SIZE_LABEL_MAP[SizePreset.SIZE_2K_16_9] = "2560"
        SIZE_LABEL_MAP[SizePreset.SIZE_4K_4_3] = "4000"
        SIZE_LABEL_MAP[SizePreset.SIZE_720P_4_3] = "720"
        SIZE_LABEL_MAP[SizePreset.SIZE_1080P_4_3] = "1080"
        SIZE_LABEL_MAP[SizePreset.SIZE_2K_4_3] = "2560"
        SIZE_LABEL_MAP[SizePreset.SIZE_4K_3_2] = "4000"
        SIZE_LABEL_MAP[SizePreset.SIZE_720P_3_2] = "720"
        SIZE_LABEL_MAP[SizePreset.SIZE_1080P_3_2] = "1080"
        SIZE_LABEL_MAP[SizePreset.SIZE_2K_3_2] = "2560"
    }

    /**
     * Starts a burst of photos, or ends the one that is running. Before it branches, it closes
     * pending panels, logs the burst settings and reports the same tune, filter and white balance
     * stats as a single shot. The burst itself runs through TakePhotoTimerTask, either at once or
     * after the view's countdown.
     */
    fun startContinuousShoot() {
        if (!hasCameraPermission()) {
            ToastUtils.show(2131888528)
            return
        }
        val context = pageContext
        // Pending guide changes are applied and camera panels are stopped before any shot is taken
        // or a burst ends.
        context.sensorController.guideState.applyPending()
        val menuState = context.sensorController
        menuState.cameraState.stopAll()
        val states = context.shootModeController
        val shootState = states.presetController
        // Interval, shot count and countdown all come from the preset controller as floats. The
        // count is logged truncated, so 5.0 logs as 5.
        val interval: Float = shootState.speed
        val count: Float = shootState.number
        val countdown: Float = shootState.timer
        Analytics.logDetail("\u8fde\u62cd\u6a21\u5f0f_\u5012\u8ba1\u65f6_" + countdown)
        Analytics.logDetail("\u8fde\u62cd\u6a21\u5f0f_\u62cd\u6444\u95f4\u9694_" + interval)
        Analytics.logDetail("\u8fde\u62cd\u6a21\u5f0f_\u62cd\u6444\u5f20\u6570_" + count.toInt())
        // A filter id other than -1 counts as a shot with a filter. The same test appears in
        // takePhoto and onRecordVideoClick.
        if (states.lensController.cameraFilterModel.getFilterId() != -1) {
            FilterStats.onFilterShoot()
        }
        if (cameraController!!.isFrontCamera()) {
            Analytics.logDetail("\u8fde\u62cd\u6a21\u5f0f_\u524d\u7f6e")
        } else {
            Analytics.logDetail("\u8fde\u62cd\u6a21\u5f0f_\u540e\u7f6e")
        }
        applySettings()
        reportTuneStats()
        reportFilterStats()
        reportWhiteBalanceStats()
        // Passed into TakePhotoTimerTask as the action it can run when the burst ends on its own.
        val stopAction = androidx.activity.UiTaskRunnable(this, 8)
        // The stop check comes before the countdown check, so a press during a running burst
        // always stops it rather than touching any countdown.
        if (continuousShooting) {
            // A second press ends the running burst.
            continuousShooting = false
            shootTimer?.cancel()
            // Cleanup runs 1000 ms after the stop, which gives shots already in flight time to
            // finish.
            ThreadUtil.postDelayed(1000L, CameraCleanupTask(this, 0))
            val overlayState = context.updateController
            val saveTipState = overlayState.zoomController
            // The pending flag stops a second stop within the same window from dispatching the
            // holder's event again. TimedRunnable is posted after 1000 ms with the start time and
            // the state.
            if (!saveTipState.pending) {
                saveTipState.pending = true
                val owner = saveTipState.holder
                owner.pageContext.dispatchEvent(owner.event)
                val currentTimeMillis = System.currentTimeMillis()
                ThreadUtil.postDelayed(1000L, TimedRunnable(0, currentTimeMillis, 1000L, saveTipState))
            }
            val albumState = context.recentMediaController
            postEvent(albumState.shootCountEvent)
            postEvent(overlayState.event)
            albumState.bottomMenuEvent()
            states.sendOverlayEvent()
            menuState.guideState.postPanelEvent()
            menuState.cameraState.sendEvent()
            val pathStorage = MMKV.mmkvWithID("SP_NAME_CAMERA_SAVE_PATH")
            // The save path preference defaults to 0. Only the value 2 skips handing the last shot
            // to the album preview.
            if (lastMedia != null && pathStorage.getInt("SP_KEY_SAVE_PATH", 0) != 2) {
                albumState.lastCaptured = lastMedia!!
                albumState.mediaChanged = true
                albumState.enlargePreview = true
                albumState.bottomMenuEvent()
            }
            return
        }
        if (shotCounter == null) {
            shotCounter = AtomicInteger(0)
        }
        shotCounter!!.set(0)
        val shootCallback = TakePhotoTimerTask(this, interval, count, stopAction)
        // A press during the start countdown cancels it and the timer and returns without
        // shooting. The burst only starts on a press when no countdown is running.
        if (cameraController!!.isCountingDown()) {
            cameraController!!.cancelCountDown()
            shootTimer?.cancel()
            return
        }
        shootTimer = Timer()
        // The countdown float is truncated, so a timer of 3.7 waits 3 seconds and any value below
        // 1 shoots at once.
        val delay = countdown.toInt()
        states.timerState.update()
        if (delay != 0) {
            cameraController!!.startCountDown(delay.toFloat(), shootCallback, ContinuousCountDownListener(this, 3))
        } else {
            shootCallback.run()
        }
    }

    /**
     * Takes a single photo. When the camera is busy, it either ignores the press or, during a
     * countdown, shoots at once. Otherwise it logs the beauty, smart optimisation, preset and
     * recipe usage, reports the stats and runs ApplySettingsTask(this, 0) now or after
     * TimerShootManager's countdown.
     */
    fun takePhoto() {
        if (!hasCameraPermission()) {
            ToastUtils.show(2131888528)
            return
        }
        Analytics.log("\u7167\u7247\u62cd\u6444\u603b\u6b21\u6570")
        val shootAction = ApplySettingsTask(this, 0)
        // canRun is false either while capturing or during a countdown. Only the countdown case,
        // where capturing is still false, leads to an immediate shot.
        if (!canRun()) {
            if (!capturing) {
                val controller = cameraController
                if (controller != null) {
                    // Pressing again during the countdown shoots at once.
                    controller.cancelCountDown()
                    shootAction.run()
                }
            }
            return
        }
        val context = pageContext
        if (context.shootModeController.lensController.cameraFilterModel.getFilterId() != -1) {
            FilterStats.onFilterShoot()
        }
        val model = filterModel
        if (model.isUseBeautyMode()) {
            Analytics.log("\u76f8\u673a_\u7f8e\u989c_\u62cd\u7167")
        }
        if (model.isUseVelvaNix) {
            Analytics.log("\u76f8\u673a_\u667a\u80fd\u4f18\u5316_\u62cd\u6444")
        }
        if (model.isUseBeautyMode() && model.isUseVelvaNix) {
            Analytics.log("\u76f8\u673a_\u667a\u80fd\u4f18\u5316_\u62cd\u6444_\u4f7f\u7528\u7f8e\u989c")
        }
        // The preset's name is logged only when BraviNorConfig still knows the id. Otherwise only
        // the generic preset event is sent.
        if (model.presetId != -1) {
            Analytics.logPreset("\u76f8\u673a_\u9884\u8bbe_\u6a21\u7248_\u5e94\u7528_\u62cd\u6444")
            val preset: BraviNorListBean2? = BraviNorConfig.instance.getPresetById(model.presetId)
            if (preset != null) {
                Analytics.logPreset("\u76f8\u673a_\u9884\u8bbe_\u6a21\u7248_\u5e94\u7528_\u62cd\u6444_" + PrjFileHelper.getLocalizedString(preset.name))
            }
        }
        if (model.recipeId != -1) {
            Analytics.logPreset("\u76f8\u673a_\u9884\u8bbe_\u914d\u65b9_\u5e94\u7528_\u62cd\u6444")
        }
        applySettings()
        reportWhiteBalanceStats()
        reportTuneStats()
        reportFilterStats()
        // Marks the shutter as pressed before any countdown starts, so the shutter state shows the
        // press even while waiting.
        context.shootModeController.shutterState.pressed = true
        val countDownTimeSec: Int = TimerShootManager.getInstance().getCountDownTimeSec()
        // A countdown of 0 seconds runs the shot on this thread right away. Any other value hands
        // it to the CameraView countdown with a PhotoCountDownListener.
        if (countDownTimeSec != 0) {
            cameraController!!.startCountDown(countDownTimeSec.toFloat(), shootAction, PhotoCountDownListener(this, 6))
        } else {
            shootAction.run()
        }
    }

    /**
     * Called when a photo capture begins. It sets capturing so canRun blocks new shots, applies
     * the front-camera screen flash, requests a refresh and logs which capture aids and flash
     * settings the shot used.
     */
    fun onPhotoCaptureStart() {
        capturing = true
        val frontCamera = useFrontCamera
        val context = pageContext
        // With the front camera and flash modes 1002 or 1001, the screen-flash overlay and raised
        // brightness stand in for a flash. finishCapture undoes both.
        if (frontCamera) {
            val controller = cameraController!!
            // The flash mode is read from the CameraView, not from cameraMode, so finishCapture
            // must find the same mode there to undo the overlay.
            if (controller.getFlashMode() == 1002 || controller.getFlashMode() == 1001) {
                context.shootModeController.frontFlashState.enable()
                if (context.activity != null) {
                    ScreenBrightness.raise(context.activity)
                }
            }
        }
        photoCapturing = true
        notifyRefresh()
        val assist = context.sensorController.cameraState.assistantState
        if (assist.active) {
            Analytics.log("\u62cd\u6444\u8f85\u52a9_\u76f4\u65b9\u56fe_\u62cd\u6444\u6b21\u6570")
        }
        if (assist.ready) {
            Analytics.log("\u62cd\u6444\u8f85\u52a9_\u6591\u9a6c\u7eb9_\u62cd\u6444\u6b21\u6570")
        }
        if (assist.dirty) {
            Analytics.log("\u62cd\u6444\u8f85\u52a9_\u5cf0\u503c\u5bf9\u7126_\u62cd\u6444\u6b21\u6570")
        }
        // Flash panel index 0 logs nothing. Indexes 1 to 5 each log one flash label after the
        // primary flash event, and any other index logs only the primary event.
        val flashPanel = context.sensorController.guideState.cameraState
        val flashMode = flashPanel.selectedIndex
        val flashStats = FlashLightTracker.INSTANCE
        if (flashMode != 0) {
            flashStats.logActionPrimary("\u76f8\u673a_\u62cd\u7167_\u95ea\u5149\u706f_\u62cd\u6444")
            when (flashPanel.selectedIndex) {
                1 -> flashStats.shootFlash("\u81ea\u52a8")
                2 -> flashStats.shootFlash("\u6674\u95ea")
                3 -> flashStats.shootFlash("\u6697\u95ea")
                4 -> flashStats.shootFlash("\u901a\u7528")
                5 -> flashStats.shootFlash("\u5e38\u4eae")
            }
        }
        val cameraFlashModel: FlashModel = filterModel.cameraFlashModel
        // Type and power are compared as a pair. Powers 0 to 3 of the BRIGHT, NIGHT and STANDARD
        // types pick effect events 1 to 4. For example, (NIGHT, 2) logs shootFlashEffect3, and any
        // other pair logs nothing.
        val pair = cameraFlashModel.type to cameraFlashModel.power
        val bright = FLASH_TYPE.BRIGHT
        if (pair == (bright to 0)) {
            flashStats.shootFlashEffect1("\u6674\u95ea")
        } else if (pair == (bright to 1)) {
            flashStats.shootFlashEffect2("\u6674\u95ea")
        } else if (pair == (bright to 2)) {
            flashStats.shootFlashEffect3("\u6674\u95ea")
        } else if (pair == (bright to 3)) {
            flashStats.shootFlashEffect4("\u6674\u95ea")
        } else {
            val night = FLASH_TYPE.NIGHT
            if (pair == (night to 0)) {
                flashStats.shootFlashEffect1("\u6697\u95ea")
            } else if (pair == (night to 1)) {
                flashStats.shootFlashEffect2("\u6697\u95ea")
            } else if (pair == (night to 2)) {
                flashStats.shootFlashEffect3("\u6697\u95ea")
            } else if (pair == (night to 3)) {
                flashStats.shootFlashEffect4("\u6697\u95ea")
            } else {
                val standard = FLASH_TYPE.STANDARD
                if (pair == (standard to 0)) {
                    flashStats.shootFlashEffect1("\u901a\u7528")
                } else if (pair == (standard to 1)) {
                    flashStats.shootFlashEffect2("\u901a\u7528")
                } else if (pair == (standard to 2)) {
                    flashStats.shootFlashEffect3("\u901a\u7528")
                } else if (pair == (standard to 3)) {
                    flashStats.shootFlashEffect4("\u901a\u7528")
                }
            }
        }
        // Scattering is compared as an exact float, so only 1.0, 2.0, 3.0 and 4.0 log range events
        // 1 to 4. A value such as 2.5 logs no range at all.
        val scatteringPair = cameraFlashModel.type to cameraFlashModel.mnGlowModel.scattering
        if (scatteringPair == (bright to 1.0f)) {
            flashStats.shootFlashRange1("\u6674\u95ea")
        } else if (scatteringPair == (bright to 2.0f)) {
            flashStats.shootFlashRange2("\u6674\u95ea")
        } else if (scatteringPair == (bright to 3.0f)) {
            flashStats.shootFlashRange3("\u6674\u95ea")
        } else if (scatteringPair == (bright to 4.0f)) {
            flashStats.shootFlashRange4("\u6674\u95ea")
        } else {
            val night = FLASH_TYPE.NIGHT
            if (scatteringPair == (night to 1.0f)) {
                flashStats.shootFlashRange1("\u6697\u95ea")
            } else if (scatteringPair == (night to 2.0f)) {
                flashStats.shootFlashRange2("\u6697\u95ea")
            } else if (scatteringPair == (night to 3.0f)) {
                flashStats.shootFlashRange3("\u6697\u95ea")
            } else if (scatteringPair == (night to 4.0f)) {
                flashStats.shootFlashRange4("\u6697\u95ea")
            } else {
                val standard = FLASH_TYPE.STANDARD
                if (scatteringPair == (standard to 1.0f)) {
                    flashStats.shootFlashRange1("\u901a\u7528")
                } else if (scatteringPair == (standard to 2.0f)) {
                    flashStats.shootFlashRange2("\u901a\u7528")
                } else if (scatteringPair == (standard to 3.0f)) {
                    flashStats.shootFlashRange3("\u901a\u7528")
                } else if (scatteringPair == (standard to 4.0f)) {
                    flashStats.shootFlashRange4("\u901a\u7528")
                }
            }
        }
    }

    /**
     * Posts a CameraRefreshTask onto the CameraView's message queue. It does nothing without
     * camera permission or before a view exists.
     */
    fun postCameraAction() {
        if (!hasCameraPermission()) {
            return
        }
        val controller = cameraController
        if (controller != null) {
            controller.post(CameraRefreshTask(this, 0))
        }
    }

    /**
     * Called after each manual exposure or ISO change. In video mode it forces cameraMode to 1003,
     * marks the flash as changed and off, and applies that to the view. In photo mode it only
     * selects mode 0 on the flash panel.
     */
    fun resetExposure() {
        if (!hasCameraPermission()) {
            return
        }
        val video = videoMode
        val context = pageContext
        if (video) {
            cameraMode = 1003
            val menuState = context.sensorController
            menuState.flashChanged = true
            menuState.flashOn = false
            menuState.sendTopMenuEvent()
            cameraController!!.applyFlashMode(cameraMode)
        } else {
            context.sensorController.guideState.cameraState.selectMode(0)
        }
    }

    /** Old camera page: the top menu's feature flag; nothing sets it. */
    var featureEnabled: Boolean = false

    /** Old camera page: the top menu's camera reset; the shoot parameters are what it resets. */
    fun reset() {
        resetShootParams()
    }

    /**
     * Resets white balance to type 0 without an immediate refresh, and sets the exposure bias to
     * the 0.5 midpoint. The rest runs only when auto exposure is off.
     */
    fun resetShootParams() {
        applyWhiteBalance(0, true)
        val model = filterModel
        model.exposure = 0.5f
        if (!model.isAutoExposure()) {
            // In manual mode only the camera's manual exposure is reset, and the model's
            // exposureTime and iso keep their values. resetAutoExposure sets both to 0.5 in either
            // mode.
            if (manualMode) {
                cameraController!!.resetManualExposure()
            } else {
                model.exposureTime = 0.5f
                model.iso = 0.5f
            }
            // Clearing both LUT paths with intensity 0 removes the simulated exposure and ISO
            // looks that non-manual mode applies.
            model.setExposureTimeLutParams(null, 0.0f)
            model.setIsoLutParams(null, 0.0f)
            model.setAutoExposure(true)
            refresh()
        }
    }

    /**
     * Turns each millisecond stamp in capturedFrames into a JPEG decoded from the recorded video.
     * It is bracketed by two main-thread posts. EnableFlagRunnable goes first, and
     * CameraMediaRunnable goes last, even after an exception, because it follows the try block.
     */
    fun saveVideoFrames(
        mediaBean: CameraMediaBean,
        skipMedia: Boolean,
        premiumCapture: Boolean,
        vipResourceList: List<android.util.Pair<String, String>>?,
    ) {
        val context = pageContext
        ThreadUtil.postOnMain(EnableFlagRunnable(this, skipMedia))
        val startTime = System.currentTimeMillis()
        var decoder: SimpleFFThumbDecoder? = null
        try {
            decoder = SimpleFFThumbDecoder(mediaBean.getPath())
            // The decoder is sized by the pixel count of the recorded media. For example, 1920 by
            // 1080 gives 2,073,600 pixels at ARGB_8888.
            decoder.init(mediaBean.getWidth() * mediaBean.getHeight(), Bitmap.Config.ARGB_8888)
            for (frame in capturedFrames) {
                val frameTimeMs = frame.toInt()
                Log.e("RefactorCameraAreaViewS", "saveVideoCapture: \u6beb\u79d222 " + frameTimeMs)
                // Milliseconds become microseconds plus one, so a frame at 1500 ms seeks to
                // 1,500,001 µs.
                val targetMicros = frameTimeMs * 1000L + 1L
                Log.e("RefactorCameraAreaViewS", "saveVideoCapture: us 22 " + targetMicros)
                decoder.seekTo(targetMicros)
                val frameBitmap: Bitmap? = decoder.toBitmap()
                // A frame that fails to decode is skipped silently, and the loop goes on to the
                // next stamp.
                if (frameBitmap != null) {
                    val cameraDir = MediaUtil.PROJECTS_DIR
                    val separator = File.separator
                    // The image path is built from the clock at the time of the save, under the
                    // projects directory's Original folder.
                    val filePath = cameraDir + separator + "Original" + separator + System.currentTimeMillis() + ".jpg"
                    BitmapUtils.saveBitmap(filePath, frameBitmap)
                    val mediaData = CameraMediaBean(filePath)
                    mediaData.setNoEffectPath(filePath)
                    mediaData.setOriginalEffectPath(filePath)
                    mediaData.setCameraId("Original")
                    mediaData.setPremiumVideoCapture(premiumCapture)
                    // Only the plain 16:9-list SIZE_4K preset counts as a 4K capture. The 4K
                    // variants for other ratios do not.
                    mediaData.setCapture4KVideo(currentSize!!.getSizeType() == SizePreset.SIZE_4K)
                    val vipResources = mediaData.getVipResourceMap()
                    if (vipResourceList != null) {
                        for (pair in vipResourceList) {
                            vipResources.put(pair.first, pair.second)
                        }
                    }
                    mediaData.setTime(System.currentTimeMillis())
                    mediaData.setWidth(frameBitmap.width)
                    mediaData.setHeight(frameBitmap.height)
                    mediaData.setIsoValue(filterModel.iso)
                    mediaData.setShutterSpeedValue(1.0f)
                    val controller = cameraController
                    if (controller != null) {
                        val minZoom = controller.cameraConfig!!.minZoom
                        val curZoomIntensity = controller.curZoomIntensity
                        val maxZoom = controller.cameraConfig!!.maxZoom
                        // Zoom is interpolated linearly between the configured minimum and
                        // maximum. For example, min 1, max 10 and intensity 0.5 give (10 − 1) ×
                        // 0.5 + 1 = 5.5.
                        mediaData.setZoomValue((maxZoom - controller.cameraConfig!!.minZoom) * curZoomIntensity + minZoom)
                    }
                    mediaData.setNew(true)
                    mediaData.setIsoValueString(context.bottomBarController.exposureHelper.formatIso())
                    mediaData.setSsValueString("")
                    mediaData.setFilterId(context.shootModeController.lensController.cameraFilterModel.getFilterId())
                    val savePrefs = MMKV.mmkvWithID("SP_NAME_CAMERA_SAVE_PATH")
                    // The video save path preference defaults to 1. Values 0 and 1 add the frame
                    // to the app's media list, and values 0 and 2 also copy it to the system
                    // album. The album copy happens only for pro or vip users.
                    if (savePrefs.getInt("SP_KEY_SAVE_VIDEO_PATH", 1) == 1 || savePrefs.getInt("SP_KEY_SAVE_VIDEO_PATH", 1) == 0) {
                        CameraMediaManager.getInstance().addMedia(mediaData)
                    }
                    if (savePrefs.getInt("SP_KEY_SAVE_VIDEO_PATH", 1) == 2 || savePrefs.getInt("SP_KEY_SAVE_VIDEO_PATH", 1) == 0) {
                        if (ProManager.Holder.INSTANCE.isPro() || VipManager.Holder.INSTANCE.isVip("vip")) {
                            MediaUtil.saveImageToAlbum(context.activity, File(filePath))
                        }
                    }
                }
            }
            // Reached only when every frame was handled without an exception. After a failure the
            // stamps stay in the set and are decoded again on the next call.
            capturedFrames.clear()
        } catch (e: Exception) {
            Log.e("RefactorCameraAreaViewS", "saveVideoCapture: ", e)
            Log.e("RefactorCameraAreaViewS", "saveVideoCapture: \u5f02\u5e38 " + e)
        } finally {
            // The decoder is released in finally, so a decode failure does not leave it open. The
            // total time is logged afterwards either way.
            decoder?.release()
        }
        Log.e("RefactorCameraAreaViewS", "saveVideoCapture: \u603b\u8017\u65f6 " + (System.currentTimeMillis() - startTime))
        ThreadUtil.postOnMain(CameraMediaRunnable(mediaBean, this, skipMedia))
    }

    /**
     * Returns the filter model to auto exposure with both exposure time and ISO at the 0.5
     * midpoint and their LUTs cleared. It does nothing if auto exposure is already on, and
     * refreshes only when it changed something.
     */
    fun resetAutoExposure() {
        val model = filterModel
        if (!model.isAutoExposure()) {
            if (manualMode) {
                cameraController!!.resetManualExposure()
            }
            model.setExposureTimeLutParams(null, 0.0f)
            model.setIsoLutParams(null, 0.0f)
            model.setAutoExposure(true)
            model.exposureTime = 0.5f
            model.iso = 0.5f
            refresh()
        }
    }

    /**
     * Takes an exposure value where 0.5 is neutral and turns auto exposure off. In manual mode the
     * value goes to the camera. Otherwise it picks a negative or positive LUT with strength |(exp
     * − 0.5) × 2|. For example, 0.2 gives the negative file at 0.6, and 0.5 gives the positive
     * file at 0.
     */
    fun setExposureValue(exp: Float) {
        val model = filterModel
        if (model.isAutoExposure()) {
            model.setAutoExposure(false)
        }
        model.exposureTime = exp
        if (manualMode) {
            cameraController!!.setExposureTime(exp)
            model.setExposureTimeLutParams(null, 0.0f)
        } else {
            val f = (exp - 0.5f) * 2
            model.setExposureTimeLutParams(
                CameraResPaths.exposureTimePath + if (f < 0.0f) "exposure_time_negtive.jpg" else "exposure_time_positive.jpg",
                abs(f)
            )
        }
        // Applying exposure also resets the flash state through resetExposure, so every exposure
        // change turns flash off in video mode.
        resetExposure()
        refresh()
    }

    /**
     * Works like setExposureValue but for ISO. In manual mode the current exposure time is also
     * sent again right after the ISO. Otherwise 0.9 picks the positive ISO LUT at strength 0.8.
     */
    fun setIsoValue(iso: Float) {
        val model = filterModel
        if (model.isAutoExposure()) {
            model.setAutoExposure(false)
        }
        model.iso = iso
        System.currentTimeMillis()
        if (manualMode) {
            cameraController!!.setIso(iso)
            cameraController!!.setExposureTime(model.exposureTime)
            model.setIsoLutParams(null, 0.0f)
        } else {
            val f = (iso - 0.5f) * 2
            model.setIsoLutParams(CameraResPaths.isoPath + if (f < 0.0f) "iso_negtive.jpg" else "iso_positive.jpg", abs(f))
        }
        resetExposure()
        refresh()
    }

    /** Sets the video resolution tier directly: 0 is 720p, 1 1080p, 2 2K and 3 4K. */
    fun selectSizeTier(tier: Int) {
        pageContext.sensorController.guideState.frameRateState.mode = tier
        notifyRefresh()
    }

    /**
     * Maps a size preset to a resolution tier (0 to 3) for the current ratioType's list. It looks
     * up the preset's label and finds the first preset in that list with the same label. For
     * example, ratio 1107 with SIZE_2K_16_9 ("2560") gives mode 2. A preset missing from
     * SIZE_LABEL_MAP throws at the !! lookup. When no label matches, the tier stays as it was.
     */
    fun selectSizeTier(sizeType: SizePreset) {
        val label = SIZE_LABEL_MAP[sizeType]!!
        val videoSettings = this.pageContext.sensorController.guideState.frameRateState
        var i = videoSettings.mode
        // Each ratio code lists its presets from the lowest tier to the highest, so a list
        // position is the tier number. Unknown codes use the 1101 list.
        val pairs: List<SizePreset> = when (ratioType) {
            1101 -> listOf(SizePreset.SIZE_720P_3_4, SizePreset.SIZE_1080P_3_4, SizePreset.SIZE_2K_3_4, SizePreset.SIZE_4K_3_4)
            1102 -> listOf(SizePreset.SIZE_720P, SizePreset.SIZE_1080P, SizePreset.SIZE_2K, SizePreset.SIZE_4K)
            1103 -> listOf(SizePreset.SIZE_720P_1_1, SizePreset.SIZE_1080P_1_1, SizePreset.SIZE_2K_1_1, SizePreset.SIZE_4K_1_1)
            1104 -> listOf(SizePreset.SIZE_720P_2_3, SizePreset.SIZE_1080P_2_3, SizePreset.SIZE_2K_2_3, SizePreset.SIZE_4K_2_3)
            1105 -> listOf(SizePreset.SIZE_720P_235, SizePreset.SIZE_1080P_235, SizePreset.SIZE_2K_235, SizePreset.SIZE_4K_235)
            1106 -> listOf(SizePreset.SIZE_720P_4_3, SizePreset.SIZE_1080P_4_3, SizePreset.SIZE_2K_4_3, SizePreset.SIZE_4K_4_3)
            1107 -> listOf(SizePreset.SIZE_720P_16_9, SizePreset.SIZE_1080P_16_9, SizePreset.SIZE_2K_16_9, SizePreset.SIZE_4K_16_9)
            1108 -> listOf(SizePreset.SIZE_720P_3_2, SizePreset.SIZE_1080P_3_2, SizePreset.SIZE_2K_3_2, SizePreset.SIZE_4K_3_2)
            else -> listOf(SizePreset.SIZE_720P_3_4, SizePreset.SIZE_1080P_3_4, SizePreset.SIZE_2K_3_4, SizePreset.SIZE_4K_3_4)
        }
        val idx: Int = pairs.indexOfFirst { label == SIZE_LABEL_MAP[it] }
        if (idx >= 0) i = idx
        videoSettings.mode = i
        notifyRefresh()
    }

    /**
     * Looks up the white balance model for the type, stores it on the filter model and refreshes
     * only if asked. If the camera supports manual white balance, a ColorSpaceTransform built from
     * the model's temperature intensity is also sent to the camera.
     */
    fun applyWhiteBalance(wbType: Int, refreshAfter: Boolean) {
        val whiteBalanceModel: WhiteBalanceModel = WhiteBalanceManager.Holder.INSTANCE.findModelByType(wbType)
        val model = filterModel
        Log.e("RefactorCameraAreaViewS", "setWhiteBalanceType: before" + model.getWhiteBalanceModel())
        model.setWhiteBalanceModel(whiteBalanceModel)
        Log.e("RefactorCameraAreaViewS", "setWhiteBalanceType: after" + model.getWhiteBalanceModel())
        if (cameraController!!.supportsManualWhiteBalance()) {
            val colorSpaceTransform: ColorSpaceTransform = WhiteBalanceManager.createColorSpaceTransform(model.getWhiteBalanceModel().tempIntensity)
            val renderCamera = cameraController!!
            renderCamera.setManualAWbMode(colorSpaceTransform)
        }
        if (refreshAfter) {
            refresh()
        }
    }

    /**
     * Stops the recorder if one exists and then always clears the view's recording state, so the
     * view stops even when no recorder was created.
     */
    fun stopRecordingVideo() {
        val recorder = cameraController!!.videoRecorder
        if (recorder != null) {
            recorder.setRecording(false)
        }
        cameraController!!.setRecordingVideoState(false)
    }

    /**
     * Steps or sets cameraMode and applies it as the flash mode, with videoCapture also used as
     * the top menu's flash-on state. In video mode, true gives 1001 and false gives 1003. In photo
     * mode, passing isPhotoMode true keeps the mode and false steps it.
     */
    fun updateCameraMode(videoCapture: Boolean, isPhotoMode: Boolean) {
        if (videoMode) {
            cameraMode = if (!videoCapture) 1003 else 1001
        } else if (!useFrontCamera) {
            if (!isPhotoMode) {
                // Rear camera cycles 1003 -> 1002 -> 1001 -> 1003.
                val mode = cameraMode
                cameraMode = if (mode == 1003) 1002 else if (mode != 1002) 1003 else 1001
            }
        } else if (!isPhotoMode) {
            // Front camera: 1002 becomes 1003, and any other mode, 1001 included, becomes 1002.
            val mode = cameraMode
            cameraMode = if (mode == 1003 || mode != 1002) 1002 else 1003
        }
        val menuState = pageContext.sensorController
        menuState.flashChanged = true
        menuState.flashOn = videoCapture
        menuState.sendTopMenuEvent()
        // Turning the flash on in photo mode puts exposure back on auto before the flash mode is
        // applied.
        if (videoCapture && !videoMode) {
            resetAutoExposure()
        }
        cameraController!!.applyFlashMode(cameraMode)
    }

    /**
     * Moves to the next filter in the tab that is selected. Tab 0 walks TuneFilterParamsManager's
     * list, and the stateAlt tab walks the imported LUTs. Other tabs delegate to the lens
     * controller, but only while a filter is set. Nothing happens while the lens controller is
     * disabled.
     */
    fun selectNextFilter() {
        val filterState = pageContext.shootModeController.lensController
        if (filterState.enabled) {
            val tab = filterState.selectedIndex
            var configModel: _2ndLMenuTuneFilterParamsConfigModel? = null
            var lutModel: _2ndLMenuTuneImportedLutModel? = null
            var lutIndex = -1
            if (tab == 0) {
                val manager = TuneFilterParamsManager.getInstance()
                val current = manager.findById(filterState.cameraFilterModel.getFilterId())
                var index = if (current == null) -1 else manager.paramsList.indexOf(current)
                // A filter id that is set but not in the parameter list belongs to some other
                // list, so the controller's own next step handles it.
                if (filterState.cameraFilterModel.getFilterId() != -1 && index == -1) {
                    filterState.selectNextFilter()
                } else {
                    val manager1 = TuneFilterParamsManager.getInstance()
                    // With no filter the index is -1, so this selects the first entry. At the last
                    // entry the index equals the size and nothing changes.
                    index++
                    val list = manager1.paramsList
                    if (list != null && index < list.size) {
                        configModel = manager1.paramsList[index] as _2ndLMenuTuneFilterParamsConfigModel
                    }
                    if (configModel != null) {
                        filterState.selectFilterParams(configModel)
                    }
                }
            } else if (tab == CameraFilterPresenter.stateAlt) {
                val current = FilterLutRepository.findImportedLutById(filterState.cameraFilterModel.getFilterId())
                if (current != null) {
                    lutIndex = FilterLutRepository.getImportedLuts().indexOf(current)
                }
                // No current LUT leaves lutIndex at -1, which moves to the first imported LUT. At
                // the last LUT nothing is selected, but the controller is still refreshed.
                if (lutIndex < FilterLutRepository.getImportedLuts().size - 1) {
                    lutIndex++
                    if (lutIndex < FilterLutRepository.getImportedLuts().size && lutIndex >= 0) {
                        lutModel = FilterLutRepository.getImportedLuts()[lutIndex]
                    }
                    if (lutModel != null) {
                        filterState.selectImportedLut(lutModel)
                    }
                }
                filterState.refresh()
            } else if (filterState.cameraFilterModel.getFilterId() != -1) {
                filterState.selectNextFilter()
            }
        }
    }

    /**
     * The mirror of selectNextFilter. Stepping back from the first entry of either list resets the
     * filter instead of wrapping around.
     */
    fun selectPreviousFilter() {
        val filterState = pageContext.shootModeController.lensController
        if (filterState.enabled) {
            val tab = filterState.selectedIndex
            var configModel: _2ndLMenuTuneFilterParamsConfigModel? = null
            var lutModel: _2ndLMenuTuneImportedLutModel? = null
            var lutIndex = -1
            if (tab == 0) {
                val manager = TuneFilterParamsManager.getInstance()
                val current = manager.findById(filterState.cameraFilterModel.getFilterId())
                var index = if (current == null) -1 else manager.paramsList.indexOf(current)
                // Index 0 resets the filter, and a higher index selects the entry before it. Index
                // -1, which covers both no filter and a filter from another list, goes to the
                // controller's own previous step.
                if (index >= 0) {
                    if (index == 0) {
                        filterState.resetFilter()
                    } else {
                        val manager1 = TuneFilterParamsManager.getInstance()
                        index--
                        val list = manager1.paramsList
                        if (list != null && index < list.size) {
                            configModel = manager1.paramsList[index] as _2ndLMenuTuneFilterParamsConfigModel
                        }
                        if (configModel != null) {
                            filterState.selectFilterParams(configModel)
                        }
                    }
                } else if (index == -1) {
                    filterState.selectPreviousFilter()
                }
            } else if (tab == CameraFilterPresenter.stateAlt) {
                val current = FilterLutRepository.findImportedLutById(filterState.cameraFilterModel.getFilterId())
                if (current != null) {
                    lutIndex = FilterLutRepository.getImportedLuts().indexOf(current)
                }
                // With no current LUT (-1), the LUT tab only refreshes and selects nothing.
                if (lutIndex > 0) {
                    lutIndex--
                    if (lutIndex < FilterLutRepository.getImportedLuts().size && lutIndex >= 0) {
                        lutModel = FilterLutRepository.getImportedLuts()[lutIndex]
                    }
                    if (lutModel != null) {
                        filterState.selectImportedLut(lutModel)
                    }
                } else if (lutIndex == 0) {
                    filterState.resetFilter()
                }
                filterState.refresh()
            } else if (filterState.cameraFilterModel.getFilterId() != -1) {
                filterState.selectPreviousFilter()
            }
        }
    }

    /**
     * Pushes the area's state into the CameraView after a mode change: video mode, zoom back to 0,
     * the video size when one is chosen, and then the flash. Without a view it returns at once.
     */
    fun syncCameraState() {
        val controller = cameraController ?: return
        controller.applyVideoMode(this.videoMode)
        cameraController!!.setZoomProgress(0.0f)
        if (this.videoMode) {
            val selected = currentSize
            if (selected != null) {
                val size: Size? = selected.getSize()
                if (size != null) {
                    cameraController!!.setVideoSize(size.width, size.height, ratioType)
                }
            }
        }
        val mode = cameraMode
        val flashOff = false
        // The flash counts as on for any mode except 1003. The front camera then forces it off in
        // video and on in photo.
        var flashOn: Boolean = mode != 1003
        if (useFrontCamera) {
            val video = this.videoMode
            if (video && flashOn) {
                flashOn = false
            } else if (!video && !flashOn) {
                flashOn = true
            }
        }
        // isPhotoMode true stops updateCameraMode from stepping the mode. In photo mode, a flash
        // that is on but with a non-default ISO is passed as off. For example, a rear camera in
        // photo mode at 1002 with custom ISO ends with flashOn false and the mode unchanged.
        updateCameraMode(if (this.videoMode || !flashOn || filterModel.isDefaultIso()) flashOn else flashOff, true)
    }

    /**
     * Logs white balance shots only when a non-zero white balance type is used and the
     * SP_KEY_SHOULD_EXTRACT_NEW_WB flag is set. SP_KEY_NEW_WB_TYPE 0 picks the first event set and
     * any other value the second. The Kelvin value falls into one of three bands, and values below
     * 2000 or above 10000 log only the total.
     */
    fun reportWhiteBalanceStats() {
        val model = filterModel
        if (model.getWhiteBalanceModel().whiteBalanceType != 0) {
            val wbPrefs: MMKV = SpHelper.mmkv
            if (wbPrefs.getBoolean("SP_KEY_SHOULD_EXTRACT_NEW_WB", false)) {
                if (wbPrefs.getInt("SP_KEY_NEW_WB_TYPE", 0) == 0) {
                    Analytics.log("\u76f8\u673a\u767d\u5e73\u8861_\u65e7_\u767d\u5e73\u8861\u62cd\u6444\u603b\u6b21\u6570")
                    val temp = ColorTempTransform.toKelvin(model.getWhiteBalanceModel().tempIntensity)
                    when {
                        temp in 4801..10000 -> Analytics.log("\u76f8\u673a\u767d\u5e73\u8861_\u65e7_\u767d\u5e73\u88611w_4801")
                        temp in 3800..4800 -> Analytics.log("\u76f8\u673a\u767d\u5e73\u8861_\u65e7_\u767d\u5e73\u88614800_3800")
                        temp in 2000..3799 -> Analytics.log("\u76f8\u673a\u767d\u5e73\u8861_\u65e7_\u767d\u5e73\u88613799_2000")
                    }
                } else {
                    Analytics.log("\u76f8\u673a\u767d\u5e73\u8861_\u65b0_\u767d\u5e73\u8861\u62cd\u6444\u603b\u6b21\u6570")
                    val temp = ColorTempTransform.toKelvin(model.getWhiteBalanceModel().tempIntensity)
                    when {
                        temp in 4801..10000 -> Analytics.log("\u76f8\u673a\u767d\u5e73\u8861_\u65b0_\u767d\u5e73\u88611w_4800")
                        temp in 3800..4800 -> Analytics.log("\u76f8\u673a\u767d\u5e73\u8861_\u65b0_\u767d\u5e73\u88614800_3800")
                        temp in 2000..3799 -> Analytics.log("\u76f8\u673a\u767d\u5e73\u8861_\u65b0_\u767d\u5e73\u88613800_2000")
                    }
                }
            }
        }
    }

    /**
     * Only logs analytics. Beauty modes 1, 2, 3 and 5 each report with their code, and every other
     * mode, 4 included, reports nothing.
     */
    fun applySettings() {
        when (filterModel.getBeautyMode()) {
            1 -> reportBeautyMode("CN")
            2 -> reportBeautyMode("SN")
            3 -> reportBeautyMode("FJ")
            5 -> reportBeautyMode("RL")
        }
    }

    fun reportBeautyMode(mode: String) {
        // The beauty shoot event with its new/old user split (app.dispatch6.CommonUtils), as the
        // beauty tabs log it; MiscUtils has no such member.
        app.dispatch6.CommonUtils.logBeautyShoot(mode)
        // Beauty levels 1 to 3 each add a level event. Other levels log only the shoot event
        // above.
        when (filterModel.getBeautyLevel()) {
            1 -> Analytics.log("\u76f8\u673a_\u7f8e\u989c_" + mode + "_\u70b9\u51fb_1_\u62cd\u6444")
            2 -> Analytics.log("\u76f8\u673a_\u7f8e\u989c_" + mode + "_\u70b9\u51fb_2_\u62cd\u6444")
            3 -> Analytics.log("\u76f8\u673a_\u7f8e\u989c_" + mode + "_\u70b9\u51fb_3_\u62cd\u6444")
        }
    }

    /**
     * True only when no capture is running and the CameraView has no countdown. It dereferences
     * cameraController, so it needs a built view.
     */
    fun canRun(): Boolean {
        if (!capturing) {
            if (!cameraController!!.isCountingDown()) {
                return true
            }
        }
        return false
    }

    /**
     * When the lens controller reports changed parameters, the keys of its changedParams map are
     * gathered in map order and reported together. A selected preset adds an event named by
     * presetParamsKey.
     */
    fun reportTuneStats() {
        val hasCustomParams = pageContext.shootModeController.lensController.hasChangedParams()
        val states = pageContext.shootModeController
        if (hasCustomParams) {
            Analytics.log("\u76f8\u673a\u8c03\u8272_\u81ea\u5b9a\u4e49\u53c2\u6570_\u62cd\u6444")
            val keys = ArrayList<Any?>()
            val seekMap = states.lensController.changedParams
            for (entry in seekMap.entries) {
                keys.add(entry.key)
            }
            ImageSizes.reportColorFilterParams(keys)
        }
        if (states.lensController.hasPresetSelected()) {
            Analytics.log("\u76f8\u673a\u8c03\u8272_\u9884\u8bbe_" + states.lensController.presetParamsKey + "_\u62cd\u6444")
        }
    }

    fun reportFilterStats() {
        val model = filterModel
        // The neutral values are filter -1, sharpen 0 and contrast, saturation and tint at 50, the
        // same values changeVideoMode restores. Any change from them counts as a tuned shot.
        if (model.cameraFilterModel.getFilterId() != -1 || model.sharpenIntensity != 0.0f
            || model.contrastIntensity != 50.0f || model.saturationIntensity != 50.0f
            || model.tintIntensity != 50.0f
        ) {
            Analytics.log("\u76f8\u673a_\u8c03\u8272_\u62cd\u6444")
        }
        if (model.cameraFilterModel.getFilterId() != -1) {
            Analytics.log("\u62cd\u6444\u8c03\u8272_\u6ee4\u955c")
            // A filter id that is also an imported LUT logs the LUT event as well as the filter
            // event.
            if (FilterLutRepository.findImportedLutById(model.cameraFilterModel.getFilterId()) != null) {
                Analytics.log("\u62cd\u6444\u8c03\u8272_LUT")
            }
        }
    }

    /**
     * Returns the position of the first entry in sizeList with that preset, or -1 when there is
     * none or the list is empty.
     */
    fun indexOfSizeType(sizeType: SizePreset): Int {
        var index = 0
        for (size in sizeList) {
            if (sizeType == size.getSizeType()) {
                return index
            }
            index++
        }
        return -1
    }

    /**
     * The ratio panel's softenIntensity holds the selected ratio index, which changeRatioType maps
     * to a ratio code.
     */
    fun getSelectedRatioIndex(): Int {
        return pageContext.sensorController.guideState.ratioState.softenIntensity
    }

    /**
     * Each call builds a fresh CameraView. Callers release any previous one first.
     */
    fun initCameraView() {
        // Without an activity it returns before anything is touched, so the previous
        // cameraController reference stays in place.
        if (pageContext.activity == null) {
            return
        }
        val activity = pageContext.activity!!
        val context = activity as Context
        cameraController = CameraView(context)
        if (needsReload) {
            val event = Event(5)
            event.putExtraInfo("RELOAD_CAMERA_VIEW", "")
            postEvent(event)
        }
        val controller = cameraController
        if (controller != null) {
            controller.setCurRatioType(ratioType)
            controller.setMonitorAudioCallback(DispatchingListener(this, 4))
            // State codes from the view: 1003 posts ApplySettingsTask(view, 1), 1004 posts a size
            // update, 1005 clears ready, and 1007 refreshes at once. Other codes are ignored. The
            // two tasks run on the main thread.
            controller.setStateCallback(object : CameraView.StateCallback {
                override fun onStateChange(state: Int) {
                    val view = this@CameraAreaView2
                    when (state) {
                        1003 -> ThreadUtil.postOnMain(ApplySettingsTask(view, 1))
                        1004 -> ThreadUtil.postOnMain(CameraSizeUpdateTask(view, 1))
                        1005 -> view.ready = false
                        1007 -> {
                            view.refresh()
                            view.notifyRefresh()
                        }
                    }
                }
            })
            controller.setCameraViewCallback(object : CameraView.ViewCallback {
                override fun onSwipeToPrevious() {
                    this@CameraAreaView2.selectPreviousFilter()
                }

                // The focus point is stored with y flipped, so a tap at y 0.25 is saved as 0.75.
                // The reset timer is rescheduled for 3 seconds, the exposure controller returns to
                // state 0, and open panels are closed.
                override fun onFocus(x: Float, y: Float) {
                    val view = this@CameraAreaView2
                    view.filterModel.focusX = x
                    view.filterModel.focusY = 1 - y
                    val timer = view.focusTimer
                    timer?.cancel()
                    view.focusTimer = Timer()
                    view.focusTimer?.schedule(FocusResetTask(view), 3000L)
                    view.refresh()
                    val zoomBar = view.pageContext.shootModeController.exposureController
                    zoomBar.state = 0
                    zoomBar.refresh()
                    view.pageContext.sensorController.guideState.applyPending()
                    view.pageContext.sensorController.cameraState.stopAll()
                }

                override fun onSwipeToNext() {
                    this@CameraAreaView2.selectNextFilter()
                }

                override fun onExposureTimeChanged(time: Long) {
                    this@CameraAreaView2.filterModel.isAutoExposure()
                }

                override fun onIsoChanged(iso: Int) {
                    val view = this@CameraAreaView2
                    // Camera-reported ISO feeds back into the slider only when auto exposure and
                    // manual mode are both on. It is normalised against the helper's range, with
                    // values below the start mapping to 0. Without a range, (iso − 50) / 3150 is
                    // used, so 50 gives 0, 3200 gives 1 and 800 gives about 0.238.
                    if (view.filterModel.isAutoExposure() && view.manualMode) {
                        val isoRange = view.pageContext.bottomBarController.exposureHelper
                        val normalized: Float
                        if (isoRange.useRange) {
                            val value = iso.toFloat()
                            val min = isoRange.startValue
                            normalized = if (value < min) 0.0f else (value - min) / (isoRange.endValue - min)
                        } else {
                            normalized = (iso - 50.0f) / 3150.0f
                        }
                        val cameraPreview = view.cameraController
                        cameraPreview?.setIso(normalized)
                        view.filterModel.iso = normalized
                        view.notifyRefresh()
                    }
                }

                override fun createFrameProcessor(): FrameProcessor {
                    return DefaultFrameProcessor(0)
                }

                override fun onZoomChanged(distance: Float) {
                    val view = this@CameraAreaView2
                    val zoomBar = view.pageContext.shootModeController.exposureController
                    if (zoomBar.levelMap != null) {
                        // The value read before updateLevels() is what gets stored, normalised,
                        // under the current key.
                        val current = zoomBar.currentZoom()
                        zoomBar.updateLevels()
                        zoomBar.levelMap.put(zoomBar.currentLevel, ValueUtils.convert(current))
                        zoomBar.refresh()
                    }
                    // The bottom bar uses the same order: it reads the zoom first, then updates
                    // the level state, then stores the converted value under the new
                    // zoomLevelIndex.
                    val params = view.pageContext.bottomBarController
                    val zoom = params.getCurrentZoom()
                    params.updateZoomLevelState()
                    params.zoomStepMap.put(params.zoomLevelIndex, ValueUtils.convert(zoom))
                    params.sendBottomParamsEvent()
                    view.notifyRefresh()
                }
            })
        }
    }

    /**
     * Also true when the page has no activity, so callers treat a missing activity like a page
     * that is closing.
     */
    fun isPageFinishing(): Boolean {
        val activity: Activity? = pageContext.activity
        return activity == null || activity.isFinishing || activity.isDestroyed
    }

    fun isRecordingVideo(): Boolean {
        return capturing && videoMode
    }

    /**
     * Every redraw request goes out as the SCALE preset event through the page context's
     * dispatcher.
     */
    fun notifyRefresh() {
        val event = Event.EventPresets.SCALE
        pageContext.dispatchEvent(event)
    }

    fun postEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }

    /**
     * Flips between the front and rear lens. It does nothing during a capture and keeps the
     * current zoom across the flip.
     */
    fun switchCamera() {
        if (capturing) {
            return
        }
        val table = ShutterSpeedTable
        val values = table.speeds
        if (values == null || values.size <= 0) {
            // Shutter speeds in nanoseconds, from 1/5000 s up to 37 s.
            table.speeds = ArrayList()
            table.speeds.add(0L)
            var i: Int = 5000
            while (i > 1000) {
                ShutterSpeedTable.addSpeedIfInRange(table.speeds, table.minExposureNs, table.maxExposureNs, (1.0f / i * 1.0E9f).toLong())
                i -= 1000
            }
            var i2: Int = 1000
            while (i2 > 400) {
                ShutterSpeedTable.addSpeedIfInRange(table.speeds, table.minExposureNs, table.maxExposureNs, (1.0f / i2 * 1.0E9f).toLong())
                i2 -= 200
            }
            var i3: Int = 400
            while (i3 > 200) {
                ShutterSpeedTable.addSpeedIfInRange(table.speeds, table.minExposureNs, table.maxExposureNs, (1.0f / i3 * 1.0E9f).toLong())
                i3 -= 100
            }
            var i4: Int = 200
            while (i4 > 100) {
                ShutterSpeedTable.addSpeedIfInRange(table.speeds, table.minExposureNs, table.maxExposureNs, (1.0f / i4 * 1.0E9f).toLong())
                i4 -= 30
            }
            var i5: Int = 100
            while (i5 > 50) {
                ShutterSpeedTable.addSpeedIfInRange(table.speeds, table.minExposureNs, table.maxExposureNs, (1.0f / i5 * 1.0E9f).toLong())
                i5 -= 5
            }
            var i6: Int = 50
            while (i6 > 30) {
                ShutterSpeedTable.addSpeedIfInRange(table.speeds, table.minExposureNs, table.maxExposureNs, (1.0f / i6 * 1.0E9f).toLong())
                i6 -= 4
            }
            var i7: Int = 30
            while (i7 > 10) {
                ShutterSpeedTable.addSpeedIfInRange(table.speeds, table.minExposureNs, table.maxExposureNs, (1.0f / i7 * 1.0E9f).toLong())
                i7 -= 3
            }
            var i8: Int = 10
            while (i8 > 1) {
                ShutterSpeedTable.addSpeedIfInRange(table.speeds, table.minExposureNs, table.maxExposureNs, (1.0f / i8 * 1.0E9f).toLong())
                i8 -= 2
            }
            var seconds: Float = 1.0f
            while (seconds < 2.0f) {
                ShutterSpeedTable.addSpeedIfInRange(table.speeds, table.minExposureNs, table.maxExposureNs, (seconds * 1.0E9f).toLong())
                seconds = (seconds + 0.5).toFloat()
            }
            var i10: Int = 2
            while (i10 < 40) {
                ShutterSpeedTable.addSpeedIfInRange(table.speeds, table.minExposureNs, table.maxExposureNs, i10 * 1000000000L)
                i10 += 7
            }
            table.speeds.add(0L)
        }
        val list = table.speeds
        list.clear()
        // No flip happens until the camera reports ready.
        if (!this.ready) {
            return
        }
        val controller = cameraController
        // The zoom is read before the preview pauses, so CameraStartTask can restore it on the
        // other lens. It is 0 when there is no view.
        val zoom: Float = controller?.curZoomIntensity ?: 0.0f
        // Preview is paused before the flip. CameraStartTask restores the saved zoom 60 ms later.
        cameraController!!.setPausePreview(true)
        // The 1-to-0 animation drives the flip visual, and PausePreviewAnimatorListener is handed
        // this view for the end of the animation. The flip itself starts right after the animation
        // is started.
        val animator: ValueAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)
        animator.addUpdateListener(FlipAnimationUpdateListener())
        animator.addListener(PausePreviewAnimatorListener(this))
        animator.start()
        cameraController!!.flipCamera()
        cameraController!!.postDelayed(CameraStartTask(zoom, this), 60L)
    }

    /**
     * Rebuilds the camera for the ratio picked on the ratio panel. It ignores calls made within
     * 300 ms of the last throttled action, during a capture, or before the camera is ready.
     */
    fun changeRatioType() {
        if (CommonUtils.isWithinThrottle(300L)) {
            return
        }
        if (capturing) {
            return
        }
        if (!ready) {
            return
        }
        // The old preview is stopped and released before initCameraView builds a new
        // CameraView for the new ratio.
        cameraController!!.stopPreview()
        cameraController!!.release()
        // Panel index 0 maps to 1101, 1 to 1102, 3 to 1103 and so on. Index 2 and any index
        // without a case keep the current ratioType, but the view is still rebuilt.
        when (pageContext.sensorController.guideState.ratioState.softenIntensity) {
            0 -> ratioType = 1101
            1 -> ratioType = 1102
            3 -> ratioType = 1103
            4 -> ratioType = 1104
            5 -> ratioType = 1105
            7 -> ratioType = 1107
            8 -> ratioType = 1108
            6 -> ratioType = 1106
        }
        initCameraView()
    }

    /**
     * Picks the first size in sizeList whose preset belongs to the tier idx (0 is 720p up to 3 is
     * 4K) in any ratio. It then records the tier and, in video mode, the video size. Other
     * indexes, a recording in progress, the throttle, a list of one or fewer sizes, or a camera
     * that is not ready do nothing.
     */
    fun selectResolution(idx: Int) {
        if (CommonUtils.isWithinThrottle(300L)) {
            return
        }
        if (isRecordingVideo()) {
            return
        }
        val sizes = sizeList
        if (sizes.size <= 1) {
            return
        }
        if (!this.ready) {
            return
        }
        val targets = when (idx) {
            0 -> arrayOf(
                SizePreset.SIZE_720P, SizePreset.SIZE_720P_1_1, SizePreset.SIZE_720P_3_4,
                SizePreset.SIZE_720P_2_3, SizePreset.SIZE_720P_235, SizePreset.SIZE_720P_4_3,
                SizePreset.SIZE_720P_3_2, SizePreset.SIZE_720P_16_9
            )
            1 -> arrayOf(
                SizePreset.SIZE_1080P, SizePreset.SIZE_1080P_1_1, SizePreset.SIZE_1080P_3_4,
                SizePreset.SIZE_1080P_2_3, SizePreset.SIZE_1080P_235, SizePreset.SIZE_1080P_4_3,
                SizePreset.SIZE_1080P_3_2, SizePreset.SIZE_1080P_16_9
            )
            2 -> arrayOf(
                SizePreset.SIZE_2K, SizePreset.SIZE_2K_1_1, SizePreset.SIZE_2K_3_4,
                SizePreset.SIZE_2K_2_3, SizePreset.SIZE_2K_235, SizePreset.SIZE_2K_4_3,
                SizePreset.SIZE_2K_3_2, SizePreset.SIZE_2K_16_9
            )
            3 -> arrayOf(
                SizePreset.SIZE_4K, SizePreset.SIZE_4K_1_1, SizePreset.SIZE_4K_3_4,
                SizePreset.SIZE_4K_2_3, SizePreset.SIZE_4K_235, SizePreset.SIZE_4K_4_3,
                SizePreset.SIZE_4K_3_2, SizePreset.SIZE_4K_16_9
            )
            else -> null
        } ?: return
        // The order of sizeList decides the choice. For example, with idx 1 and a list of
        // SIZE_720P_16_9 then SIZE_1080P_16_9, the second entry is chosen.
        for (size in sizes) {
            if (targets.contains(size.getSizeType())) {
                currentSize = size
                val sizeType: SizePreset = size.getSizeType()
                selectSizeTier(sizeType)
                if (videoMode) {
                    val controller = cameraController!!
                    val width = currentSize!!.getSize().width
                    controller.setVideoSize(width, currentSize!!.getSize().height, ratioType)
                }
                return
            }
        }
    }

    /**
     * Switches between photo and video. Asking for the current mode returns at once. The switch
     * also needs the 500 ms throttle to have passed, canRun and a ready camera. Because the
     * requested mode differs from the current one, toggling videoMode yields it.
     */
    fun changeVideoMode(isVideoMode: Boolean) {
        if (this.videoMode == isVideoMode) {
            return
        }
        if (!CommonUtils.isWithinThrottle(500L) && canRun() && ready) {
            this.videoMode = !this.videoMode
            val nowVideo = this.videoMode
            val model = this.filterModel
            if (nowVideo) {
                model.setPreviewMode(1)
            } else {
                model.setPreviewMode(0)
            }
            // The mode is saved only when preserve mode is on, and continuous shooting is then
            // always saved as off.
            if (CameraSettings.isPreserveCameraMode()) {
                CameraSettings.setDefaultVideoMode(this.videoMode)
                CameraSettings.setDefaultContinuousShootMode(false)
            }
            zoomOffset = 0.0f
            refresh()
            val flagship = isFlagshipMode()
            val context = pageContext
            // On devices that are neither flagship (performance level 3) nor high end, each switch
            // turns beauty off and puts all tune values back to neutral, so no tuning carries
            // across modes.
            if (!flagship && !DeviceCapability.instance.isHighEnd()) {
                context.sensorController.guideState.presets.setBeautyMode(0)
                val tuneState = context.shootModeController.lensController
                val tuneModel = tuneState.filterOperationModel
                tuneModel.tintIntensity = 50.0f
                tuneModel.contrastIntensity = 50.0f
                tuneModel.saturationIntensity = 50.0f
                tuneModel.sharpenIntensity = 0.0f
                tuneState.customParamsKey = "None"
                tuneState.presetParamsKey = "None"
                tuneState.changedParams.clear()
                tuneState.refresh()
            } else if (context.shootModeController.lensController.hasPresetSelected()
                || context.shootModeController.lensController.hasChangedParams()
            ) {
                val menu = context.sensorController
                // On flagship devices that keep presets or changed parameters, a beauty mode other
                // than the default is turned off.
                if (!menu.guideState.presets.isDefaultMode() && isFlagshipMode()) {
                    val topBar = menu.guideState
                    topBar.presets.setBeautyMode(0)
                }
            }
            if (!hintShown) {
                hintShown = true
                notifyRefresh()
            }
            context.sensorController.sendTopMenuEvent()
            syncCameraState()
            val filterState = context.shootModeController.lensController
            val menuState = context.sensorController
            if (this.videoMode) {
                // Video uses the ratio panel's backLightIntensity setting, and photo uses
                // brightIntensity.
                menuState.selectCameraMode(menuState.guideState.ratioState.backLightIntensity)
                // Performance level 0 means the lowest level here.
                if (DeviceCapability.instance.performanceLevel() == 0) {
                    // Low-end devices preview video without a filter; the photo filter is restored later.
                    filterState.cachedFilterId = filterState.cameraFilterModel.getFilterId()
                    filterState.cameraFilterModel.setFilterId(-1)
                    CameraSettings.setCameraFilterId(filterState.cameraFilterModel.getFilterId())
                }
            } else {
                val mode = cameraMode
                if (mode == 1001) {
                    menuState.guideState.cameraState.selectMode(5)
                } else if (mode == 1003) {
                    menuState.guideState.cameraState.selectMode(0)
                }
                menuState.selectCameraMode(menuState.guideState.ratioState.brightIntensity)
                if (DeviceCapability.instance.performanceLevel() == 0) {
                    val cached = filterState.cachedFilterId
                    // -1 means nothing was cached, so the stored filter is left as it is.
                    if (cached != -1) {
                        filterState.cameraFilterModel.setFilterId(cached)
                        CameraSettings.setCameraFilterId(filterState.cameraFilterModel.getFilterId())
                        filterState.cachedFilterId = -1
                    }
                }
            }
            if (this.videoMode) {
                ThreadUtil.postDelayed(300L, androidx.activity.PostedTaskRunnable(this, 8))
            }
            val ratioPanel = menuState.guideState.ratioState
            val videoRatio = ratioPanel.backLightIntensity
            val photoRatio = ratioPanel.brightIntensity
            // The camera view is rebuilt only when the video and photo ratio settings differ.
            // ratioType then takes the setting for the new mode.
            if (videoRatio != photoRatio) {
                cameraController!!.stopPreview()
                cameraController!!.release()
                ratioType = if (!this.videoMode) photoRatio else videoRatio
                initCameraView()
            }
        }
    }

    /**
     * Forces photo mode under the same throttle and canRun checks as changeVideoMode, but leaves
     * the preview mode, saved preferences and tune settings alone.
     */
    fun switchToPhotoMode() {
        if (!CommonUtils.isWithinThrottle(500L) && canRun()) {
            if (!ready) {
                return
            }
            videoMode = false
            if (!hintShown) {
                hintShown = true
                notifyRefresh()
            }
            val context = pageContext
            context.sensorController.sendTopMenuEvent()
            syncCameraState()
            if (!videoMode) {
                val mode = cameraMode
                val menuState = context.sensorController
                if (mode == 1001) {
                    menuState.guideState.cameraState.selectMode(5)
                } else if (mode == 1003) {
                    menuState.guideState.cameraState.selectMode(0)
                } else if (context.shootModeController.shutterState.isPhotoMode()) {
                    val flashPanel = menuState.guideState.cameraState
                    val flashMode = flashPanel.selectedIndex
                    if (flashMode == 2 || flashMode == 3 || flashMode == 4) {
                        flashPanel.selectMode(1)
                    }
                }
            }
        }
    }

    fun refreshCaptureMode() {} // old camera page: the recipe reset's capture-mode refresh carries no job here

    /** Old camera page: the AWB panel's AI portrait choice; nothing reads it. */
    @JvmField
    var useAi: Boolean = false

    fun changeFilterModelByAiState() {} // old camera page: the AI portrait choice changes no filter model here

    /** The focus view follows the focus lock state: that state posts the refresh. */
    fun updateFocusView(focusState: FocusLockState) = focusState.refresh()

    fun refresh() {
        if (!hasCameraPermission()) {
            return
        }
        filterModel.toString()
    }

    /**
     * Starts a video recording, or ends one that is running. Ending requires pendingRecordStop.
     * Starting checks storage, canRun and readiness, logs resolution and frame rate, sets the
     * page's recording states, and builds the media bean from the recorder size and ratio. The
     * bean is handed to CameraMediaSaveTask after 100 ms.
     */
    fun onRecordVideoClick() {
        if (!hasCameraPermission()) {
            ToastUtils.show(2131888528)
            return
        }
        if (isRecordingVideo()) {
            if (pendingRecordStop) {
                stopRecordingVideo()
                pendingRecordStop = false
            }
            return
        }
        Log.e("RefactorCameraAreaViewS", "onRecordVideoClick: open")
        Analytics.log("\u89c6\u9891\u62cd\u6444\u603b\u6b21\u6570")
        // With too little space, the grid controller shows its storage message and locks, and no
        // recording state is changed.
        if (!StorageInfo.hasEnoughSpace(0L)) {
            val toastState = pageContext.updateController.gridController
            toastState.index = 2131886431
            toastState.lock()
            return
        }
        pageContext.sensorController.recordPanel.storageTip.visible = false
        if (!canRun()) {
            return
        }
        if (!ready) {
            return
        }
        val context = pageContext
        if (context.shootModeController.lensController.cameraFilterModel.getFilterId() != -1) {
            FilterStats.onFilterShoot()
        }
        val videoSettings = context.sensorController.guideState.frameRateState
        // An idle mode logs as 720p. Modes 1 and 2 log 1080p and 2K, and the mode-three check logs
        // 4K.
        if (videoSettings.isModeIdle()) {
            Analytics.log("\u62cd\u6444_\u89c6\u9891_\u5206\u8fa8\u7387_720")
        } else {
            val resolution = videoSettings.mode
            if (resolution == 1) {
                Analytics.log("\u62cd\u6444_\u89c6\u9891_\u5206\u8fa8\u7387_1080")
            } else if (resolution == 2) {
                Analytics.log("\u62cd\u6444_\u89c6\u9891_\u5206\u8fa8\u7387_2k")
            } else if (videoSettings.isModeThree()) {
                Analytics.log("\u62cd\u6444_\u89c6\u9891_\u5206\u8fa8\u7387_4k")
            }
        }
        Analytics.logDetail("\u6444\u50cf_\u5e27\u7387_" + videoSettings.frameRate)
        if (filterModel.isUseBeautyMode()) {
            Analytics.log("\u76f8\u673a_\u7f8e\u989c_\u89c6\u9891")
        }
        applySettings()
        reportTuneStats()
        reportFilterStats()
        val albumState = context.recentMediaController
        // These album, top menu, lens and bottom bar flags are what stopAllCaptureFlows turns back
        // off.
        albumState.recording = true
        albumState.bottomMenuEvent()
        val menuState = context.sensorController
        menuState.isRecording = true
        val owner = menuState.pageContext
        owner.sensorController.guideState.applyPending()
        owner.sensorController.cameraState.stopAll()
        menuState.sendTopMenuEvent()
        val filterState = context.shootModeController.lensController
        filterState.isShooting = true
        filterState.refresh()
        context.bottomBarController.sendBottomParamsEvent()
        // capturing is set before the view starts recording, so canRun already blocks other
        // actions by the time recording begins.
        capturing = true
        cameraController!!.setRecordingVideoState(true)
        val frameRate = pageContext.sensorController.guideState.frameRateState.frameRate
        cameraController!!.setCaptureVideoFrameRate(frameRate)
        val assist = pageContext.sensorController.cameraState.assistantState
        if (assist.active) {
            Analytics.log("\u62cd\u6444\u8f85\u52a9_\u76f4\u65b9\u56fe_\u62cd\u6444\u6b21\u6570")
        }
        if (assist.ready) {
            Analytics.log("\u62cd\u6444\u8f85\u52a9_\u6591\u9a6c\u7eb9_\u62cd\u6444\u6b21\u6570")
        }
        if (assist.dirty) {
            Analytics.log("\u62cd\u6444\u8f85\u52a9_\u5cf0\u503c\u5bf9\u7126_\u62cd\u6444\u6b21\u6570")
        }
        CameraMediaManager.getInstance()
        val separator = File.separator
        val videoPath = MediaUtil.PROJECTS_DIR + separator + "ORIGINAL" + separator + System.currentTimeMillis() + ".mp4"
        val thumbPath = MediaUtil.VIDEO_THUMBS_DIR + separator + System.currentTimeMillis() + ".jpg"
        MiscUtils.ensureDir(File(videoPath).parent)
        MiscUtils.ensureDir(File(thumbPath).parent)
        val bean = CameraMediaBean(videoPath, "ORIGINAL", System.currentTimeMillis(), 1)
        bean.setIsoValue(filterModel.iso)
        bean.setShutterSpeedValue(filterModel.exposureTime)
        val minZoom = cameraController!!.cameraConfig!!.minZoom
        val curZoomIntensity = cameraController!!.curZoomIntensity
        val maxZoom = cameraController!!.cameraConfig!!.maxZoom
        bean.setZoomValue((maxZoom - cameraController!!.cameraConfig!!.minZoom) * curZoomIntensity + minZoom)
        bean.setVideoFps(pageContext.sensorController.guideState.frameRateState.frameRate)
        bean.setFilterId(pageContext.shootModeController.lensController.cameraFilterModel.getFilterId())
        val model: _2ndLMenuTuneImportedLutModel? = FilterLutRepository.findImportedLutById(bean.getFilterId())
        if (model != null) {
            bean.setCustomPribeNo(model.name)
        }
        // The recorder's shorter and longer sides are taken first, whatever its orientation.
        val recorderWidth = cameraController!!.videoCapture!!.videoWidth
        var min = Math.min(recorderWidth, cameraController!!.videoCapture!!.videoHeight)
        val recorderWidth2 = cameraController!!.videoCapture!!.videoWidth
        val max = Math.max(recorderWidth2, cameraController!!.videoCapture!!.videoHeight)
        val rotation = orientation
        // One media side is the short side, and the other is the short side scaled to the ratio.
        // Example with a 1920 by 1080 recorder and orientation 0: 1104 gives 1080 by 1620, 1103
        // gives 1080 by 1080, and 1101 or 1102 give 1080 by 1920. For 1105 the first side is
        // round(1920 / 2.35) = 817 and the other is 1920.
        if (rotation in 226..314 || rotation in 46..134) {
            bean.setHeight(if (ratioType == 1105) (max / 2.35f).roundToInt() else min)
            when (ratioType) {
                1103 -> {
                }
                1104 -> min = (min * 1.5f).roundToInt()
                1106 -> min = RatioMath.scale(min, 4.0f, 3.0f)
                1107 -> min = RatioMath.scale(min, 16.0f, 9.0f)
                1108 -> min = RatioMath.scale(min, 3.0f, 2.0f)
                else -> min = max
            }
            bean.setWidth(min)
        } else {
            bean.setWidth(if (ratioType == 1105) (max / 2.35f).roundToInt() else min)
            when (ratioType) {
                1103 -> {
                }
                1104 -> min = (min * 1.5f).roundToInt()
                1106 -> min = RatioMath.scale(min, 4.0f, 3.0f)
                1107 -> min = RatioMath.scale(min, 16.0f, 9.0f)
                1108 -> min = RatioMath.scale(min, 3.0f, 2.0f)
                else -> min = max
            }
            bean.setHeight(min)
        }
        Log.e("RefactorCameraAreaViewS", "onRecordVideoClick: orientation" + orientation)
        bean.setVideoThumbPath(thumbPath)
        bean.setPath(videoPath)
        pageContext.shootModeController.recordingState.start()
        // The bit rate is estimated at 30 fps for the bean's size, with factor 0.38 on high-end
        // devices and 0.25 on others.
        val bitrate: Int = if (DeviceCapability.instance.isHighEnd()) {
            ExportConfig.estimateBitRate(0.38f, 30.0f, bean.getWidth(), bean.getHeight())
        } else {
            ExportConfig.estimateBitRate(0.25f, 30.0f, bean.getWidth(), bean.getHeight())
        }
        // Estimated recording time left, keeping 100 MB of storage free.
        val externalStorageDirectory = Environment.getExternalStorageDirectory()
        // For example, 1,104,857,600 bytes available leaves 1,000,000,000 bytes. Times 0.9 times 8
        // gives 7.2e9 bits, and at 10,000,000 bps times 1.4 that is about 514 seconds.
        val seconds: Long = ((StatFs(externalStorageDirectory.path).availableBytes * 1.0f - 104857600) * 0.9f * 8 / (bitrate * 1.4f)).toLong()
        ThreadUtil.postDelayed(100L, CameraMediaSaveTask(this, bean, seconds))
    }

    /**
     * Ends a capture. It clears capturing and, on the front camera, removes the screen flash and
     * restores brightness if the view's flash mode is still 1002 or 1001.
     */
    fun finishCapture() {
        capturing = false
        if (useFrontCamera) {
            val controller = cameraController!!
            if (controller.getFlashMode() == 1002 || controller.getFlashMode() == 1001) {
                val context = pageContext
                context.shootModeController.frontFlashState.disable()
                if (context.activity != null) {
                    ScreenBrightness.restore(context.activity)
                }
            }
        }
    }

    companion object {
        /**
         * Filled by each CameraAreaView2 constructor, so it stays empty until the first instance
         * is created.
         */
        @JvmField
        val SIZE_LABEL_MAP: HashMap<SizePreset, String> = HashMap()

        @JvmStatic
        fun saveVideoFramesWithDefaults(cameraAreaView: CameraAreaView2, mediaBean: CameraMediaBean, flags: Int) {
            // Bit 2 of flags marks the media as skipped. No premium flag or vip resources are
            // passed.
            cameraAreaView.saveVideoFrames(mediaBean, (flags and 2) != 0, false, null)
        }

        /**
         * Turns off the recording flags set in onRecordVideoClick and sends the matching events.
         * It leaves capturing and the CameraView untouched.
         */
        @JvmStatic
        fun stopAllCaptureFlows(cameraAreaView: CameraAreaView2) {
            val context = cameraAreaView.pageContext
            val albumState = context.recentMediaController
            albumState.recording = false
            albumState.bottomMenuEvent()
            val menuState = context.sensorController
            menuState.isRecording = false
            menuState.sendTopMenuEvent()
            val states = context.shootModeController
            val filterState = states.lensController
            filterState.isShooting = false
            filterState.refresh()
            context.bottomBarController.sendBottomParamsEvent()
        }

        @JvmStatic
        fun applyWatermark(src: Bitmap, params: WatermarkParams): Bitmap? {
            // An offscreen EGL surface the size of the source bitmap is made current first, so the
            // GL calls in the watermark processor have a context on this thread.
            val egl = EglCore()
            val surface: EGLSurface = egl.createOffscreenSurface(src.width, src.height)
            egl.makeCurrent(surface)
            try {
                // Null when the chosen watermark has no renderer.
                return WatermarkBitmapProcessor.applyWatermark(src, params)
            } finally {
                // A Throwable from releasing the GL context is ignored, so the EGL surface and
                // core are still released.
                try {
                    GlContext.releaseCurrent()
                } catch (e: Throwable) {
                }
                egl.makeNothingCurrent()
                egl.releaseSurface(surface)
                egl.release()
            }
        }

        /**
         * Builds watermark parameters from the saved watermark frame, merged with its cached
         * custom data, and from EXIF data filled from the media bean. The size info fields are
         * then set from the arguments: width and orientation from ratioType, height and bitDepth
         * from overlayHeight, and fileSize from timestamp.
         */
        @JvmStatic
        fun buildWatermarkParams(ratioType: Int, overlayHeight: Int, timestamp: Long, mediaBean: CameraMediaBean): WatermarkParams {
            val wp = WatermarkParams()
            val frameId: String = WatermarkPrefs.watermarkId
            val model = FrameModel()
            model.setFrameId(frameId)
            val customModel = FrameModelCache.getMergedFrameModel(frameId)
            FrameModelHelper.resetFrameModel(model)
            FrameModelHelper.applyCustomData(model, customModel)
            // For the "w14" frame, the focal length, aperture, shutter and ISO entries are removed
            // before translation.
            if ("w14" == frameId) {
                model.getParameters().remove("watermark_photo_info_focal")
                model.getParameters().remove("watermark_photo_info_aperture")
                model.getParameters().remove("watermark_photo_info_shutter")
                model.getParameters().remove("watermark_photo_info_iso")
            }
            val metadata: ExifInfoBean = ExifHelper.newDefaultExif()
            ExifHelper.fillExifInfo(metadata, mediaBean)
            WatermarkParamsTranslator.applyFrameParams(wp, model, metadata, null, ratioType, overlayHeight)
            val sizeInfo = wp.getSizeStrInfoBean()
            sizeInfo.width = ratioType
            sizeInfo.height = overlayHeight
            sizeInfo.fileSize = timestamp
            sizeInfo.orientation = ratioType
            sizeInfo.bitDepth = overlayHeight
            return wp
        }

        @JvmStatic
        fun hasCameraPermission(): Boolean {
            // 0 is PackageManager.PERMISSION_GRANTED, so this is true only when the camera
            // permission is granted.
            return PermissionUtils.checkSelfPermission(AppContextHolder.context, "android.permission.CAMERA") == 0
        }

        @JvmStatic
        fun isFlagshipMode(): Boolean {
            // True only at performance level 3.
            return DeviceCapability.instance.performanceLevel() == 3
        }

        /**
         * Saves a captured photo. Bit 4 of [flags] marks the media as skipped, bit 8 forces
         * a single shot and bit 0x10 drops the unprocessed bitmap.
         */
        @JvmStatic
        fun saveOriginalPhoto(
            cameraAreaView: CameraAreaView2,
            original: Bitmap,
            jpegData: ByteArray,
            continuous: Boolean,
            effectBitmap: Bitmap?,
            flags: Int,
        ) {
            // Fills a CameraMediaBean for the shot from the filter model, the zoom and the page
            // controllers. It saves the optional no-effect bitmap, then the main image, and only
            // after the main image is written posts PhotoSaveRunnable to the main thread.
            var usePreset = false
            val skipMedia = (flags and 4) != 0
            var continuousPhoto = continuous
            if ((flags and 8) != 0) {
                continuousPhoto = false
            }
            var exif: ExifInterface? = null
            val noEffectBitmap: Bitmap? = if ((flags and 0x10) != 0) null else effectBitmap
            val cameraDir = MediaUtil.PROJECTS_DIR
            val separator = File.separator
            // Both paths are built from separate clock reads under the projects directory's
            // Original folder, and the no-effect file takes a "withouteffect" suffix.
            val effectPath = cameraDir + separator + "Original" + separator + System.currentTimeMillis() + ".jpg"
            val noEffectPath = cameraDir + separator + "Original" + separator + System.currentTimeMillis() + "withouteffect.jpg"
            val lastMedia = CameraMediaBean(effectPath, "Original", System.currentTimeMillis(), 0)
            lastMedia.setOriginalEffectPath(effectPath)
            val model = cameraAreaView.filterModel
            lastMedia.setIsoValue(model.iso)
            lastMedia.setShutterSpeedValue(1.0f)
            val controller = cameraAreaView.cameraController
            if (controller != null) {
                val minZoom = controller.cameraConfig!!.minZoom
                val curZoomIntensity = controller.curZoomIntensity
                val maxZoom = controller.cameraConfig!!.maxZoom
                lastMedia.setZoomValue((maxZoom - controller.cameraConfig!!.minZoom) * curZoomIntensity + minZoom)
            }
            lastMedia.setNew(true)
            val context = cameraAreaView.pageContext
            lastMedia.setIsoValueString(context.bottomBarController.exposureHelper.formatIso())
            lastMedia.setSsValueString("")
            lastMedia.setHeight(original.height)
            lastMedia.setWidth(original.width)
            lastMedia.setFilterId(context.shootModeController.lensController.cameraFilterModel.getFilterId())
            lastMedia.setContinuousPhoto(continuousPhoto)
            val lutModel: _2ndLMenuTuneImportedLutModel? = FilterLutRepository.findImportedLutById(lastMedia.getFilterId())
            if (lutModel != null) {
                lastMedia.setCustomPribeNo(lutModel.name)
            }
            // Presets are marked only for single shots. A recipe counts when it names a preset
            // other than -1.
            var recipeHasPreset = false
            if (model.recipeId != -1) {
                val recipe: CameraRecipeBean? = CameraRecipeManager.getRecipe(model.recipeId)
                if (recipe != null && recipe.presetId != -1) {
                    recipeHasPreset = true
                }
            }
            if (recipeHasPreset || model.presetId != -1) {
                if (!continuousPhoto) {
                    usePreset = true
                }
            }
            lastMedia.setUsePreset(usePreset)
            lastMedia.setUseSolvoVex(model.isUseVelvaNix)
            if (lastMedia.isUsePreset()) {
                // A preset chosen directly takes priority over the recipe's preset.
                if (model.presetId != -1) {
                    lastMedia.setPresetId(model.presetId)
                } else if (model.recipeId != -1) {
                    val bean: CameraRecipeBean? = CameraRecipeManager.getRecipe(model.recipeId)
                    if (bean != null) {
                        lastMedia.setPresetId(bean.presetId)
                    }
                }
            }
            // EXIF is parsed from the JPEG bytes. When parsing throws an IOException, exif stays
            // null and is passed on as null.
            val stream = ByteArrayInputStream(jpegData)
            try {
                exif = ExifInterface(stream)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // The no-effect path is recorded only when that bitmap exists, is valid and saved.
            // Otherwise the bean has no such path.
            if (noEffectBitmap != null && BitmapUtils.isValid(noEffectBitmap) && BitmapRecycler.save(noEffectBitmap, noEffectPath)) {
                lastMedia.setNoEffectPath(noEffectPath)
            }
            // PhotoSaveRunnable is posted only if the main file was written. On failure the shot
            // produces no media entry.
            if (BitmapRecycler.save(original, effectPath)) {
                ThreadUtil.postOnMain(PhotoSaveRunnable(cameraAreaView, continuousPhoto, lastMedia, exif, jpegData, original, skipMedia))
            }
        }
    }

    /**
     * Turns a ratio code into its display text. Any code without a case, 1101 included, shows
     * "3:4".
     */
    object RatioLabel {
        @JvmStatic
        fun getRatioText(ratioType: Int): String {
            return when (ratioType) {
                1102 -> "9:16"
                1103 -> "1:1"
                1104 -> "2:3"
                1105 -> "1:2.35"
                1106 -> "4:3"
                1107 -> "16:9"
                1108 -> "3:2"
                else -> "3:4"
            }
        }
    }
}
