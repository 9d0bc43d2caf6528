package com.weltetec.depthEditor.app.page.camera.mvi

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.viewModelScope
import app.dslr.render.CameraRenderModel2
import app.camera.res.CameraResPaths
import app.prefs.WatermarkPrefs
import analytics2.Analytics
import camera.savepath.CameraSaveSettings
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.camera.manager.CameraBeautyPaletteData
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import util.PathHelpers
import util.ViewHelpers
import kotlin.math.abs

/**
 * Camera page view model that handles beauty-palette and exposure actions before passing the rest
 * to CameraViewModel. Its single beautyParams instance is changed in place and then re-sent with
 * PCameraRenderModelUpdateEvent.
 */
class BeautyPaletteViewModel(
) : CameraViewModel(

) {
    var firstDayEntered: Boolean? = null

    var savedIntValue: Int? = null

    var savedFloatValue: Float? = null

    var savedFlag: Boolean? = null

    var isMovieFlashOn: Boolean = false

    var cameraModeActive: Boolean = false

    var isFaceDetected: Boolean = false

    /**
     * This instance is shared: every render update sends this same object, so a field change only
     * takes effect after the next PCameraRenderModelUpdateEvent. For exposureTime, iso and
     * exposure, 0.5f is the reset midpoint.
     */
    val beautyParams = CameraRenderModel2()

    val cameraState = MutableStateFlow(PCameraSharedViewState())

    val zoomState = MutableStateFlow(CameraBottomParamsViewState2())

    val captureStateFlow = MutableStateFlow(BaseShowViewState(false))

    val ambientGuideState = MutableStateFlow(BaseShowViewState(false))

    val colorPaletteState = MutableStateFlow(BeautyPaletteViewState())

    val beautyParamsState = MutableStateFlow(PCameraFaceViewState())

    val isProcessing = AtomicBoolean(false)

    lateinit var actionFlows: Map<CameraEventKey, kotlinx.coroutines.flow.m_2<out ShowableState>>

    var currentFloatValue: Float = 0f

    override fun handleAction(action: CameraAction3) {
        val intent = action
        when (intent) {
            is CameraAction3.SaveLivePhotoInPreviewAction -> {
                viewModelScope.launch(Dispatchers.Default) {
                    saveLivePhotoInPreview(intent.cameraMediaBean)
                }
            }
            is CameraAction3.SaveImageWithWatermarkInPreviewAction -> {
                Analytics.report("相机_付费保存页_关闭开关_保存")
                val cameraMediaBean = intent.cameraMediaBean
                val bitmap: Bitmap
                // The bean's path and useNoEffectPath are set to match the file that gets decoded,
                // so the saved record points at the same image.
                if (intent.useEffect) {
                    cameraMediaBean.path = cameraMediaBean.originalEffectPath
                    cameraMediaBean.useNoEffectPath = false
                    bitmap = BitmapFactory.decodeFile(cameraMediaBean.originalEffectPath)
                } else {
                    cameraMediaBean.path = cameraMediaBean.noEffectPath
                    cameraMediaBean.useNoEffectPath = true
                    bitmap = BitmapFactory.decodeFile(cameraMediaBean.noEffectPath)
                }
                processPhoto(
                    cameraMediaBean,
                    intent.exifInterface,
                    bitmap,
                    intent.bytes
                )
            }
            is CameraAction3.SaveVipImageInPreviewAction -> {
                val cameraMediaBean = intent.cameraMediaBean
                // The bean is switched to the effect image before the save is launched on IO.
                cameraMediaBean.path = cameraMediaBean.originalEffectPath
                cameraMediaBean.useNoEffectPath = false
                cameraMediaBean.vipRemain = true
                viewModelScope.launch(Dispatchers.IO) {
                    saveVipImageInPreview(intent)
                }
            }
            is CameraAction3.SaveAction -> {
                viewModelScope.launch(Dispatchers.Default) {
                    notifyMediaSaved(intent)
                }
            }
            CameraAction3.ClickFocusAndExposureViewLockExposureAction -> {
                val item = focusExposureState.value
                val old = item.isLockExposure
                val new = !old
                // Locking applies the current exposure time as a manual level, while unlocking
                // returns exposure to the reset midpoint.
                if (new) {
                    applyExposure(beautyParams.exposureTime)
                } else {
                    resetLutIntensity()
                }

                updateState(focusExposureState) { it.copy(isLockExposure = new) }
            }
            is CameraAction3.ClickFocusAndExposureViewLockFocusAction -> {
                val item = focusExposureState.value
                val old = item.isLockFocus
                val new = !old
                // Unlocking focus sends zero intensity and re-focuses at the tapped point.
                if (!new) {
                    sendEvent(CameraEvent4.UpdateCameraFocusIntensityEvent(0f))
                    sendEvent(CameraEvent4.UpdateCameraFocusPointEvent(intent.x, intent.y))
                }
                updateState(focusExposureState) { it.copy(isLockFocus = new) }
            }
            CameraAction3.ClickFocusAndExposureViewUnlockAction -> {
                resetLutIntensity()
                updateState(focusExposureState) { it.copy(isLockExposure = false, isLockFocus = false) }
            }
            is CameraAction3.ClickFocusAndExposureViewHideFocusAction -> {
                sendEvent(CameraEvent4.UpdateCameraFocusIntensityEvent(-0.5f))
                sendEvent(CameraEvent4.UpdateCameraFocusPointEvent(intent.x, intent.y))
                updateState(focusExposureState) { it.copy(isLockFocus = false) }
            }
            is CameraAction3.ChangeFocusAndExposureViewExposureAction -> {
                beautyParams.exposure = intent.exposure
                Log.e("TAG", "ChangeFocusAndExposureViewExposureAction: ${beautyParams.exposure}")
                sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
            }
            CameraAction3.HideExposureControlLineAction -> {
                updateState(focusExposureState) {
                    it.copy(
                        hideExposureControlLine = true,
                        exposure = beautyParams.exposure
                    )
                }
            }
            CameraAction3.ShowExposureControlLineAction -> {
                updateState(focusExposureState) {
                    it.copy(
                        hideExposureControlLine = false,
                        exposure = beautyParams.exposure
                    )
                }
            }
            CameraAction3.ClickShutterAction -> {
                // While the beauty or palette panel is open, the shutter only records a deferred
                // shot instead of capturing now.
                if (beautyParamsState.value.show || colorPaletteState.value.show) {
                    deferredTakePhoto = true
                } else {
                    super.handleAction(intent)
                }
            }
            else -> super.handleAction(intent)
        }
    }

    fun processPhoto(mediaBean: CameraMediaBean, exif: ExifInterface, bitmap: Bitmap, bytes: ByteArray?) {
        // The watermark preference is read before the coroutine starts, so the save uses the value
        // in effect when the call was made.
        val autoSaveWithWatermark = WatermarkPrefs.autoSaveWithWatermark
        // The bean is kept as lastMediaBean only when photos are saved into the app, either alone
        // or together with another location.
        if (CameraSaveSettings.isSavePhotoToApp() || CameraSaveSettings.isSavePhotoToBoth()) {
            lastMediaBean = mediaBean
        }
        viewModelScope.launch(Dispatchers.IO) {
            saveCapturedPhoto(
                exif,
                mediaBean,
                autoSaveWithWatermark,
                bitmap,
                bytes,
            )
        }
    }

    override fun handleCaptureEvent(action: CameraPanelAction) {
        when (action) {
            CameraPanelAction.CameraPanelFirstAction -> {
                // retry until the hidden state is stored without a concurrent change
                var old: BaseShowViewState
                do {
                    old = firstPanelState.value as BaseShowViewState
                } while (!ViewHelpers.emitState(old, false, firstPanelState, old))
                // Pending tasks run only after the first panel has been stored as hidden.
                runPendingTasks()
            }
            CameraPanelAction.CameraPanelSecondAction -> {
            }
            CameraPanelAction.CameraPanelFourthAction -> {
                var old: BaseShowViewState
                do {
                    old = captureStateFlow.value
                } while (!ViewHelpers.emitState(old, false, captureStateFlow, old))
            }
            CameraPanelAction.CameraPanelThirdAction -> {
                var old: BaseShowViewState
                do {
                    old = ambientGuideState.value
                } while (!ViewHelpers.emitState(old, false, ambientGuideState, old))
            }
        }
    }

    fun resetLutIntensity() {
        // Runs once until resetDone is cleared again. A repeated call only re-sends the current
        // render model.
        if (!resetDone) {
            resetDone = true
            // With LUT support the LUT paths are dropped. Otherwise the paths stay and only their
            // intensities go to zero.
            if (lutSupported) {
                sendEvent(CameraEvent4.ShowFocusPanelEvent)
                beautyParams.exposureTimeLutParams.lutPath = null
                beautyParams.exposureTimeLutParams.intensity = 0f
                beautyParams.isoLutParams.lutPath = null
                beautyParams.isoLutParams.intensity = 0f
            } else {
                beautyParams.exposureTimeLutParams.intensity = 0f
                beautyParams.isoLutParams.intensity = 0f
            }

            beautyParams.exposureTime = 0.5f
            beautyParams.iso = 0.5f
        }
        // Sent on every call, including when the reset itself was skipped.
        sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
    }

    override fun handleEvent(action: CameraAction6) {
        val event = action
        when (event) {
            CameraAction6.TakePhotoAction -> {
                sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
            }
            is CameraAction6.FinishRecordVideoAction -> {
                if (isLiveEnabled()) {
                    val mediaBean = event.cameraMediaBean
                    val renderModel = event.cameraRenderModel as CameraRenderModel2
                    viewModelScope.launch(kotlinx.coroutines.Dispatchers.Main) {
                        saveLiveMedia(mediaBean, renderModel)
                    }
                    reportShootAnalytics()
                }
            }
            is CameraAction6.StartRecordVideoAction -> {
                capturing = false
                val mapModel = mapTimerMode(flashState.value.timerMode)
                if (cameraState.value.isFrontCamera && mapModel == 1002) {
                    updateState(showStateFlow, ShowStateResetUpdater)
                    viewModelScope.launch(Dispatchers.Main) {
                        val pair = application.ext.changeActivity()
                        if (pair != null) {
                            Nav.goMainActivity(pair)
                        }
                    }
                }
            }
            is CameraAction6.GeneratePhotoAction -> {
                val withoutEffectBitmap = event.withoutEffectBitmap
                val renderModel = event.cameraRenderModel
                val bytes = event.bytes
                val direction = event.oriBitmap
                (renderModel as? CameraRenderModel2 ?: beautyParams).let {
                    savePhoto(direction, withoutEffectBitmap, bytes, it)
                }
            }
            CameraAction6.ReceiveBackPressAction -> {
                if (isLiveEnabled()) {
                    takeLivePhoto()
                } else {
                    onCaptureFinished()
                }
            }
            is CameraAction6.AfterCameraConfigInitAction -> {
                updateSupportedSizes(
                    event.supportOutputSizes,
                    event.supportVideoQualities
                )
                sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
                if (isFaceDetected) {
                    // The face flag is used once. Clearing resetDone first forces
                    // resetLutIntensity to do a full reset rather than only re-sending the model.
                    isFaceDetected = false
                    resetDone = false
                    resetLutIntensity()
                    beautyParams.exposure = 0.5f
                    sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
                }
            }
            is CameraAction6.ReceiveLiveSsValueAction -> {
                if (!lutSupported) {
                    return
                }
                // The live shutter value is mapped into 0..1 across the supported range, and only
                // while no manual exposure is applied (resetDone). For example, range 100..1100
                // with ssValue 600 gives 0.5. The result is not clamped.
                val range = exposureTimeRange ?: return
                if (!resetDone) {
                    return
                }
                val start = range.lower
                val end = range.upper
                val duration = end - start
                beautyParams.exposureTime =
                    (event.ssValue - start) * 1.0f / duration
            }
            is CameraAction6.ReceiveLiveIsoValueAction -> {
                if (!lutSupported) {
                    return
                }
                // Same normalisation for ISO. For example, range 100..800 with isoValue 450 gives
                // 0.5.
                val range = isoRange ?: return
                if (!resetDone) {
                    return
                }
                val start = range.lower
                val end = range.upper
                val duration = end - start
                beautyParams.iso =
                    (event.isoValue - start) * 1.0f / duration
            }
            is CameraAction6.CancelRecordVideoAction -> {
                if (isLiveEnabled()) {
                    takeLivePhoto2()
                } else {
                    takePhoto()
                }
            }
            is CameraAction6.MoveFocusAction -> {
                sendEvent(CameraEvent4.UpdateCameraFocusPointEvent(event.focusX, event.focusY, true))
            }
            is CameraAction6.OnFocusAction -> {
                resetOtherFlows(null)
                // A focus tap closes whichever of the palette or makeup panels is open, and resets
                // white balance when a bottom item is selected.
                if (colorPaletteState.value.show) {
                    handlePaletteAction(BeautyAction.RetryAction)
                } else if (beautyParamsState.value.show) {
                    handleMakeupAction(CameraAction.ResetAction)
                }
                if (zoomState.value.selectItemId != -1) {
                    onBottomParamsAction(CameraAction8.ResetAwbAction)
                }
            }
            CameraAction6.EnterPreviewAction -> {
                // Recording is stopped only on the first entry. The flag stays set afterwards, so
                // later entries skip the stop.
                if (!isProcessing.get()) {
                    sendEvent(CameraEvent4.StopVideoRecordEvent)
                }
                isProcessing.set(true)
            }
            CameraAction6.SwitchCameraAction -> {
                // Steps forward through the palette modes and wraps from the last back to the
                // first. If the current mode isn't found, it starts at index 0. With 3 models,
                // index 2 goes to 0.
                val paletteModels = CameraBeautyPaletteData.paletteModels
                var findIndex = -1
                for ((index, model) in paletteModels.withIndex()) {
                    if (model.mode == colorPaletteState.value.currentModel.mode) {
                        findIndex = index
                        break
                    }
                }
                val end = CameraBeautyPaletteData.paletteModels.lastIndex
                val targetIndex = if (findIndex == end) 0 else findIndex + 1
                // A copy is passed on so that the shared palette list entry is not the instance
                // being changed.
                val newModel = paletteModels[targetIndex].copy()
                handlePaletteAction(BeautyAction.ChangeModeAction(newModel))
                sendPageEvent(PageEvent.BeautyPaletteModeTipEvent(newModel.mode))
            }
            CameraAction6.StopCaptureAction -> {
                // Steps backward through the palette modes and wraps from the first to the last.
                // With 3 models, index 0 goes to 2.
                val paletteModels = CameraBeautyPaletteData.paletteModels
                var findIndex = -1
                for ((index, model) in paletteModels.withIndex()) {
                    if (model.mode == colorPaletteState.value.currentModel.mode) {
                        findIndex = index
                        break
                    }
                }
                val targetIndex =
                    if (findIndex == 0) CameraBeautyPaletteData.paletteModels.lastIndex else findIndex - 1
                val newModel = paletteModels[targetIndex].copy()
                handlePaletteAction(BeautyAction.ChangeModeAction(newModel))
                sendPageEvent(PageEvent.BeautyPaletteModeTipEvent(newModel.mode))
            }
            else -> super.handleEvent(event)
        }
    }

    fun applyExposure(level: Float) {
        beautyParams.exposureTime = level
        // Clearing resetDone makes the next resetLutIntensity do a full reset. It also stops live
        // shutter and ISO readings from overwriting this manual level.
        resetDone = false
        if (lutSupported) {
            sendEvent(CameraEvent4.UpdateCameraIsoIntensityEvent(beautyParams.iso))
            sendEvent(CameraEvent4.UpdateCameraSsIntensityEvent(level))
            beautyParams.exposureTimeLutParams.lutPath = null
            beautyParams.exposureTimeLutParams.intensity = 0f
        } else {
            // Maps level 0..1 to -1..1 around the 0.5 midpoint. For example, level 0.2 gives -0.6,
            // which selects the negative LUT at intensity 0.6. Level 0.5 selects the positive LUT
            // at intensity 0.
            val temp = (level - 0.5f) * 2
            val lutPath = PathHelpers.join(
                CameraResPaths.exposureTimePath,
                if (temp < 0f) "exposure_time_negtive.jpg" else "exposure_time_positive.jpg"
            )
            beautyParams.exposureTimeLutParams.lutPath = lutPath
            beautyParams.exposureTimeLutParams.intensity = abs(temp)
        }
        // The render update goes out before the flash is reset, and the flash change is made only
        // when camera permission is held.
        sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
        if (cameraState.value.haveCameraPermission) {
            updateState(
                flashState,
                ResetFlashState
            )
            sendEvent(CameraEvent4.SwitchFlashModeEvent(1003))
        }
    }

}
