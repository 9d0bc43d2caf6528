package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import analytics2.Analytics
import app.DeviceCapability
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraBean
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent4
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEventKey
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFlashAdjustViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopResolutionViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBottomMenuState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraTopMoreFeatureState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCenterPositionState
import com.weltetec.depthEditor.app.page.camera.mvi.DslrSharedViewState
import com.weltetec.depthEditor.app.page.camera.mvi.PageEvent
import kotlinx.coroutines.flow.MutableStateFlow
import preset.SizeType
import app.dslr.render.DslrCameraRenderModel
import app.toast.ToastUtils
import tracking.CameraModeTracker
import tracking.FlashLightTracker
import java.util.Locale

class DslrCameraViewModel : CameraViewModel(){

    val cameraState: MutableStateFlow<DslrSharedViewState> = MutableStateFlow(DslrSharedViewState())

    var brightness = 0f

    var pendingFlashMode: Int? = null

    val exposureState: MutableStateFlow<DSLRCameraTopMoreFeatureState> =
        MutableStateFlow(DSLRCameraTopMoreFeatureState())

    val beautyPanelState: MutableStateFlow<DSLRBottomMenuState> = MutableStateFlow(DSLRBottomMenuState())

    val panelState: MutableStateFlow<DSLRCenterPositionState>

    val _eventFlow: kotlinx.coroutines.flow.i_2
    val eventFlow1: kotlinx.coroutines.flow.p_2

    val exposureState2: MutableStateFlow<*>
    val exposureFlow2: kotlinx.coroutines.flow.f_2

    val extraState: MutableStateFlow<*>
    val extraFlow: kotlinx.coroutines.flow.g_2

    /**
     * Resolution State
     */
    val resolutionState: MutableStateFlow<CameraTopResolutionViewState>

    val ratioEnableState: MutableStateFlow<*>
    val assistState: MutableStateFlow<*>

    /**
     * Render
     */
    val renderParams: DslrCameraRenderModel

    val nestedValueMap: HashMap<Int, Map<Int, Int>>

    val cameraBeanBackup: ArrayList<DSLRCameraBean>

    /**
     * Actions not listed here fall back to CameraViewModel.
     */
    override fun handleAction(action: CameraModeAction) = when (action) {
        is CameraModeAction.ChooseRatioTypeAction -> handleChooseRatioType(action)  // 选择比例
        is CameraModeAction.ClickRatioAction -> handleClickRatio(action)      // 选择点击分辨率
        is CameraModeAction.ClickFlashAction -> handleClickFlashIcon()        // 选择点击闪光灯图标
        is CameraModeAction.ChooseFlashModeAction -> handleChooseFlash(action)   // 选择点击闪光灯
        is CameraModeAction.ClickTimerAction -> handleTimerAction()                 // 选择点击定时器按钮
        is CameraModeAction.ClickGalleryAction -> handleClickGalleryAction()
        is CameraModeAction.ClickSettingsAction -> handleSettingsAction()
        is CameraModeAction.ClickCaptureAction -> handleClickCaptureAction()
        is CameraModeAction.ClickSwitchCameraAction -> handleSwitchCamera()
        is CameraModeAction.ChooseVideoFpsAction ->handleChooseVideoFpsAction(action)
        is CameraModeAction.ClickCancelAction -> handleClickCancelAction()
        is CameraModeAction.UpdateRecordingTimeAction -> handleUpdateRecordingTime(action)
        is CameraModeAction.ClickLiveAction -> handleClickLiveAction()
        is CameraModeAction.ChangeFlashModelParamsAction -> updateRender(action)
        else -> super.handleAction(action)
    }

