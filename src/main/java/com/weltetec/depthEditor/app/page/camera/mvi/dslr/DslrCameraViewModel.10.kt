package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import analytics2.Analytics
import android.graphics.Bitmap
import android.graphics.PointF
import android.hardware.camera2.params.ColorSpaceTransform
import android.text.TextUtils
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.viewModelScope
import app.App
import beauty.BeautyParamsHelper
import capture.CaptureConfig
import com.weltetec.ccd.manager.TimerShootManager
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.NewCameraActivity
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView.DslrBeautyPresets
import com.weltetec.depthEditor.app.page.camera.manager.ColorTemperatureUtil
import com.weltetec.depthEditor.app.page.camera.manager.DslrCameraManager
import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraBean
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEffect
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraPanelState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraTopMoreFeatureState
import com.weltetec.depthEditor.app.page.camera.mvi.DslrBeautyPanelState
import com.weltetec.depthEditor.app.page.camera.mvi.DslrOverlayToastState
import com.weltetec.depthEditor.app.page.camera.mvi.DslrSharedViewState
import com.weltetec.depthEditor.app.serviceManager.MmkvManager
import com.tencent.mmkv.MMKV
import debug.DebugConfig
import download.DownloadResult
import floats.FloatUtils
import java.util.HashMap
import java.util.LinkedHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import numeric.MathUtils
import app.dslr.render.DslrCameraRenderModel
import thread.ThreadUtil
import toast.ToastUtil

class DslrCameraViewModel : CameraViewModel() {

    var animationStarted = false
    var autoBeautyApplied = false
    var brightness = 0f
    var pendingIndex: Int? = null
    val cameraState = MutableStateFlow(DslrSharedViewState(0))
    val exposureState2: MutableStateFlow<DSLRCameraTopMoreFeatureState>
    val animationState: MutableStateFlow<BaseShowViewState>
    val eventFlow: kotlinx.coroutines.flow.p_2<*>
    val selectionState: MutableStateFlow<DSLRCameraPanelState>
    val beautyState: MutableStateFlow<DslrBeautyPanelState>
    val focusState: MutableStateFlow<DslrOverlayToastState>
    val lensSettingsState: MutableStateFlow<LensSettingsState>
    val derivedFlow: kotlinx.coroutines.flow.g_2<*>
    val collectedFlow: kotlinx.coroutines.flow.f_2<*>
    val auxiliaryState: MutableStateFlow<*>

    // set rendering params
    val renderParams: DslrCameraRenderModel
    lateinit var focusPoints: HashMap<Int, PointF>
    lateinit var beautyLevels: HashMap<Int, Float>
    val adjustValuesByCamera: HashMap<Int, MutableMap<Int, Int>>
    var currentCameraId = 0

    fun takePhoto2() {
        // The camera-ready check comes before the capture check, so a tap during a camera switch
        // shows a toast instead of doing nothing.
        if (!cameraState.value.cameraReady) {
            ToastUtil.show(R.string.shot_switch_camera_doing)
            return
        }
        if (!cameraState.value.canCapture) {
            return
        }

        showPanel(null)

        // The event is logged before the isCapturing check, so taps made while a capture is
        // running are counted too.
        Analytics.logEvent("照片拍摄总次数")

        if (isCapturing) return
        // A second tap during a countdown clears the countdown display with 0 and captures at once
        // instead of waiting.
        if (isCountingDown) {
            sendEffect(CameraEffect.Countdown(0))
            capture()
        } else {
            // 显示倒计时
            val countdownTime =
                TimerShootManager.getInstance().getCountDownTimeSec(TimerShootManager.TYPE_DSLR)
            // A countdown of 0 means the timer is off, so the photo is taken without a countdown
            // effect.
            if (countdownTime != 0) {
                isCountingDown = true
                sendEffect(CameraEffect.Countdown(countdownTime))
            } else {
                capture()
            }
        }
    }

    fun playIntroAnimation() {
        // animationStarted limits the animation to once per view model. The stored flag is cleared
        // after the first play unless the user turned the animation on, so later sessions skip it.
        if (!animationStarted && MmkvManager.mmkv.getBoolean("SP_KEY_DSLR_ANIMATION_OPEN", true)) {
            animationStarted = true
            animationState.update {
                it.copy(
                    show = true,
                )
            }
            if (!MmkvManager.mmkv.getBoolean("SP_KEY_DSLR_USER_CLICK_ANIMATION_OPEN", false)) {
                MmkvManager.put(false, "SP_KEY_DSLR_ANIMATION_OPEN")
            }
        }
    }

