package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import analytics2.Analytics
import android.graphics.PointF
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.weltetec.ccd.manager.TimerShootManager
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.ccd.model.SizeTypeSize
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.FilterLutRepository
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraBean
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopResolutionViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBottomMenuState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraColorPanelState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraPanelState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCenterPositionState
import com.weltetec.depthEditor.app.page.camera.mvi.DslrSharedViewState
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneImportedLutModel
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import common.CommonUtils
import app.context.DateUtils2
import util2.FileUtils2
import floatutil.FloatUtils
import geometry.GeometryUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.base.PageNavigator
import scale.ScaleUtils
import app.util3.StorageInfo
import app.toast.ToastUtils
import tracking.PageInfo
import tracking.VideoCameraTracker
import java.io.File
import java.util.Date
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * ViewModel for the DSLR camera page. It turns intents into state flow updates, records entry
 * flags and builds the media record for each video capture.
 */
class DslrCameraViewModel : CameraViewModel() {
    val cameraState: MutableStateFlow<DslrSharedViewState> = MutableStateFlow(DslrSharedViewState())
    val panelState: MutableStateFlow<DSLRCenterPositionState> = MutableStateFlow(DSLRCenterPositionState())
    val beautyPanelState: MutableStateFlow<DSLRBottomMenuState> = MutableStateFlow(DSLRBottomMenuState())


    lateinit var selectionState: MutableStateFlow<DSLRCameraPanelState>
    lateinit var beautyState: MutableStateFlow<DSLRBottomMenuState>
    lateinit var focusState: MutableStateFlow<DSLRCameraFocusState>
    lateinit var buttonCombinedFlow: Flow<ComboMenuState>
    lateinit var beautyParamsStateFlow: MutableStateFlow<DSLRCameraColorPanelState>

    lateinit var effectFlow: Flow<DSLRCameraStyleState>
    lateinit var zoomState: MutableStateFlow<DSLRCameraZoomState>
    lateinit var resolutionState: MutableStateFlow<CameraTopResolutionViewState>
    lateinit var eventChannel: FlowCollector<Any>
    lateinit var focusPoints: HashMap<Int, PointF>
    lateinit var beautyLevels: HashMap<Int, Map<Int, Int>>
    lateinit var cameraBeans: ArrayList<DSLRCameraBean>
    var captureInProgress = false

    var firstDayFlag: Boolean? = null
    var lastMedia: CameraMediaBean? = null
    var isPreviewing = false


    /**
     * Intents not matched below are ignored.
     */
    fun handleEvent(event: CameraIntent) {
        if (event is CameraIntent.UpdateCenterAreaPosition) {
            panelState.updateFlow(CenterAreaUpdate(event))
        } else if (event is CameraIntent.UpdateZoomValue) {
            updateCameraState(ZoomValueUpdate(event))
        } else if (event is CameraIntent.UpdateScale) {
            // Clamping before normalizing pins pinch scales outside zoomMin..zoomMax to the ends
            // of the range.
            var scale = GeometryUtils.clampFloat(event.scale, zoomMin, zoomMax).toDouble()
            scale =
                GeometryUtils.normalizeFloat(scale.toFloat(), zoomMin, zoomMax).toDouble()
            sendEvent(CameraEvent.UpdateCameraZoomIntensityEvent(scale.toFloat()))
            updateCameraState(ScaleUpdate(scale.toFloat()))
            refreshExposureLut()
        } else if (event is CameraIntent.JumpToPurchasePage) {
            val navigator = PageNavigator.Holder.instance
            val pageInfo = PageInfo("相机_拍摄页", event.features, event.params)
            PurchasePageContext(navigator, pageInfo).showThisPage()
        } else if (event is CameraIntent.UpdateZoomState) {
            beautyState.updateFlow(ZoomStateUpdate(event))
        }
    }

