package com.weltetec.depthEditor.app.page.camera.mvi

import analytics2.Analytics
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.camera.manager.CameraDefaults
import com.weltetec.depthEditor.app.page.camera.manager.CameraFilterPresets
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import app.util.image.ImageSizes
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.base.PageNavigator
import app.dslr.render.CameraRenderModel2
import util2.KeyValueStore
import tracking.CameraBeautyReporter
import tracking.PageInfo
import java.util.concurrent.atomic.AtomicBoolean

class BeautyPaletteViewModel : CameraViewModel() {

    var initialized: Boolean = false

    var switching: Boolean = false

    var capturing: Boolean = false

    var pendingAmbient: Boolean? = null

    var paused: Boolean = false

    val cameraState = MutableStateFlow(PCameraSharedViewState())
    val sliderState = MutableStateFlow(CameraBottomMenuViewState())

    // Receives a signal after the beauty palette was opened from outside the page
    val commandChannel = Channel<Boolean>(1)

    val beautyGuideState = MutableStateFlow(GuideViewState(false))
    val zoomState = MutableStateFlow(CameraBottomParamsViewState2())
    val ambientGuideState = MutableStateFlow(GuideViewState(false))
    /**
    * 摄影美颜调色盘
    */
    val colorPaletteState = MutableStateFlow(BeautyPaletteViewState())
    /**
    * 摄影美颜参数
    */
    val beautyParamsState = MutableStateFlow(PCameraFaceViewState())
    /**
    * 摄影补光
    */
    val fillLightState = MutableStateFlow(PCameraMoodLightViewState())

    /**
     * A single render model is mutated in place and the same instance is dispatched after each
     * change, so every update carries all earlier settings.
     */
    val beautyParams = CameraRenderModel2()

    val isProcessing = AtomicBoolean(false)

    val panelFlows: Map<CameraPanel, kotlinx.coroutines.flow.m_2<out PanelViewState>>

    var cachedIntensity: Float? = null

    var cachedAmbient: Boolean? = null

    var currentZoom: Float = 0f