    fun needVideoModeGuide(): Boolean {
        val mmkv: MMKV = MmkvManager.mmkv
        val isNewUser = mmkv.getBoolean("SP_KEY_APP_NEW_USER", false)
        // Users who are not new see the video guide unless the activation guide is on screen. New
        // users see it only once the enter count is above 1.
        if (!isNewUser) {
            val activity: NewCameraActivity? = activityRef.get()
            if ((activity == null || !activity.isActivationGuideShowing)
                && !MmkvManager.mmkv.getBoolean("SP_KEY_DSLR_VIDEO_MODE_ACTIVATION_HAS_SHOW", false)
                && CameraViewModel.isGuideEnabled()
            ) {
                videoGuideState.update { it.copy(show = true) }
                return true
            }
        } else if (mmkv.getInt("SP_KEY_DSLR_ENTER_TIME_CN5_4", 0) > 1
            && !MmkvManager.mmkv.getBoolean("SP_KEY_DSLR_VIDEO_MODE_ACTIVATION_HAS_SHOW", false)
            && CameraViewModel.isGuideEnabled()
        ) {
            videoGuideState.update { it.copy(show = true) }
            return true
        }
        return false
    }

    fun needActivationGuide(): Boolean {
        if (!MmkvManager.mmkv.getBoolean("SP_KEY_HAS_SHOW_DSLR_ACTIVATION", false)
            && CameraViewModel.isGuideEnabled()
        ) {
            activationGuideState.update { it.copy(show = true) }
            val activity: NewCameraActivity? = activityRef.get()
            if (activity != null) {
                // This flag keeps needVideoModeGuide from showing its guide on top of the
                // activation guide.
                activity.isActivationGuideShowing = true
            }
            return true
        }
        return false
    }

    override fun setPreviewActive(active: Boolean) {
        CameraViewModel.updateState(cameraState) { copy(cameraReady = active) }
    }

    override fun applyRenderSettings() {
        // The model and both maps are copied here so the background task works on a snapshot that
        // later edits cannot change.
        val model = renderParams.copy()
        val lut = beautyState.value.presetId
        val isFrontCamera = cameraState.value.isFrontCamera
        val isVideo = captureModeState.value.videoMode != 0
        val flashMode = flashState.value.flashMode
        val cameraMode = cameraState.value.cameraMode
        val lensIndex = cameraState.value.lensIndex
        val deblurPhotoLevel = deblurState.value.deblurLevel
        val featureMode = exposureState2.value.featureMode
        val zoomLevel = cameraState.value.zoom
        val selectedCamera = selectionState.value.selectedCamera
        val selectedStyle = selectionState.value.selectedStyle
        val focusPoints = HashMap<Int, PointF>()
        val beautyLevels = HashMap<Int, Float>()
        val aspectMode = cameraState.value.aspectMode
        val selectedLens = selectionState.value.selectedLens

        focusPoints.apply {
            for (entry in this@DslrCameraViewModel.focusPoints) {
                // A new PointF is made for each entry because PointF is mutable and the originals
                // stay in use here.
                this[entry.key] = PointF(entry.value.x, entry.value.y)
            }
        }
        beautyLevels.apply {
            for (entry in this@DslrCameraViewModel.beautyLevels) {
                this[entry.key] = entry.value
            }
        }

        ThreadUtil.execute(
            ApplyRenderSettingsTask(
                model,
                lut,
                this,
                lensIndex,
                isFrontCamera,
                isVideo,
                flashMode,
                cameraMode,
                deblurPhotoLevel,
                featureMode,
                zoomLevel,
                focusPoints,
                beautyLevels,
                aspectMode,
                selectedStyle,
                selectedCamera,
                selectedLens,
            ))
    }

    fun refreshExposureLut() {
        // Zoom is clamped only when aspectMode is 0, and is 1.0 in every other mode. For example,
        // a zoom of 5 with maxZoom 4 gives 4.
        renderParams.zoomProgress =
            if (cameraState.value.aspectMode == 0)
                MathUtils.clamp(cameraState.value.zoom, minZoom, maxZoom)
            else 1.0f
        viewModelScope.launch {
            effectChannel.send(CameraEffect.UpdateRenderModel(renderParams))
        }
    }