    /**
     * 闪光灯参数更改
     */
    private fun updateRender(action: CameraModeAction.ChangeFlashModelParamsAction) {
        // Power is a / 25 - 1, so an input of 0 gives -1.
        val flashModel =  currentFlashModel()

        // 强度
        flashModel.power = action.a / 25 - 1
        // 散射
        val scattering = action.b / 25
        // Scattering is b / 25 with integer division. For example, b = 60 gives 2, and strength
        // becomes 0.225.
        flashModel.mnGlowModel.setScattering(scattering)
        // Strength falls as scattering rises. A scattering of 0 or above 4 leaves the previous
        // strength in place.
        when(scattering) {
            1 -> flashModel.mnGlowModel.setStrength(0.3f)
            2 -> flashModel.mnGlowModel.setStrength(0.225f)
            3 -> flashModel.mnGlowModel.setStrength(0.075f)
            4 -> flashModel.mnGlowModel.setStrength(0.0375f)
        }

        // The edited model is copied into renderParams before the event, so the event carries the
        // new power and glow.
        renderParams.cameraFlashModel.copyValueFrom(flashModel)
        sendEvent(CameraEvent4.DSLRCameraRenderModelUpdateEvent(renderParams))
    }

    private fun handleTimerAction() {
        if (isBusy) return
        // If another panel is open, the tap only closes it. The next tap opens this panel.
        if (hasPendingWork()) {
            resetStatesExcept(null)
            return
        } else {
            // Every panel except MoreFeature is closed before toggling, so panels never stack.
            resetStatesExcept(CameraEventKey.MoreFeature)
            panelState.updateFlowState { toggleFlag() }
        }
    }

    private fun handleSwitchCamera() {
        // A switch is ignored while busy. Panels are closed and beauty state is refreshed for the
        // new camera.
        if (isBusy) return
        resetStatesExcept(null)
        refreshBeautyState()
    }

    // 选择视频帧率
    private fun handleChooseVideoFpsAction(action: CameraModeAction.ChooseVideoFpsAction) {
        resolutionState.updateFlowState { toggleFlag(action) }
        sendEvent(CameraEvent4.ChangeVideoFpsEvent(action.a))
    }

    // 选择比例
    private fun handleChooseRatioType(action: CameraModeAction.ChooseRatioTypeAction) {
        //相机权限
        val haveCameraPermission = cameraState.value.haveCameraPermission
        // Without permission the method stops before any ratio or camera state changes.
        if (!haveCameraPermission) {
            ToastUtils.show(R.string.toast_no_camera_permission)
            return
        }
        val currentRatioState = ratioStateFlow
        val currentRatio = currentRatioState.value.ratioType
        val targetRatio = action.a
        // Selecting the current ratio is a no-op, which avoids a needless camera rebuild.
        if (currentRatio == targetRatio) return
        currentRatioState.updateFlowState { toggleFlag(action) }
        // Ratio 1105 shows a toast, but the change still goes ahead.
        if (targetRatio == 1105) {
            ToastUtils.show(R.string.toast_no_video_type)
        }
        // 摄像头是否是前置摄像头
        val cameraFront = cameraState.value.isFrontCamera
        // 是否启用视频录制模式
        val videoRecordingEnable = checkVideoSupport()
        // 闪光灯模式
        val flashMode =
            toCameraCode(cameraFlashState.value.currentFlashMode)
        // The beauty panel is accessible only in face mode.
        if (isFaceMode()) {
            cameraState.updateFlowState {
                copy(
                    videoRatio = action.a,
                    beautyStateAccessible = true
                )
            }
        } else {
            cameraState.updateFlowState {
                copy(
                    videoRatio = action.a,
                    beautyStateAccessible = false
                )
            }
        }
        // The rebuild flag is true in face mode or when video recording is supported.
        val rebuild = isFaceMode() || videoRecordingEnable
        sendEvent(
            CameraEvent4.RebuildCameraViewByRatioEvent(
                rebuild,
                flashMode,
                action.a,
                haveCameraPermission,
                cameraFront
            )
        )
    }