    fun onPageAction(action: CameraPageAction) {
        when (action) {
            is CameraPageAction.OpenBeautyPalettePanelAction -> {
                // Only a state whose memoryNo and intensityNo are both already -1 is rewritten,
                // clearing undoNo, the intensity display and the hint. Any other state is returned
                // unchanged.
                updateState(zoomState){ state ->
                    state.takeIf {
                        it.memoryNo == -1 && it.intensityNo == -1
                    }?.copy(
                        memoryNo = -1,
                        undoNo = null,
                        intensityNo = -1,
                        isIntensityShow = false,
                        hint = null
                    ) ?: state
                }

                // The flag is written on the first read, so only the first open ever gets the 500
                // entrance delay; every later open uses 0.
                val isFirstOpen = run {
                    var firstOpen = false
                    SpHelper.spStore.getBoolean(
                        "SP_KEY_HAS_SHOW_PORTRAIT_BEAUTY_ACTIVATION",
                        false
                    ).let {
                        if (!it) {
                            firstOpen = true
                            SpHelper.putValue(true, "SP_KEY_HAS_SHOW_PORTRAIT_BEAUTY_ACTIVATION")
                        }
                    }

                    firstOpen
                }
                // Checked before colorPaletteState is updated, so the click is reported only when
                // the palette is hidden at the time of the action.
                if(!colorPaletteState.value.show){
                    CameraBeautyReporter.reportToggle("相机_美颜模式_美颜调色盘_点击")
                    Log.d("GACN4_9", "相机_美颜模式_美颜调色盘_点击: ")
                }
                updateState(colorPaletteState) { state ->
                    state.copy(
                        show = action.open,
                        top = if (action.open) {
                            UiInfo(
                                type = Behavior.Visible(enter = EnterDirection.Top),
                                delay = if (isFirstOpen) 500 else 0
                            )
                        } else UiInfo(Behavior.Gone(exit = ExitDirection.Top))
                    )
                }
                updateCaptureReady()

                // The two keys default to true and are cleared before the new-user flag is read.
                // Without the new-user flag the guide shows on the first open; with it, on the
                // second. Either way it shows at most once.
                val spStore = SpHelper.spStore
                val isFirstOpenPalette = spStore.getBoolean("SP_KEY_PORTRAIT_FIRST_OPEN_PALETTE", true)
                if(isFirstOpenPalette){
                    SpHelper.putValue(false, "SP_KEY_PORTRAIT_FIRST_OPEN_PALETTE")
                    val isOSNew = spStore.getBoolean("SP_KEY_PORTRAIT_NEW_USER_IN_CN86", false)
                    if(!isOSNew){
                        updateState(beautyGuideState){ state -> state.copy(show = true) }
                    }
                }else{
                    val isSecondOpenPalette = spStore.getBoolean("SP_KEY_PORTRAIT_SECOND_OPEN_PALETTE", true)
                    if(isSecondOpenPalette){
                        SpHelper.putValue(false, "SP_KEY_PORTRAIT_SECOND_OPEN_PALETTE")
                        val isOSNew = spStore.getBoolean("SP_KEY_PORTRAIT_NEW_USER_IN_CN86", false)
                        if(isOSNew){
                            updateState(beautyGuideState) { state -> state.copy(show = true) }
                        }
                    }
                }
            }

            is CameraPageAction.OpenVipPurchaseAction -> {
                PurchasePageContext(
                    PageNavigator.Holder.instance,
                    PageInfo("相机_拍摄页", "ENTER_INFO_相机_美颜模式_VIP_ICON")
                ).showThisPage()
            }

            is CameraPageAction.ToggleBeautyParamsAction -> {
                // Read before the toggle below, so the click is reported only when the face panel
                // is being opened.
                val showFaceDialog = beautyParamsState.value.show
                if (!showFaceDialog) {
                    CameraBeautyReporter.reportToggle("相机_美颜模式_美颜参数_点击")
                    Log.d("GACN4_9", "相机_美颜模式_美颜参数_点击: ")
                }
                updateState(beautyParamsState) { pCameraFaceState ->
                    pCameraFaceState.copy(
                        show = !pCameraFaceState.show,
                        top = if (!pCameraFaceState.show) {
                            UiInfo(type = Behavior.Visible(enter = EnterDirection.Top))
                        } else UiInfo(type = Behavior.Gone(exit = ExitDirection.Top))
                    )
                }
                updateState(zoomState) { state -> state.copy(hint = null) }
                updateCaptureReady()
            }

            CameraPageAction.TogglePureModeAction -> {
                // Leaving pure mode always hides the colour panel; entering it keeps the panel's
                // current visibility.
                val isPureMode = !sliderState.value.isPureMode
                var showColorPanel = fillLightState.value.isShowColorPanel
                if(!isPureMode){
                    showColorPanel = false
                }
                updateState(fillLightState) { state ->
                    state.copy(isShowColorPanel = showColorPanel)
                }
                updateState(sliderState) { state: CameraBottomMenuViewState ->
                    state.copy(isPureMode = isPureMode)
                }
                updateCaptureReady()
            }

            is CameraPageAction.RestoreLastCameraTypeAction -> {
                activityRef.get()?.let { activity ->
                    val lastPhotoState =
                        activity.photoViewModel.commonState.value.lastPhotoState
                    sendEvent(
                        controlEvents,
                        CameraControlEvent.ChangeCameraTypeEvent(
                            lastPhotoState,
                            scene = 3
                        )
                    )
                }
            }

            is CameraPageAction.EnterMirrorlessModeAction -> {
                Analytics.logEvent("相机底部分类_微单模式_进入")
                sendEvent(
                    controlEvents,
                    CameraControlEvent.ChangeCameraTypeEvent(4, scene = 3)
                )
            }

            is CameraPageAction.SwitchToCameraType2Action -> {
                sendEvent(
                    controlEvents,
                    CameraControlEvent.ChangeCameraTypeEvent(2, scene = 3)
                )
            }

            is CameraPageAction.BackAction -> {
                // Back steps are checked in order: close the VIP resource panel, then the new-user
                // dialog, then leave the page. Only the last one navigates.
                if (vipResourceState.value.show) {
                    dispatchPageEvent(PageEvent.ClosePanelEvent)
                    return
                }
                // The dialog shows only for a new user who has not had it yet and whose start page
                // mode is not 1. This branch does not set the shown flag.
                if(NewUserBenefitManager.isNewUser()
                    && !SpHelper.spStore.getBoolean("SP_KEY_NEW_USER_CAMERA_BACK_DIALOG_SHOWED", false)
                    && KeyValueStore.getInstance().getPreferences("SP_NAME_START_PAGE")
                        .getInt("SP_KEY_START_PAGE_MODE", 0) != 1){
                    updateState(dialogFlow){ newUserDialogShowState }
                    return
                }
                val navigator = PageNavigator.Holder.instance
                // With a page context on the stack this page finishes; otherwise the home page is
                // opened in its place.
                if (navigator.getTopPageContext() != null) {
                    navigator.findPage(BasePageContext::class.java).finish()
                } else {
                    navigator.openPage(NewHomePageContext(navigator), true)
                }
            }

            is CameraPageAction.JumpToAlbumPageAction -> {
                // Ignored while the page is locked.
                if (pageLocked) return
                ImageSizes.reportCameraEntry()
                openAlbum(shouldOpen = action.shouldOpen)
            }

            is CameraPageAction.TogglePanelAction -> {
                // Ignored while the page is locked. Otherwise it flips the panel and rolls the
                // zoom state back to -1.
                if (pageLocked) return
                updateState(panelFlow){ panelState ->
                    panelState.copy(enabled = !panelState.enabled)
                }
                updateState(zoomState) { state ->
                    state.rollbackTo(-1)
                }
                updateCaptureReady()
            }

            // Opens the palette synchronously, then signals on the channel from a coroutine. The
            // channel holds one item, so a second send waits until the first is received;
            // launching keeps that wait out of the action handler.
            CameraPageAction.OpenBeautyPaletteAndNotifyAction -> {
                onPageAction(CameraPageAction.OpenBeautyPalettePanelAction(true))
                viewModelScope.launch {
                    commandChannel.send(true)
                }
            }

            is CameraPageAction.ShootAction -> {
                // Live capture is chosen when enabled; the shoot click is handled afterwards in
                // both cases.
                if(isLiveEnabled()){
                    takeLivePhoto2()
                }else{
                    takePhoto()
                }
                handleClickShoot(true)
            }
        }
    }