    fun handleCameraResult(
        bean: DSLRCameraBean,
        result: DownloadResult,
        reopenLao: Boolean,
    ) {
        if (result == DownloadResult.FAIL) {
            // A failure is acted on only if the id is still marked as downloading, so repeated
            // failures show the toast once.
            if (DslrDownloadCache.downloadingIds.contains(bean.getCameraId())) {
                DslrDownloadCache.downloadingIds.remove(bean.getCameraId())
                DslrDownloadCache.readyStates[bean.getCameraId()] = false
                val string = App.context.getString(R.string.edit_tips_missing_data)
                ToastUtil.showText(string)
                val reloadLut = selectionState.value.reloadLut
                selectionState.update {
                    // Flipping reloadLut always changes the state, so collectors reload even when
                    // nothing else changed.
                    it.copy(reloadLut = !reloadLut)
                }
            }
        } else if (result == DownloadResult.SUCCESS) {
            if (bean.isResReadyWithoutCache()) {
                DslrDownloadCache.downloadingIds.remove(bean.getCameraId())
                DslrDownloadCache.readyStates[bean.getCameraId()] = true
                // The camera is switched only if it is still the selected one when its download
                // ends.
                if (currentCameraId == bean.getCameraId()) {
                    handleCameraAction(
                        DslrAction.SwitchCamera(bean.getCameraId(), 8, false, reopenLao)
                    )
                }
                selectionState.update {
                    it.copy(reloadLut = !selectionState.value.reloadLut)
                }
            }
        }
    }

    fun refreshBeautyState() {
        val canCapture = cameraState.value.canCapture
        if (!isCapturing && canCapture) {
            // Flash mode 5 is reset to the default before the facing switch.
            if (flashState.value.flashMode == 5) {
                CameraViewModel.updateState(flashState, ResetFlashUpdate)
                renderParams.cameraFlashModel.copyValueFrom(defaultFlashModel())
                sendEffect(CameraEffect.SetFlashMode(1003))
            }

            // brightness holds the zoom saved at the previous switch. It is sent as the new zoom,
            // then replaced by the current zoom. Example: starting at 0 with back zoom 2, the
            // front camera gets 0 and 2 is kept for switching back.
            val logicCam = cameraState.value.zoom
            // These values are read before resetAdjustments overwrites them, then stored as the
            // last values further down.
            val lastAdvancedAlgo = renderParams.exposureTimeValue
            val lastIsRunAlgo = adjustmentsReset
            val isFrontSwitch = !cameraState.value.isFrontCamera

            CameraViewModel.updateState(cameraState, SetFrontCameraUpdate(this, isFrontSwitch))
            sendEffect(CameraEffect.SetZoom(brightness))
            sendEffect(CameraEffect.ResetPreview)
            sendEffect(CameraEffect.CameraFacingChanged(isFrontSwitch))

            // The flag is cleared first so resetAdjustments runs its reset body instead of
            // skipping it.
            adjustmentsReset = false
            resetAdjustments()

            renderParams.flashValue = 0.5f
            sendEffect(CameraEffect.UpdateRenderModel(renderParams))

            lastExposureTimeValue = lastAdvancedAlgo
            lastAdjustmentsReset = lastIsRunAlgo

            // 记录上次镜头信息
            brightness = logicCam
            if (cameraState.value.isFrontCamera) {
                if (isFaceMode() && !isBeautyActive()) {
                    // This marks the beauty as auto-applied, so a later switch to the back camera
                    // resets only beauty this code set, not beauty the user chose.
                    autoBeautyApplied = true
                    val beautyParams = LinkedHashMap<Int, Float>()
                    // The key returned by putDefault is given 0.2f, and this map then replaces
                    // every custom beauty argument.
                    beautyParams[BeautyParamsHelper.putDefault(0.3f, beautyParams, 0, 14)] = 0.2f
                    renderParams.beautyCustomArgs.clear()
                    renderParams.beautyCustomArgs.putAll(beautyParams)
                    CameraViewModel.updateState(beautyState, SetBeautyMapUpdate(beautyParams))
                    sendEffect(CameraEffect.UpdateRenderModel(renderParams))
                } else {
                    val beautySet = LinkedHashMap<Int, Float>()
                    for (entry in renderParams.beautyCustomArgs.entries) {
                        if (!FloatUtils.isEqual(entry.value, 0.0f)) {
                            beautySet[entry.key] = entry.value
                        }
                    }
                    val id = beautyState.value.presetId
                    // no preset and no non-zero beauty value: select the default preset
                    if (id == "NONEaa" && beautySet.isEmpty()) {
                        handleBeautyAction(BeautyAction.SelectPreset(DslrBeautyPresets.defaultPreset))
                    }
                }
            } else {
                if (isFaceMode() && autoBeautyApplied && isBeautyActive()) {
                    handleBeautyAction(BeautyAction.Reset)
                }
                val beautySet = LinkedHashMap<Int, Float>()
                for (entry in renderParams.beautyCustomArgs.entries) {
                    if (!FloatUtils.isEqual(entry.value, 0.0f)) {
                        beautySet[entry.key] = entry.value
                    }
                }
                val id = beautyState.value.presetId
                if (id == "NONEaa" && beautySet.isEmpty()) {
                    handleBeautyAction(BeautyAction.SelectPreset(DslrBeautyPresets.defaultPreset))
                }
            }
        }
    }

