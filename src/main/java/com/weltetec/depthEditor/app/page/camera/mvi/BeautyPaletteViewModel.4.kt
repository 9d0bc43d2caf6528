package com.weltetec.depthEditor.app.page.camera.mvi

import android.hardware.camera2.params.ColorSpaceTransform
import android.util.Log
import analytics2.Analytics
import app.analytics.EventReporter
import app.context.DateUtils2
import app.toast.ToastUtils
import app.dslr.render.CameraRenderModel2
import device.DeviceLevelManager
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.NewCameraActivity
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.page.camera.manager.CameraBeautyPaletteData
import com.weltetec.depthEditor.app.page.camera.manager.CameraSettingManager
import com.weltetec.depthEditor.app.page.camera.manager.WhiteBalanceManager
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import tracking.CameraBeautyReporter
import util.DrmHelper
import util.StateUpdateHelper
import com.tencent.mmkv.MMKV
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class BeautyPaletteViewModel : CameraViewModel() {
    @JvmField
    val beautyParams = CameraRenderModel2(0)
    @JvmField
    val _cameraState = MutableStateFlow(PCameraSharedViewState(0))
    @JvmField
    val _sliderState = MutableStateFlow(CameraBottomMenuViewState(0))
    /**
     * Without replay, events emitted while nothing collects are lost; with a collector, more than
     * 10 pending events drop the oldest rather than suspend the emitter.
     */
    @JvmField
    val _captureEvents = MutableSharedFlow<CameraProjectAlbumEvent>(extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    @JvmField
    val _zoomState = MutableStateFlow(CameraBottomParamsViewState2(0))
    @JvmField
    val _adjustState = MutableStateFlow(PCameraTopMoreFeatureState(false, 0))
    
    @JvmField
    var zoomLevel = 0f
    @JvmField
    var cachedFlag: Boolean? = null
    @JvmField
    var cachedExposure: Float? = null
    @JvmField
    var gridEnabled = false

    @JvmField
    var portraitOnce: Boolean? = null
    @JvmField
    var pendingCapture = false
    @JvmField
    var isCapturing = false
    @JvmField
    var capturing = false
    @JvmField
    var isLoading = false
    /**
     * Atomic, unlike the plain flags above.
     */
    @JvmField
    val isProcessing = AtomicBoolean(false)
    @JvmField
    var currentZoom = 0f

    lateinit var actionFlows: Map<CameraEventKey, kotlinx.coroutines.flow.m_2<out ShowableState>>

    lateinit var pendingTasks: java.util.ArrayList<Runnable>
    @JvmField
    var cameraModeActive = false
    @JvmField
    var firstDayEntered: Boolean? = null
    @JvmField
    var cachedAmbient: Boolean? = null

    override fun onAction(action: CameraModeAction) {
        when (action) {
            is CameraModeAction.ClickFlashAction -> {
                // Logged only when flashState is not enabled, so closing does not report again.
                if (!flashState.value.enabled) {
                    Analytics.logEvent("相机_拍照_闪光灯_点击")
                    Analytics.logEvent("相机_美颜模式_闪光灯_点击")
                    Log.d("GACN4_9", "相机_美颜模式_闪光灯_点击: ")
                }
                if (isFlashAvailable()) {
                    // When the mode was 0 the switch event is 1001, otherwise 1003.
                    val isAuto = flashState.value.mode == 0
                    updateState(flashState, FlashCloseStateLambda(isAuto))
                    beautyParams.cameraFlashModel.copyValueFrom(currentFlashModel())
                    sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
                    if (isAuto) {
                        sendEvent(CameraEvent4.SwitchFlashModeEvent(1001))
                    } else {
                        sendEvent(CameraEvent4.SwitchFlashModeEvent(1003))
                    }
                } else if (_cameraState.value.isFrontCamera) {
                    // On level 3 and above this acts as a panel toggle: an open item is closed,
                    // otherwise the flash overlay opens.
                    if (DeviceLevelManager.instance.getLevel() >= 3) {
                        if (isAnyItemEnabled()) {
                            resetOtherFlows(null)
                        } else {
                            resetOtherFlows(null)
                            updateState(flashState, ShowOverlayStateUpdateLambda)
                            updatePreviewLayout()
                            // Modes 2, 3, 4, 6 and 7 also fill flashAdjustState with the current
                            // model; ChooseFlashModeAction uses the same set.
                            if (arrayOf(
                                    2,
                                    3,
                                    4,
                                    6,
                                    7
                                ).contains(flashState.value.mode)
                            ) {
                                updateState(
                                    flashAdjustState,
                                    FlashModelStateUpdateLambda(this)
                                )
                            }
                        }
                    } else {
                        // Cycles 0 and 1; any non-zero mode goes to 0.
                        val newMode = if (flashState.value.mode != 0) {
                            0
                        } else {
                            1
                        }
                        updateState(flashState, ModeStateUpdateLambda(newMode))
                        beautyParams.cameraFlashModel.copyValueFrom(currentFlashModel())
                        sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
                        when (newMode) {
                            0 -> sendEvent(CameraEvent4.SwitchFlashModeEvent(1003))
                            1 -> sendEvent(CameraEvent4.SwitchFlashModeEvent(1002))
                            else -> return
                        }
                    }
                } else if (DeviceLevelManager.instance.getLevel() < 3 || _sliderState.value.cameraShootMode == 2) {
                    // Cycles 0 to 1 to 5 and back to 0; any other mode goes to 0.
                    val newMode = when (flashState.value.mode) {
                        0 -> 1
                        1 -> 5
                        else -> 0
                    }
                    updateState(flashState, RearModeStateUpdateLambda(newMode))
                    beautyParams.cameraFlashModel.copyValueFrom(currentFlashModel())
                    sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
                    when (newMode) {
                        0 -> sendEvent(CameraEvent4.SwitchFlashModeEvent(1003))
                        1 -> sendEvent(CameraEvent4.SwitchFlashModeEvent(1002))
                        5 -> sendEvent(CameraEvent4.SwitchFlashModeEvent(1001))
                        else -> return
                    }
                } else {
                    // Same panel toggle as the front camera on level 3 and above.
                    if (isAnyItemEnabled()) {
                        resetOtherFlows(null)
                    } else {
                        resetOtherFlows(null)
                        updateState(flashState, ShowOverlayStateUpdateLambda)
                        updatePreviewLayout()
                        if (arrayOf(
                                2,
                                3,
                                4,
                                6,
                                7
                            ).contains(flashState.value.mode)
                        ) {
                            updateState(flashAdjustState, FlashModelStateUpdateLambda(this))
                        }
                    }
                }
            }

            is CameraModeAction.ClickCaptureAction -> toggleLiveMode()
            is CameraModeAction.ClickSettingsAction -> {
                // Toggles between 0 and 1; any non-zero grid mode goes to 0.
                val newMode = if (_adjustState.value.gridSelectMode == 0) 1 else 0
                updateState(_adjustState, SetGridStateReducer(newMode))
                sendEvent(CameraEvent4.ChangeGridModeEvent(newMode))
            }

            is CameraModeAction.ClickSwitchCameraAction -> {
                // onPhotoCaptured performs the lens switch.
                if (isInputLocked) return
                resetOtherFlows(null)
                onPhotoCaptured()
            }

            is CameraModeAction.ClickTimerAction -> {
                if (isInputLocked) return
                if (isAnyItemEnabled()) {
                    resetOtherFlows(null)
                } else {
                    resetOtherFlows(CameraEventKey.MoreFeature)
                    updateState(_adjustState, ToggleGridReducer)
                    updatePreviewLayout()
                }
            }

            is CameraModeAction.ChooseRatioTypeAction -> {
                val haveCameraPermission = _cameraState.value.haveCameraPermission
                if (!haveCameraPermission) {
                    ToastUtils.show(R.string.camera_lack_permission)
                    return
                }
                // Choosing the current ratio does nothing: no report, no toast and no rebuild.
                if (ratioState.value.ratioType == action.type) return
                val ratioText = when (action.type) {
                    1101 -> "3:4"
                    1102 -> "9:16"
                    1103 -> "1:1"
                    1104 -> "2:3"
                    1105 -> "1:2.35"
                    1106 -> "4:3"
                    1107 -> "16:9"
                    1108 -> "3:2"
                    else -> null
                }
                ratioText?.let { CameraBeautyReporter.reportRatioSelected(it) }
                updateState(ratioState, ApplyActionToTopBar(action))
                if (action.type == 1105) {
                    ToastUtils.show(R.string.cp_ratio_2_toast)
                }
                updatePreviewLayout()
                // These are read before _cameraState is updated below, so the rebuild event
                // carries the camera state from before this action.
                val isFrontCamera = _cameraState.value.isFrontCamera
                val isV = isFlashAvailable()
                val timerMode = mapTimerMode(flashState.value.mode)
                updateState(_cameraState, ApplyActionToToolState(action))
                sendEvent(
                    CameraEvent4.RebuildCameraViewByRatioEvent(
                        isV,
                        timerMode,
                        action.type,
                        haveCameraPermission,
                        isFrontCamera
                    )
                )
            }

            is CameraModeAction.ChooseFlashModeAction -> {
                // A locked mode returns before any state change.
                if (isFlashModeLocked(action.mode)) return
                // Only a real change to a non-zero mode is reported; modes outside the list are
                // not.
                if (flashState.value.mode != action.mode) {
                    if (action.mode != 0) {
                        when (action.mode) {
                            4 -> CameraBeautyReporter.reportFlashClick("通用")
                            5 -> CameraBeautyReporter.reportFlashClick("常亮")
                            6 -> CameraBeautyReporter.reportFlashClick("数码闪晴")
                            3 -> CameraBeautyReporter.reportFlashClick("暗闪")
                            2 -> CameraBeautyReporter.reportFlashClick("晴闪")
                            7 -> CameraBeautyReporter.reportFlashClick("数码闪暗")
                            1 -> CameraBeautyReporter.reportFlashClick("自动")
                        }
                    }
                }
                updateState(flashState, ApplyActionToModeState(action))
                // Copied after the state update so the render model reflects the new mode.
                beautyParams.cameraFlashModel.copyValueFrom(currentFlashModel())
                if (arrayOf(2, 3, 4, 6, 7).contains(action.mode)) {
                    sendSrcEvent(CameraRenderEvent.UpdateFlashModelEvent(beautyParams.cameraFlashModel))
                    updateState(flashAdjustState) { copy(true, currentFlashModel()) }
                } else {
                    updateState(flashAdjustState, ResetDialogState)
                }
                when (action.mode) {
                    0 -> sendEvent(CameraEvent4.SwitchFlashModeEvent(1003))
                    // Every mode other than 0 and 5 sends the same switch event as mode 1.
                    1, 2, 3, 4, 6, 7 -> sendEvent(CameraEvent4.SwitchFlashModeEvent(1002))
                    5 -> sendEvent(CameraEvent4.SwitchFlashModeEvent(1001))
                }
                // Sent last, after the flash model and the switch event.
                sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
            }

            is CameraModeAction.ChangeFlashModelParamsAction -> {
                val mFlashModel: FlashModel = currentFlashModel()
                // With power 75 this gives 2; with scattering 100 the next line gives 4 and
                // strength 0.0375f.
                mFlashModel.power = action.power / 25 - 1
                val scattering = action.scattering / 25
                mFlashModel.mnGlowModel.scattering = scattering
                // A scattering outside 1..4 leaves strength as copied from currentFlashModel().
                when (scattering) {
                    4 -> mFlashModel.mnGlowModel.strength = 0.0375f
                    3 -> mFlashModel.mnGlowModel.strength = 0.075f
                    2 -> mFlashModel.mnGlowModel.strength = 0.225f
                    1 -> mFlashModel.mnGlowModel.strength = 0.3f
                }
                beautyParams.cameraFlashModel.copyValueFrom(mFlashModel)
                sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
            }

            is CameraModeAction.ClickRatioAction -> {
                // Logged only when the ratio panel is not already shown.
                if (!ratioState.value.show) {
                    DrmHelper.logDebug(
                        "相机_美颜模式_比例_点击",
                        "action",
                        "相机_美颜模式_比例_点击",
                        "GACN4_9",
                        "相机_美颜模式_比例_点击: ",
                    )
                }
                super.onAction(action)
                updatePreviewLayout()
            }
            else -> super.onAction(action)
        }
    }

    fun applyWhiteBalance(intensity: Float) {
        // Applies only when system AWB is supported and enabled in settings; a null transform
        // throws here.
        if (isSystemAwbSupported && CameraSettingManager.instance.settingModel.isUseSystemAwb) {
            val transform: ColorSpaceTransform = WhiteBalanceManager.createColorSpaceTransform(intensity)!!
            sendEvent(CameraEvent4.UpdateAWBColorSpaceTransformEvent(transform))
        }
    }

    override fun onEnter() {
        super.onEnter()
        // debugMode is cleared at once, so the toast task and the "cn" mode switch run only on the
        // first entry that sees it set.
        if (EventReporter.debugMode) {
            EventReporter.debugMode = false
            pendingTasks.add(ShowStringToast())
            cameraModeActive = true
            val portraitModel = CameraBeautyPaletteData.paletteModels.find { it.mode == "cn" }
            if (portraitModel != null) {
                handleAction(PortraitAction.ChangeModeAction(portraitModel))
            }
        }
        // portraitOnce is true only on the first onEnter of this instance; from the second entry
        // on it stays false.
        if (portraitOnce == null) {
            portraitOnce = true
        } else if (portraitOnce == true) {
            portraitOnce = false
        }
        // Read once per instance. A missing key counts as a first entry, and false is written back
        // at once so later launches take the date path.
        if (firstDayEntered == null) {
            val mmkv: MMKV = SpHelper.spStore
            firstDayEntered = mmkv.getBoolean("SP_KEY_FIRST_TIME_ENTER_PORTRAIT_MODE", true)
            if (firstDayEntered == true) {
                SpHelper.putValue(false, "SP_KEY_FIRST_TIME_ENTER_PORTRAIT_MODE")
            } else {
                val dateString = mmkv.getString("SP_KEY_PORTRAIT_FIRST_ENTER_DATE", null as String?)
                if (dateString != null) {
                    // For a stored date D, capturing is set only on day D+1 and isLoading only
                    // after D+6; other days set neither.
                    val firstEnterDate = DateUtils2.parseDate(dateString, "yyyy-MM-dd")
                    val windowStart = DateUtils2.addDays(firstEnterDate, 1)
                    val windowEnd = DateUtils2.addDays(firstEnterDate, 6)
                    val today = Date()
                    if (DateUtils2.isSameDay(today, windowStart)) {
                        capturing = true
                    } else if (today.after(windowEnd)) {
                        isLoading = true
                    }
                }
            }
        }
        // Same pattern as above with the AB test keys, setting pendingCapture on D+1 and
        // isCapturing after D+6.
        if (cachedAmbient == null) {
            val mmkv: MMKV = SpHelper.spStore
            cachedAmbient = mmkv.getBoolean("SP_KEY_FIRST_TIME_ENTER_PORTRAIT_MODE_IN_CAMERA_AB_TEST", true)
            if (cachedAmbient == true) {
                SpHelper.putValue(false, "SP_KEY_FIRST_TIME_ENTER_PORTRAIT_MODE_IN_CAMERA_AB_TEST")
            } else {
                val dateString = mmkv.getString("SP_KEY_PORTRAIT_FIRST_ENTER_DATE_IN_CAMERA_AB_TEST", null as String?)
                if (dateString != null) {
                    val firstEnterDate = DateUtils2.parseDate(dateString, "yyyy-MM-dd")
                    val windowStart = DateUtils2.addDays(firstEnterDate, 1)
                    val windowEnd = DateUtils2.addDays(firstEnterDate, 6)
                    val today = Date()
                    if (DateUtils2.isSameDay(today, windowStart)) {
                        pendingCapture = true
                    } else if (today.after(windowEnd)) {
                        isCapturing = true
                    }
                }
            }
        }
        val allMedia: ArrayList<CameraMediaBean> = CameraMediaManager.getInstance().getUsefulPhotos()
        if (allMedia.isEmpty()) {
            // With no photos, null goes out instead of a thumbnail item; otherwise the first entry
            // of getUsefulPhotos() is used.
            emitEvent(_captureEvents, CameraProjectAlbumEvent.RefreshProjectAlbumThumbWithoutAnimationEvent(null))
        } else {
            emitEvent(_captureEvents, CameraProjectAlbumEvent.RefreshProjectAlbumThumbWithoutAnimationEvent(allMedia[0]))
        }
        updateSlider(UpdateBottomMenuVipState)
        updateSlider(UpdateBottomMenuVipFlag)
        // Short-circuit order matters: at most one activation dialog is shown per entry, portrait
        // first, and pending tasks run only when none is shown.
        if (!(tryShowPortraitActivation() || tryShowDslrActivation() || tryShowDslrVideoActivation())) {
            runPendingTasks()
        }
    }

    /**
     * Never shows on a first-day entry.
     */
    fun tryShowDslrActivation(): Boolean {
        if (firstDayEntered == true) {
            return false
        }
        val hasPendingVipTip = activityRef.get()?.portraitActivationShown == true
        val hasShownGuide = SpHelper.spStore.getBoolean("SP_KEY_HAS_SHOW_DSLR_ACTIVATION", false)
        if (hasPendingVipTip || hasShownGuide || !canShowActivation()) {
            return false
        }
        // Marks the dialog as shown, retrying until the state update succeeds.
        do {
            val flow = dslrActivationState
            val value = flow.value
        } while (!StateUpdateHelper.compareAndSetShown(value as ActivationDialogState, true, flow, value))
        // Lets tryShowDslrVideoActivation skip its dialog for the same activity.
        activityRef.get()?.dslrActivationShown = true
        return true
    }

    override fun onVideoProgress(position: Long, showSubMenu: Boolean) {
        emitEvent(_captureEvents, CameraProjectAlbumEvent.RefreshVipProjectAlbumRemainTimeEvent(position, showSubMenu))
    }

    fun tryShowDslrVideoActivation(): Boolean {
        if (firstDayEntered == true) {
            return false
        }
        val hasPendingVipTip = activityRef.get()?.portraitActivationShown == true
        val hasShownGuide = activityRef.get()?.dslrActivationShown == true
        val hasDisplayed = SpHelper.spStore.getBoolean("SP_KEY_DSLR_VIDEO_MODE_ACTIVATION_HAS_SHOW", false)
        if (hasPendingVipTip || hasShownGuide || hasDisplayed || !canShowActivation()) {
            return false
        }
        // Same retry as the DSLR dialog, until the shown flag is set.
        do {
            val flow = dslrVideoActivationState
            val value = flow.value
        } while (!StateUpdateHelper.compareAndSetShown(value as ActivationDialogState, true, flow, value))
        return true
    }

    fun tryShowPortraitActivation(): Boolean {
        val hasDisplayed = SpHelper.spStore.getBoolean("SP_KEY_HAS_SHOW_PORTRAIT_ACTIVATION", false)
        if (hasDisplayed || !canShowActivation()) {
            return false
        }
        // Same retry; portraitActivationShown then makes both DSLR dialogs return false.
        do {
            val flow = portraitActivationState
            val value = flow.value
        } while (!StateUpdateHelper.compareAndSetShown(value as ActivationDialogState, true, flow, value))
        activityRef.get()?.portraitActivationShown = true
        return true
    }

    fun onPhotoCaptured() {
        val cameraViewPrepared = _cameraState.value.cameraViewPrepared
        // Ignored while busy or before the camera view is prepared.
        if (isBusy || !cameraViewPrepared) return
        val currentMode = flashState.value.mode
        // Mode 5 is cleared before the lens switch and the same switch event as for mode 0 is
        // sent.
        if (currentMode == 5) {
            updateState(flashState, FlagsStateUpdateLambda)
            beautyParams.cameraFlashModel.copyValueFrom(currentFlashModel())
            sendEvent(CameraEvent4.SwitchFlashModeEvent(1003))
        }
        // The previous zoom, exposure time and flag are read before any state changes; they are
        // stored only after the switch, so zoomLevel applies to the new lens and then holds the
        // old lens's zoom for the next switch back.
        val prevZoomLevel = _zoomState.value.zoomValue
        val prevExposureValue = beautyParams.exposureTime
        val prevBackLut = cachedCameraFlag
        // isFront is the facing after the switch, the inverse of the current value.
        val isFront = !_cameraState.value.isFrontCamera
        updateState(_cameraState, FrontCameraStateUpdate(isFront))
        updateState(_zoomState) { copy(zoomValue = zoomLevel, selectedParamType = -1) }
        updateZoomRange()
        sendEvent(CameraEvent4.SwitchCameraEvent)
        sendEvent(CameraEvent4.UpdateCameraZoomIntensityEvent(zoomLevel))
        sendEvent(CameraEvent4.UpdateFocusAndExposureViewLensDirectionEvent(isFront))
        cachedCameraFlag = false
        resetLutIntensity()
        // Exposure restarts at 0.5f for the new lens before the render update.
        beautyParams.exposure = 0.5f
        sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
        // The old lens's values are saved only after the render update, so that update carries the
        // reset values and not these.
        savedExposure = prevExposureValue
        savedFlag = prevBackLut
        zoomLevel = prevZoomLevel
    }
}