    fun onBottomParamsAction(action: CameraAction5) {
        when (action) {
            is CameraAction5.SetIndexAction -> {
                // Repeating the current value returns early, so no duplicate report or render
                // update is sent.
                if(zoomState.value.softenOpen == action.open){
                    return
                }
                if(action.open){
                    CameraBeautyReporter.reportToggle("相机_美颜模式_去灰_开启")
                    Log.d("GACN4_9", "相机_美颜模式_去灰_开启: ")
                }else{
                    CameraBeautyReporter.reportToggle("相机_美颜模式_去灰_关闭")
                    Log.d("GACN4_9", "相机_美颜模式_去灰_关闭: ")
                }
                updateState(zoomState) { state ->
                    state.copy(softenOpen = action.open)
                }
                beautyParams.softenOpen = action.open
                dispatchEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
            }
            is CameraAction5.SetZoomAction -> {
                updateState(zoomState) { state: CameraBottomParamsViewState2 ->
                    state.toZoomMode(action.intensity)
                }
                sendEvent(zoomEvents, CameraEvent4.UpdateCameraZoomIntensityEvent(action.intensity))
            }

            is CameraAction5.SetPresetAction -> {
                updateState(zoomState) { state: CameraBottomParamsViewState2 ->
                    state.toPreset(action.index)
                }
                sendEvent(
                    zoomEvents,
                    CameraEvent4.UpdateCameraZoomIntensityEvent(action.index)
                )
            }

            is CameraAction5.ResetZoomAction -> {
                // turnLight is the new open state of the fill light, the inverse of the current
                // one. Nothing happens while the shutter or page is locked.
                if (shutterLocked || pageLocked) return
                val turnLight = !fillLightState.value.isOpen
                updateState(fillLightState){ self -> self.copy(isOpen = turnLight) }
                // Turning on forces a screen ratio of 1.0 and resets the camera. The guide screen
                // is shown only for the back camera. Turning off restores currentZoom.
                if(turnLight){
                    updateState(sliderState){ state -> state.copy( previewFlag = !state.previewFlag ) }
                    updateState(fillLightState){ state ->
                        state.copy(currentScreenRatio = 1.0f)
                    }
                    if (!cameraState.value.isFrontCamera) {
                        updateState(cameraState) { state -> state.copy(showGuideScreen = true) }
                    }

                    sendEvent(controlEvents, CameraControlEvent.ResetCameraEvent)

                    handlePanelAction(
                        MoodLightAction.ChangeScreenAction(1.0f)
                    )
                }else{
                    handlePanelAction(MoodLightAction.ChangeScreenAction(currentZoom))
                }
                // The layout and capture readiness are refreshed before the event below, which
                // carries the new open state, the live flag and the current camera settings.
                updatePreviewLayout()
                updateCaptureReady()
                dispatchEvent(
                    CameraEvent4.OpenMoodLightOrCloseEvent(
                        open = turnLight,
                        isLivePhoto = isLiveEnabled(),
                        flashMode = mapTimerMode(flashState.value.timerMode),
                        ratioType = topRatioState.value.ratioType,
                        haveCameraPermission = cameraState.value.haveCameraPermission,
                        isFrontCamera = cameraState.value.isFrontCamera
                    )
                )

                val spStore = SpHelper.spStore
                // The ambient guide is shown once, on the first time the light is turned on. Its
                // flag is stored before the guide state changes.
                if(turnLight
                    && !spStore.getBoolean("SP_KEY_HAS_SHOW_PORTRAIT_AMBIENT_GUIDE", false)){
                    SpHelper.putValue(true, "SP_KEY_HAS_SHOW_PORTRAIT_AMBIENT_GUIDE")
                    ambientGuideState.update { state ->
                        state.copy(show = true)
                    }
                }
                if(turnLight){
                    CameraBeautyReporter.reportToggle("相机_美颜模式_补光灯_氛围灯_开启")
                    Log.d("GACN4_9", "相机_美颜模式_补光灯_氛围灯_开启: ")
                }else{
                    CameraBeautyReporter.reportToggle("相机_美颜模式_补光灯_氛围灯_关闭")
                    Log.d("GACN4_9", "相机_美颜模式_补光灯_氛围灯_关闭: ")
                }
            }

            is CameraAction5.ClickAWBSemiCircleMenuAction -> {
                // Each index sets the view state, the applied white balance and the render model
                // together. Index 0 uses type 0 at 0.5; the others use type 7. An unknown index
                // changes nothing but still dispatches the render update below.
                when (action.index) {
                    0 -> {
                        updateState(zoomState) { state: CameraBottomParamsViewState2 -> state.toPreset(0) }
                        applyWhiteBalance(0.5f)
                        beautyParams.whiteBalanceModel.apply {
                            this.whiteBalanceType = 0
                            this.intensity = 0.5f
                        }
                    }
                    1 -> {
                        updateState(zoomState) { state: CameraBottomParamsViewState2 -> state.toStyle() }
                        // Reads the shared default intensity, which the semicircle slider also
                        // overwrites.
                        CameraDefaults.defaultStyle.also { newStyle ->
                            applyWhiteBalance(newStyle.intensity)
                            beautyParams.whiteBalanceModel.apply {
                                this.whiteBalanceType = 7
                                this.intensity = newStyle.intensity
                            }
                        }
                    }
                    2 -> {
                        updateState(zoomState) { state: CameraBottomParamsViewState2 ->
                            state.applyEffectStrength(0.34899998f)
                        }
                        applyWhiteBalance(0.34899998f)
                        beautyParams.whiteBalanceModel.apply {
                            this.whiteBalanceType = 7
                            this.intensity = 0.34899998f
                        }
                    }
                    3 -> {
                        updateState(zoomState) { state: CameraBottomParamsViewState2 ->
                            state.applyEffectStrength(0.5625f)
                        }
                        applyWhiteBalance(0.5625f)
                        beautyParams.whiteBalanceModel.apply {
                            this.whiteBalanceType = 7
                            this.intensity = 0.5625f
                        }
                    }
                }
                dispatchEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
            }
            is CameraAction5.ChangeAWBSemiCircleAction -> {
                // The slider is inverted: progress 0.25 gives intensity 0.75. The value is also
                // written into CameraDefaults.defaultStyle, so choosing menu index 1 later
                // reapplies the last slider value.
                updateState(zoomState) { state: CameraBottomParamsViewState2 -> state.applyStyleLevel(action.progress) }
                applyWhiteBalance(1f - action.progress)
                beautyParams.whiteBalanceModel.apply {
                    this.whiteBalanceType = 7
                    this.intensity = 1f - action.progress
                }.also {
                    CameraDefaults.defaultStyle.intensity = 1f - action.progress
                    Log.d("devlog", "onDispatchBottomParamsAction: change to ${1f - action.progress}")
                }
                dispatchEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
            }
            is CameraAction5.ResetAwbAction -> {
                updateState(zoomState) { state -> state.toWarmth() }
                updateCaptureReady()

            }
            is CameraAction5.ToggleAwbAction -> {
                // Menu 2 switches to the cool state; any other selection switches to the lamp
                // state.
                if(zoomState.value.selectedMenu == 2){
                    updateState(zoomState) { state -> state.toCool() }
                }else{
                    updateState(zoomState) { state -> state.toLamp() }
                }
                CameraBeautyReporter.reportToggle("相机_美颜模式_补光灯_点击")
                Log.d("GACN4_9", "相机_美颜模式_补光灯_点击: ")
                updateCaptureReady()
            }
            is CameraAction5.ResetNsAction -> {
                // Menu 1 switches to the cool state; any other selection goes to the default
                // preset.
                if(zoomState.value.selectedMenu == 1){
                    updateState(zoomState) { state -> state.toCool() }
                }else{
                    updateState(zoomState) { state -> state.toPreset() }
                }
                CameraBeautyReporter.reportToggle("相机_美颜模式_wb_点击")
                Log.d("GACN4_9", "相机_美颜模式_wb_点击: ")
                updateCaptureReady()
            }
            is CameraAction5.ClickNsAction -> {
                // Menu 0 switches to the colour state; any other selection switches to the soften
                // state.
                if(zoomState.value.selectedMenu == 0){
                    updateState(zoomState) { state -> state.toColor() }
                }else{
                    updateState(zoomState) { state -> state.toSoften() }
                }
                updateCaptureReady()
            }

            is CameraAction5.SetSubAction -> {
                // Only a change of light id is reported; ids outside 0 to 3 are not reported but
                // are still applied below.
                val currentLightSelectId = zoomState.value.lightModeSelectId
                if (currentLightSelectId != action.light.id) {
                    when (action.light.id) {
                        0 -> {
                            CameraBeautyReporter.reportFillLightSelected("自然光")
                        }
                        1 -> {
                            CameraBeautyReporter.reportFillLightSelected("面光灯")
                        }
                        2 -> {
                            CameraBeautyReporter.reportFillLightSelected("硬光灯")
                        }
                        3 -> {
                            CameraBeautyReporter.reportFillLightSelected("柔光灯")
                        }
                    }
                }
                updateState(zoomState) { state: CameraBottomParamsViewState2 -> state.applySub(action) }

                // Replaces the whole light model with the preset for this id.
                beautyParams.lightRenderModel = CameraFilterPresets.getPreset(action.light.id)
                dispatchEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
                // The second argument is the inverse of the fill light's current open state.
                dispatchPageEvent(
                    PageEvent.LightModelSelectedEvent(
                        action.light.id,
                        !fillLightState.value.isOpen
                    )
                )
            }
        }
    }

}