    override fun onEnterPage() {
        super.onEnterPage()
        val currentDate = Date()
        val format = "yyyy-MM-dd"

        // Only the first call on this instance reads these flags, and later returns to the page
        // keep the values decided then.
        if (firstDayFlag == null) {
            // The first visit stores false, so every later launch goes to the date check instead.
            firstDayFlag = SpHelper.mmkv.getBoolean("SP_KEY_DSLR_FIRST_TIME_ENTER", true)
            if (firstDayFlag == true) {
                SpHelper.putValue(
                    false,
                    "SP_KEY_DSLR_FIRST_TIME_ENTER"
                )
            } else {
                val dateString = SpHelper.mmkv.getString(
                    "SP_KEY_DSLR_FIRST_ENTER_DATE", null
                )
                // With a first-enter day D, a visit on D+1 sets newUserWithinDay and a visit after
                // D plus six days sets hdrEnabled, while other days set neither. Without a stored
                // date neither flag changes.
                if (dateString != null) {
                    val firstEnterDate = DateUtils2.parseDate(dateString, format)
                    val firstPlusOneDay: Date = DateUtils2.addDays(firstEnterDate, 1)
                    val beginLimitDate: Date = DateUtils2.addDays(firstEnterDate, 6)
                    if (DateUtils2.isSameDay(currentDate, firstPlusOneDay)) {
                        // 首次进入后的第二天
                        newUserWithinDay = true
                    } else if (currentDate.after(beginLimitDate)) {
                        // 首次进入已超过6天
                        hdrEnabled = true
                    }
                }
            }
        }

        // The default never matches today's formatted date, so a first visit counts as a new
        // active day.
        val lastEnterDateString = SpHelper.mmkv.getString(
            "SP_KEY_DSLR_LAST_ENTER_DATE", "1949-10-01"
        )
        val currentDateString = DateUtils2.formatDate(format, currentDate)
        // The daily-active event is logged at most once per calendar day, as rendered in this
        // format.
        if (!TextUtils.equals(lastEnterDateString, currentDateString)) {
            SpHelper.putValue(
                currentDateString,
                "SP_KEY_DSLR_LAST_ENTER_DATE"
            )
            Analytics.logEvent("相机_微单模式_每日活跃用户")
        }

        // The guide is tried only when no dialog was shown, and onNoEnterDialogShown runs only
        // when neither appears.
        if (!tryShowEnterDialog() && !tryShowEnterGuide()) {
            onNoEnterDialogShown()
        }
        updateCameraState(EnterPageStateLambda)

        val list = CameraMediaManager.getInstance().getUsefulPhotos()
        // An empty photo list sends null instead of indexing into the list.
        val event = AlbumThumbEvent.RefreshProjectAlbumThumbWithoutAnimationEvent(
            if (list.isEmpty()) null else list[0]
        )
        eventChannel.emitTo(event)

        if (captureInProgress) {
            // Cleared before launching so the next onEnterPage does not repeat the refresh and
            // toast.
            captureInProgress = false
            // Copied to a local so the coroutine uses the media read now even if lastMedia is
            // reassigned.
            val preMedia = lastMedia
            if (preMedia != null) {
                viewModelScope.launch {
                    eventChannel.emit(
                        AlbumThumbEvent.RefreshProjectAlbumThumbEvent(preMedia, true)
                    )
                    ToastUtils.show(R.string.camera_apply_preset_auto)
                }
            }
        }
    }

    override fun onRecordProgress(timeLeft: Long, isRecording: Boolean) {
        val event = AlbumThumbEvent.RefreshVipProjectAlbumRemainTimeEvent(
            timeLeft,
            isRecording
        )
        eventChannel.emitTo(event)
    }