    // 选择分辨率
    private fun handleClickRatio(action: CameraModeAction.ClickRatioAction) {
        // Nothing happens until sizes are known and the camera view is prepared.
        if (sizeTypeList.isEmpty() || !cameraState.value.cameraViewPrepared) return   // 选择分辨率所有的集合为空
        // Resolution 3 is the 4K group. Focus peaking is switched off and the renderer is told
        // before the resolution changes.
        val targetResolution = action.a
        // 选择视频时是否是 4k 视频
        if (targetResolution == 3 && renderParams.useFocusPeaking) {
            renderParams.useFocusPeaking = false
            sendEvent(CameraEvent4.DSLRCameraRenderModelUpdateEvent(renderParams))
            ToastUtils.show(R.string.dslr_camera_focus_peaking_disable)
        }
        resolutionState.updateFlowState { toggleFlag(targetResolution) }  // 设置选择的分辨率
        resolutionState.updateFlowState {
            copy(
                noSize1080p = noSize1080pForRatio(),
                noSize2k = noSize2kForRatio(),
                noSize4k = noSize4kForRatio()
            )
        }
        // Indices 0 to 3 select the 720P, 1080P, 2K and 4K groups. Any other value returns after
        // the flag toggle above.
        val sizeTypes = when (targetResolution) {
            0 -> arrayOf(
                SizeType.SIZE_720P,
                SizeType.SIZE_720P_1_1,
                SizeType.SIZE_720P_3_4,
                SizeType.SIZE_720P_2_3,
                SizeType.SIZE_720P_235,
                SizeType.SIZE_720P_4_3,
                SizeType.SIZE_720P_3_2,
                SizeType.SIZE_720P_16_9
            )

            1 -> arrayOf(
                SizeType.SIZE_1080P,
                SizeType.SIZE_1080P_1_1,
                SizeType.SIZE_1080P_3_4,
                SizeType.SIZE_1080P_2_3,
                SizeType.SIZE_1080P_235,
                SizeType.SIZE_1080P_4_3,
                SizeType.SIZE_1080P_3_2,
                SizeType.SIZE_1080P_16_9
            )

            2 -> arrayOf(
                SizeType.SIZE_2K,
                SizeType.SIZE_2K_1_1,
                SizeType.SIZE_2K_3_4,
                SizeType.SIZE_2K_2_3,
                SizeType.SIZE_2K_235,
                SizeType.SIZE_2K_4_3,
                SizeType.SIZE_2K_3_2,
                SizeType.SIZE_2K_16_9
            )

            3 -> arrayOf(
                SizeType.SIZE_4K,
                SizeType.SIZE_4K_1_1,
                SizeType.SIZE_4K_3_4,
                SizeType.SIZE_4K_2_3,
                SizeType.SIZE_4K_235,
                SizeType.SIZE_4K_4_3,
                SizeType.SIZE_4K_3_2,
                SizeType.SIZE_4K_16_9
            )
            else -> null
        } ?: return
        // The first entry of sizeTypeList in the chosen group wins. If none matches, no size event
        // is sent and resolution keeps its old value.
        for (itemSelectedTypeSize in sizeTypeList) {
            if (sizeTypes.contains(itemSelectedTypeSize.sizeType)) {
                selectedSizeType = itemSelectedTypeSize
                sendEvent(
                    CameraEvent4.ResetVideoSizeEvent(
                        itemSelectedTypeSize,
                        cameraState.value.videoRatio
                    )
                )
                resolutionState.updateFlowState { copy(resolution = targetResolution) }
                break
            }
        }
    }

    private fun handleClickLiveAction() {
        // 判断是否有intent没执行
        if (hasPendingWork()) {
            resetStatesExcept(null)
            return
        }
        resetStatesExcept(CameraEventKey.Resolution)
        // Arguments are positional, so they follow the constructor order of
        // CameraTopResolutionViewState: isShow is flipped, resolution and videoFps are kept, the
        // next four parameters are set to false and the three noSize flags are recomputed.
        // Reordering that constructor would silently shift these values.
        resolutionState.updateFlowState {
            copy(
                !isShow,
                resolution,
                videoFps,
                false,
                false,
                false,
                false,
                noSize1080pForRatio(),
                noSize2kForRatio(),
                noSize4kForRatio()
            )
        }
    }