    fun recordLensSetting() {
        val currentDslr = selectionState.value
        val keyCamera: Int = currentDslr.selectedCamera
        // A per-camera map is created on first use. The lens state gets this same map instance,
        // not a copy.
        val dslrCache = adjustValuesByCamera[keyCamera] ?: LinkedHashMap()
        dslrCache[currentDslr.selectedLens] = 0
        adjustValuesByCamera[keyCamera] = dslrCache
        CameraViewModel.updateState(lensSettingsState, LensSettingsUpdate(dslrCache))
    }

    fun saveCapturedMedia(
        mediaBean: CameraMediaBean, orientation: ExifInterface,
        cameraFaceTimeImage: Bitmap?, captureOriginImage: ByteArray?, isFromMaterial: Boolean,
    ) {
        val quality = CaptureConfig.highQuality
        if (DebugConfig.isDebugMode() || DebugConfig.isTestMode()) {
            // The last captured media is kept only in debug or test mode.
            lastCapturedMedia = mediaBean
        }
        viewModelScope.launch(
            Dispatchers.IO,
            block = SaveCapturedMediaBlock(
                orientation,
                mediaBean,
                quality,
                this,
                cameraFaceTimeImage,
                captureOriginImage,
                isFromMaterial,
            )
        )
    }

    fun resetAdjustments() {
        // The reset runs once until adjustmentsReset is cleared, but the render model is sent on
        // every call.
        if (!adjustmentsReset) {
            adjustmentsReset = true
            // Without clearLutOnReset, the LUT paths stay set and only their intensity drops to 0.
            if (clearLutOnReset) {
                sendEffect(CameraEffect.ClearLut)
                renderParams.exposureTimeLutParams.setLutPath(null)
                renderParams.exposureTimeLutParams.setIntensity(0f)
                renderParams.isoLutParams.setLutPath(null)
                renderParams.isoLutParams.setIntensity(0f)
            } else {
                renderParams.exposureTimeLutParams.setIntensity(0f)
                renderParams.isoLutParams.setIntensity(0f)
            }

            renderParams.exposureTimeValue = 0.5f
            renderParams.isoValue = 0.5f
        }
        sendEffect(CameraEffect.UpdateRenderModel(renderParams))
    }

    fun applyWhiteBalanceTemperature(ct: Float) {
        if (whiteBalanceEnabled && DslrCameraManager.instance.config.isUseSystemAwb) {
            // The !! throws if no transform is returned for this temperature.
            val colorTransform: ColorSpaceTransform = ColorTemperatureUtil.toColorTransform(ct)!!
            sendEffect(CameraEffect.SetColorTransform(colorTransform))
        }
    }

    fun showToast(message: String) {
        CameraViewModel.updateState(focusState, OnUserClickBeautyParams(message))

        viewModelScope.launch {
            delay(2000L)
            // The toast is hidden only if it still shows this message, so an older timer cannot
            // hide a newer toast early.
            if (TextUtils.equals(focusState.value.toastText, message)) {
                CameraViewModel.updateState(focusState, HideToastUpdate)
            }
        }
    }
}