    var newUserWithinDay = false
    var hdrEnabled = false
    fun startVideoRecording() {
        if (!cameraState.value.haveCameraPermission) {
            ToastUtils.show(R.string.video_camera_request_camera_permission_tips)
            return
        }
        if (!cameraState.value.cameraViewPrepared) return
        selectionState.updateFlow(ResetCameraStateLambda)

        resetStatesExcept(null)

        val currentState = beautyPanelState.value
        // A tap while recording in shoot mode 1 acts as stop. It returns without starting a new
        // recording, even when isPreviewing is already false.
        if (currentState.isRecording && currentState.cameraShootMode == 1) {
            if (isPreviewing) {
                sendEvent(CameraEvent.StopVideoRecordEvent)
                beautyPanelState.updateFlow(ResetModeStateLambda)
                stopPreview()
                isPreviewing = false
            }
            return
        }
        if (!StorageInfo.hasEnoughSpace(0L)) {
            warningState.updateFlow(ShowWarningStateLambda)
            return
        }
        if (!cameraState.value.cameraViewPrepared) return
        beautyPanelState.updateFlow(SetModeFlagStateLambda)
        sendEvent(CameraEvent.ChangeVideoFpsEvent(resolutionState.value.videoFps))
        gridState.updateFlow(ClearGridStateLambda)
        historyState.updateFlow(ClearHistoryStateLambda)
        filterState.updateFlow(ClearFilterStateLambda)
        timerState.updateFlow(ClearTimerStateLambda)

        panelClearState.updateFlow(ClearPanelStateLambda)
        maskState.updateFlow(ClearMaskStateLambda)

        val videoPath = FileUtils2.getFilePath(
            "camera/video/" + System.currentTimeMillis() + ".mp4"
        )
        val videoThumbPath = FileUtils2.getFilePath(
            "camera/image/" + System.currentTimeMillis() + ".jpg"
        )
        CommonUtils.ensureDirectory(File(videoPath).getParent())
        CommonUtils.ensureDirectory(File(videoThumbPath).getParent())
        val size: SizeTypeSize? = selectedSize
        val createTime = System.currentTimeMillis()
        val defaultPitch = "RELENS"
        val mode = 1
        val media = CameraMediaBean(videoPath, defaultPitch, createTime, mode)
        // The state keeps zoom as a fraction, and this maps it back to the absolute range, e.g.
        // 0.25 with a range of 1 to 5 gives 2.
        media.zoomValue = zoomMin + cameraState.value.zoomValue * (zoomMax - zoomMin)
        media.isoValueString = getIsoText()
        media.ssValueString = getShutterSpeedText()
        val lutModel: _2ndLMenuTuneImportedLutModel? = FilterLutRepository.findImportedLut(media.filterId)
        if (lutModel != null) {
            media.customPribeNo = lutModel.name
        }
        media.videoFps = resolutionState.value.videoFps
        media.videoThumbPath = videoThumbPath
        media.path = videoPath
        media.sizeTypeSize = size
        media.setVersionCode(CameraMediaBean.getLatestVersionCode())
        media.mode = 2
        var destWidth = 0
        var destHeight = 0
        var minSize = 0
        var maxSize = 0
        val ratio = cameraState.value.videoRatio

        // 根据画幅比例计算视频输出宽高
        destWidth = selectedSize!!.size.width
        destHeight = selectedSize!!.size.height
        var srcWidth = selectedSize!!.size.width
        var srcHeight = selectedSize!!.size.height
        when (ratio) {
            1103, 1104 -> {
                srcWidth = (destHeight / 3f * 4).toInt()
                destWidth = srcHeight
            }

            1105 -> {
                destWidth = (destWidth / 16f * 9).toInt()
            }

            1106, 1107, 1108 -> {
                srcWidth = (destWidth / 3f * 4).toInt()
            }

            else -> {
                destWidth = srcHeight
            }
        }
        // These are taken after the ratio adjustment, so 1920x1080 with ratio 1103 gives 1080 and
        // 1440.
        minSize = min(srcWidth, destWidth)
        maxSize = max(srcWidth, destWidth)

        val orientation = this.orientation
        // Orientation in [226, 315) or [46, 135) takes this branch. Every other value, including 0
        // and anything from 315 up, takes the other branch, which sets the same two values with
        // width and height swapped.
        val portrait = if (315 > orientation && orientation >= 226) true
        else 46 <= orientation && orientation < 135
        if (portrait) {
            // For ratio 1105 the first side is the long side divided by 2.35, e.g. 1920 / 2.35
            // rounds to 817. Otherwise it is the short side.
            media.setHeight(if (ratio == 1105) (maxSize / 2.35f).roundToInt() else minSize)
            when (ratio) {
                1103 -> {}

                1104 -> {
                    // 1104 stretches the short side by half, e.g. 1080 becomes 1620.
                    minSize = (minSize * 1.5f).roundToInt()
                }

                1106 -> {
                    minSize = ScaleUtils.scaleRound(minSize.toFloat(), 4f, 3f).toInt()
                }

                1107 -> {
                    minSize = ScaleUtils.scaleRound(minSize.toFloat(), 16f, 9f).toInt()
                }

                1108 -> {
                    minSize = ScaleUtils.scaleRound(minSize.toFloat(), 3f, 2f).toInt()
                }

                else -> {
                    // Ratio 1105 and any unlisted ratio land here, so the second side becomes the
                    // long side, e.g. 1920 against 817 or 1080.
                    minSize = maxSize
                }
            }

            media.setWidth(minSize)
        } else {
            media.setWidth(if (ratio == 1105) (maxSize / 2.35f).roundToInt() else minSize)
            when (ratio) {
                1103 -> {}

                1104 -> {
                    minSize = (minSize * 1.5f).roundToInt()
                }

                1106 -> {
                    minSize = ScaleUtils.scaleRound(minSize.toFloat(), 4f, 3f).toInt()
                }

                1107 -> {
                    minSize = ScaleUtils.scaleRound(minSize.toFloat(), 16f, 9f).toInt()
                }

                1108 -> {
                    minSize = ScaleUtils.scaleRound(minSize.toFloat(), 3f, 2f).toInt()
                }

                else -> {
                    minSize = maxSize
                }
            }

            media.setHeight(minSize)
        }
        viewModelScope.launch(Dispatchers.Default) {
            eventChannel.emit(media)
        }
        Analytics.logEvent("相机_微单模式_视频拍摄_点击")
        val fpsWord = resolutionState.value.videoFps.toString()
        VideoCameraTracker.trackVideoFps("相机_微单模式_视频拍摄_视频_帧率_$fpsWord")
        // Resolutions other than 0 to 3 send no resolution event.
        when (resolutionState.value.resolution) {
            0 -> {
                VideoCameraTracker.trackVideoResolution("720")
            }

            1 -> {
                VideoCameraTracker.trackVideoResolution("1080")
            }

            2 -> {
                VideoCameraTracker.trackVideoResolution("2K")
            }

            3 -> {
                VideoCameraTracker.trackVideoResolution("4K")
            }
        }
        // A missing camera or style, or an x, y or slider value that differs from the style
        // default, counts as non-default. A missing default strength is treated as 0.
        val currentCamera = cameraBeans.find { it.cameraId == selectionState.value.selectCameraId }
        if (currentCamera == null) {
            Analytics.logEvent("相机_微单模式_视频拍摄_调色盘_非默认参数")
        } else {
            val currentStyle = currentCamera.styleList.find { it.styleId == selectionState.value.selectStyleId }
            if (currentStyle == null) {
                Analytics.logEvent("相机_微单模式_视频拍摄_调色盘_非默认参数")
            } else {
                val defStrengthX = currentStyle.strengthMap["defStrengthX"] as Float? ?: 0f
                if (!FloatUtils.isAlmostEqual(defStrengthX, beautyParamsStateFlow.value.xProgress)) {
                    Analytics.logEvent("相机_微单模式_视频拍摄_调色盘_非默认参数")
                } else {
                    val defStrengthY = currentStyle.strengthMap["defStrengthY"] as Float? ?: 0f
                    if (!FloatUtils.isAlmostEqual(defStrengthY, beautyParamsStateFlow.value.yProgress)) {
                        Analytics.logEvent("相机_微单模式_视频拍摄_调色盘_非默认参数")
                    } else if (!FloatUtils.isAlmostEqual(currentStyle.sliderProgress, beautyParamsStateFlow.value.sliderProgress)) {
                        Analytics.logEvent("相机_微单模式_视频拍摄_调色盘_非默认参数")
                    } else {
                        Analytics.logEvent("相机_微单模式_视频拍摄_调色盘_默认参数")
                    }
                }
            }
        }
        if (isBeautyActive()) {
            Analytics.logEvent("相机_微单模式_视频_美颜_拍摄")
        }
    }

    fun takePhoto() {
        if (!cameraState.value.haveCameraPermission) {
            ToastUtils.show(R.string.video_camera_request_camera_permission_tips)
            return
        }
        if (!cameraState.value.cameraViewPrepared || isTakingPhoto) return

        resetStatesExcept(null)

        // A tap during the countdown shoots at once with a zero delay instead of starting another
        // countdown.
        if (isCountingDown) {
            sendEvent(CameraEvent.StartPhotoDelayTimeEvent(0))
            startLivePhoto()
            return
        }
        val countDownTimeSec =
            TimerShootManager.getInstance().getCountDownTimeSec(TimerShootManager.TYPE_DSLR)
        // Zero means no timer, so the shot starts immediately.
        if (countDownTimeSec != 0) {
            isCountingDown = true
            sendEvent(CameraEvent.StartPhotoDelayTimeEvent(countDownTimeSec))
        } else {
            startLivePhoto()
        }
    }
}