    private fun handleChooseFlash(action: CameraModeAction.ChooseFlashModeAction) {
        val targetFlashMode = action.a
        // A locked mode is ignored completely, with no state or render change.
        if (isFlashModeLocked(targetFlashMode)) return
        // Tracking fires only when the mode actually changes to a non-zero value. Re-selecting the
        // current mode is not counted.
        if (cameraFlashState.value.currentFlashMode != targetFlashMode) {
            if (targetFlashMode != 0) {
                when (targetFlashMode) {
                    1 -> CameraModeTracker.trackFlashClick("自动")
                    2 -> CameraModeTracker.trackFlashClick("晴闪")
                    3 -> CameraModeTracker.trackFlashClick("暗闪")
                    4 -> CameraModeTracker.trackFlashClick("通用")
                    5 -> CameraModeTracker.trackFlashClick("常亮")
                    6 -> CameraModeTracker.trackFlashClick("数码闪晴")
                    7 -> CameraModeTracker.trackFlashClick("数码闪暗")
                }
            }
        }

        // The flash state changes first. renderParams is then copied before the events below send
        // it.
        cameraFlashState.updateFlowState { changeFlashStateListener(action) }
        renderParams.cameraFlashModel.copyValueFrom(currentFlashModel())

        // Only modes 2, 3, 4, 6 and 7 open the adjustment panel. Modes 0, 1 and 5 close it.
        if (targetFlashMode in arrayOf(2, 3, 4, 6, 7)) {
            sendPageEvent(PageEvent.RefreshFlashModelEvent(renderParams.cameraFlashModel))
            flashAdjustState.updateFlowState {
                CameraFlashAdjustViewState.create(
                    true,
                    currentFlashModel()
                )
            }
        } else {
            flashAdjustState.updateFlowState { toggleFlagNone() }
        }

        // Mode 5 (constant light) maps to 1001, mode 0 to 1003, and every other mode to 1002.
        // handleClickFlashIcon uses the same mapping.
        when (targetFlashMode) {
            0 -> {
                updateState { it.toggleFlagOff() }
                sendEvent(CameraEvent4.SwitchFlashModeEvent(1003))
            }

            1, 2, 3, 4, 6, 7 -> {
                updateState { it.toggleFlagOn() }
                sendEvent(CameraEvent4.SwitchFlashModeEvent(1002))
            }

            5 -> {
                updateState { it.toggleEnableFlashBeauty() }
                sendEvent(CameraEvent4.SwitchFlashModeEvent(1001))
            }
        }
        sendEvent(CameraEvent4.DSLRCameraRenderModelUpdateEvent(renderParams))

    }

    // 闪光灯图标
    private fun handleClickFlashIcon() {
        Analytics.logEvent("相机_微单模式_闪光灯_点击")
        val shootMode = beautyPanelState.value.cameraShootMode
        val isShootMode1 = shootMode == 1
        val isShootMode0 = shootMode == 0
        val videoModeSupport = checkVideoSupport()

        // This branch covers shoot modes other than 1, except mode 0 when video is supported.
        // Those two cases fall to the else branch, which only toggles between off (0) and constant
        // light (5).
        if (!isShootMode1 && (!isShootMode0 || !videoModeSupport)) {
            // With the front camera, flash is a two-state toggle between 0 and 1. This applies
            // only when frontFlashlight is below 3 or the shoot mode is 2. Otherwise it falls
            // through to the panel handling below.
            if (cameraState.value.isFrontCamera) {
                // 前置摄像头：开/关闪光灯
                if (DeviceCapability.CameraAssistMode.frontFlashlight < 3 || beautyPanelState.value.cameraShootMode == 2) {
                    val newFlashMode = if (cameraFlashState.value.currentFlashMode != 0) 0 else 1
                    cameraFlashState.updateFlowState { copy(currentFlashMode = newFlashMode) }
                    renderParams.cameraFlashModel.copyValueFrom(currentFlashModel())
                    if (newFlashMode == 1) {
                        FlashLightTracker.instance.clickFlash()
                        sendEvent(CameraEvent4.SwitchFlashModeEvent(1002))
                        updateState { it.toggleEnableBeauty() }
                    } else {
                        sendEvent(CameraEvent4.SwitchFlashModeEvent(1003))
                        updateState { it.toggleFlagBeauty() }
                    }
                    return
                }
            } else if (DeviceCapability.CameraAssistMode.frontFlashlight < 3 || beautyPanelState.value.cameraShootMode == 2) {
                // 后置摄像头：关闭 -> 打开 -> 常亮 -> 关闭
                val newFlashMode = when (cameraFlashState.value.currentFlashMode) {
                    0 -> 1
                    1 -> 5
                    else -> 0
                }
                // After this cycle the method returns, so the panel handling below never runs for
                // this case.
                cameraFlashState.updateFlowState { copy(currentFlashMode = newFlashMode) }
                renderParams.cameraFlashModel.copyValueFrom(currentFlashModel())
                when (newFlashMode) {
                    5 -> {
                        FlashLightTracker.instance.clickFlash()
                        sendEvent(CameraEvent4.SwitchFlashModeEvent(1001))
                        updateState { it.toggleEnableFlashBeauty() }
                    }

                    1 -> {
                        FlashLightTracker.instance.clickFlash()
                        sendEvent(CameraEvent4.SwitchFlashModeEvent(1002))
                        updateState { it.toggleEnableBeauty() }
                    }

                    else -> {
                        sendEvent(CameraEvent4.SwitchFlashModeEvent(1003))
                        updateState { it.toggleEnableDefaultBeauty() }
                    }
                }
                return
            }
            // This runs when no quick toggle applied. If another panel is open, the first tap only
            // closes it.
            if (hasPendingWork()) {
                resetStatesExcept(null)
            } else {
                resetStatesExcept(null)
                cameraFlashState.updateFlowState { enableFlagNone() }
                // The adjustment panel reopens only for adjustable modes, using the current render
                // flash model.
                if (cameraFlashState.value.currentFlashMode in arrayOf(2, 3, 4, 6, 7)) {
                    FlashLightTracker.instance.clickFlash()
                    flashAdjustState.updateFlowState {
                        CameraFlashAdjustViewState.create(
                            true,
                            renderParams.cameraFlashModel
                        )
                    }
                }
            }
        } else {
            // 开/关常亮
            val turnOn = cameraFlashState.value.currentFlashMode == 0
            cameraFlashState.updateFlowState { copy(currentFlashMode = if (turnOn) 5 else 0) }
            renderParams.cameraFlashModel.copyValueFrom(currentFlashModel())
            if (turnOn) {
                FlashLightTracker.instance.clickFlash()
                sendEvent(CameraEvent4.SwitchFlashModeEvent(1001))
                updateState { it.toggleEnableFlashBeauty() }
            } else {
                sendEvent(CameraEvent4.SwitchFlashModeEvent(1003))
                updateState { it.toggleFlagBeauty() }
            }
        }
    }

    private fun handleClickGalleryAction() {
        resetStatesExcept(null)
        panelState.updateFlowState { resetFlag() }
    }

    // 选择设置按钮
    private fun handleSettingsAction() {
        // This toggles between 0 and 1. Any non-zero mode resets to 0.
        val newValue = if (panelState.value.gridSelectMode == 0) 1 else 0
        panelState.updateFlowState { copy(gridSelectMode = newValue) }
        sendEvent(CameraEvent4.ChangeGridModeEvent(newValue))
    }

    private fun handleClickCancelAction() {
        resetStatesExcept(null)
        dismissFlagState.updateFlowState { toggleFlag(true) }
    }

    private fun handleUpdateRecordingTime(action: CameraModeAction.UpdateRecordingTimeAction) {
        // The input is in seconds. For example, 3725 gives 62 minutes, so "01:02:05".
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale. Past 99 hours the hour
        // field grows beyond two digits.
        val elapsed = action.a.toLong()
        val minutes = elapsed / 60L
        val hour = String.format(Locale.ENGLISH, "%02d", minutes / 60L)
        val min = String.format(Locale.ENGLISH, "%02d", minutes % 60L)
        val sec = String.format(Locale.ENGLISH, "%02d", elapsed % 60L)
        val time = "$hour:$min:$sec"
        beautyPanelState.updateFlowState {
            copy(
                recordingTimeText = time
            )
        }
    }
}
