package com.weltetec.depthEditor.app.page.camera.mvi

import android.util.Log
import app.dslr.render.CameraRenderModel2
import analytics2.Analytics
import app.toast.ToastUtils
import com.weltetec.ccd.manager.TimerShootManager
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.CameraFromFunction
import com.weltetec.depthEditor.app.page.camera.NewCameraActivity
import com.weltetec.depthEditor.app.page.camera.manager.CameraSettingManager
import com.weltetec.depthEditor.app.page.camera.manager.FacePresetConfig
import com.weltetec.depthEditor.app.page.camera.manager.PresetIdMatcher
import com.weltetec.depthEditor.app.page.camera.model.PCameraFacePresetBean
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import tracking.CameraBeautyReporter
import tracking.LivePhotoTracker
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

// Camera view model: handlers for beauty panel, makeup preset, mood light and shoot actions,
// and the state they update.
class BeautyPaletteViewModel : CameraViewModel() {
    var gridEnabled = false
    /**
     * Deferred requests; refreshState consumes each one once the camera view is prepared.
     */
    var pendingFlag: Boolean? = null
    var forceFrontFlag: Boolean? = null
    var firstDayEntered: Boolean? = null
    var pendingAction: Int? = null
    var cachedIntensity: Float? = null
    val uiState = MutableStateFlow(PCameraSharedViewState())
    val menuState = MutableStateFlow(CameraBottomMenuViewState())
    val eventsSource = MutableSharedFlow<CameraViewEvent>()
    val bottomParams = MutableStateFlow(CameraBottomParamsViewState2())
    val sliderState = MutableStateFlow(BaseShowViewState(false))
    val exposureState = MutableStateFlow(FacePresetDialogState())
    val dialogFlow = MutableStateFlow(BaseShowViewState(false))
    val editingFlag = MutableStateFlow(BaseShowViewState(false))
    val adjustState = MutableStateFlow(PCameraTopMoreFeatureState(false, 0))
    val beautyState = MutableStateFlow(PCameraFaceViewState())
    val fillLightState = MutableStateFlow(PCameraMoodLightViewState())
    val isProcessing = AtomicBoolean(false)
    var flashEnabled = false
    var flashGranted = false
    var takingPhoto = false
    var checkedExternalLink = false
    val beautyParams = CameraRenderModel2()
    var facePreset: PCameraFacePresetBean? = null
    val actionFlows: Map<CameraEventKey, kotlinx.coroutines.flow.m_2<out ShowableState>>
    val pendingTasks: ArrayList<Runnable>

    fun handleMakeupAction(action: CameraAction) {
        when (action) {
            is CameraAction.ChangeBeautyParamsAction -> {
                resetFaceModes()
                val current = this.beautyState.value.currentFaceArgs
                val newArgs = UserArgs.Factory.update(current, action.paramId, action.value)
                updateState(beautyState) { copy(processing = false, currentFaceArgs = newArgs) }
                // The map is cleared before refilling, so keys missing from the new args do not
                // keep old values in the render model.
                beautyParams.beautyCustomArgs.clear()
                beautyParams.beautyCustomArgs.putAll(newArgs.buildMap())
                sendEvent(CameraRenderEvent.PCameraRenderModelUpdateEvent(beautyParams))
            }

            is CameraAction.ChangeTabAction -> {
                // Tapping the current tab does nothing: no report, no state change and no event.
                if (this.beautyState.value.tab != action.tab) {
                    when (action.tab) {
                        CameraFeatureType.FACE -> CameraBeautyReporter.instance.reportBeautyParamClick(
                            "\u9762\u90e8"
                        )

                        CameraFeatureType.SHAPE -> CameraBeautyReporter.instance.reportBeautyParamClick(
                            "\u5851\u5f62"
                        )

                        CameraFeatureType.FACIAL -> CameraBeautyReporter.instance.reportBeautyParamClick(
                            "\u4e94\u5b98"
                        )

                        CameraFeatureType.PRESET -> CameraBeautyReporter.instance.reportBeautyParamClick(
                            "\u9884\u8bbe"
                        )

                        CameraFeatureType.MAKEUP -> CameraBeautyReporter.instance.reportBeautyParamClick(
                            "\u7f8e\u5986"
                        )

                        else -> {}
                    }
                    updateState(beautyState) { copy(processing = false, tab = action.tab) }
                    emitViewEvent(
                        eventsSource, CameraViewEvent.TabClickEvent(action.tab)
                    )
                }
            }

            is CameraAction.UserScrollChangeTabAction -> {
                // Scrolling to a tab clears the selected param but sends no report or
                // TabClickEvent, unlike a tap.
                if (this.beautyState.value.tab != action.tab) {
                    updateState(beautyState) {
                        copy(
                            processing = false,
                            tab = action.tab,
                            selectedParamId = EFaceArg.NONE
                        )
                    }
                }
            }

            is CameraAction.ChangeSelectedParamIdAction -> {
                // The toast for param 900 is shown at most once per view model. flashEnabled
                // records that it has been shown.
                if (action.paramId == 900 && !this.flashEnabled) {
                    ToastUtils.show(R.string.tips_lut_adjust)
                    this.flashEnabled = true
                }
                updateState(beautyState) {
                    copy(processing = false, selectedParamId = action.paramId)
                }
            }

            is CameraAction.CancelAction -> {
                updateState(exposureState) {
                    copy(
                        processing = false, showSavePresetDialog = true
                    )
                }
                updateState(beautyState) {
                    copy(
                        processing = false, selectedParamId = EFaceArg.NONE
                    )
                }
                Analytics.logEvent("\u76f8\u673a_\u7f8e\u989c\u6a21\u5f0f_\u7f8e\u989c\u53c2\u6570_\u9884\u8bbe_\u70b9\u51fb\u521b\u5efa")
            }

            is CameraAction.RemovePresetAction -> {
                // The preset is held here until ConfirmDeletePresetAction or
                // CancelDeletePresetAction.
                updateState(editingFlag) { copy(processing = false, value = true) }
                this.facePreset = action.preset
            }

            is CameraAction.SelectPresetAction -> {
                // Choosing the preset that is already active does not apply it again. It clears
                // the selected slider and opens the apply-preset dialog for that preset instead.
                if (this.beautyState.value.facePresetId != action.preset.id) {
                    resetFaceModes()
                    val configManager =
                        FacePresetConfig.instance
                    val presets = configManager.dataList
                    if (presets != null) {
                        val index = presets.indexOfFirst { it.id == action.preset.id }
                        if (index != -1) {
                            // Moves the chosen preset to the front and saves that order. For
                            // example, selecting C in [A, B, C] stores [C, A, B]. If the id is not
                            // found, the stored order is left unchanged.
                            presets.add(0, presets.removeAt(index))
                            FacePresetConfig.instance.saveData(
                                presets
                            )
                        }
                    }
                    val newArgs = UserArgs.Factory.fromMap(action.preset.map)
                    updateState(beautyState) {
                        copy(
                            processing = false,
                            facePresetId = action.preset.id,
                            facePreset = action.preset,
                            currentFaceArgs = newArgs
                        )
                    }
                    beautyParams.beautyCustomArgs.clear()
                    beautyParams.beautyCustomArgs.putAll(newArgs.buildMap())
                    sendEvent(
                        CameraRenderEvent.PCameraRenderModelUpdateEvent(
                            beautyParams
                        )
                    )
                    emitViewEvent(
                        eventsSource, CameraViewEvent.PresetClickEvent(action.preset)
                    )
                    Analytics.logEvent("\u76f8\u673a_\u7f8e\u989c\u6a21\u5f0f_\u7f8e\u989c\u53c2\u6570_\u9884\u8bbe_\u9009\u4e2d")
                } else {
                    updateState(beautyState) { copy(processing = false, selectedParamId = EFaceArg.NONE) }
                    updateState(exposureState) {
                        copy(processing = false, presetBean = action.preset, showApplyPresetDialog = true)
                    }
                }
            }

            is CameraAction.ShowPresetDeleteAction -> {
                updateState(beautyState) {
                    copy(
                        processing = false,
                        editActionFlags = action.flags
                    )
                }
            }

            is CameraAction.ConfirmAction -> {
                // The first tap only stores the flag and shows the confirm dialog. Every later tap
                // resets immediately without asking.
                if (SpHelper.spStore.getBoolean("KEY_FACE_NONE_CONFIRM_DIALOG_SHOW", false)) {
                    resetFilterParams()
                } else {
                    SpHelper.putValue(
                        true,
                        "KEY_FACE_NONE_CONFIRM_DIALOG_SHOW"
                    )
                    updateState(confirmDialogFlow) {
                        copy(
                            processing = false,
                            tipText = R.string.tips_face_none_confirm_dialog
                        )
                    }
                }
            }

            is CameraAction.ApplyAction -> {
                // Same once-only dialog pattern as ConfirmAction, with its own preference key.
                if (SpHelper.spStore.getBoolean("KEY_FACE_RESET_CONFIRM_DIALOG_SHOW", false)) {
                    resetLightParams()
                } else {
                    SpHelper.putValue(
                        true,
                        "KEY_FACE_RESET_CONFIRM_DIALOG_SHOW"
                    )
                    updateState(confirmDialogFlow) {
                        copy(
                            processing = false,
                            tipText = R.string.camera_reset_paramater
                        )
                    }
                }
            }

            is CameraAction.ContractParamAction -> {
                resetBeautyState(action.press)
            }

            is CameraAction.ResetAction -> {
                // Clears the selected param and updates capture readiness before
                // handleClickShoot(false) and hiding.
                updateState(beautyState) { copy(processing = false, selectedParamId = EFaceArg.NONE) }
                updateCaptureReady()
                handleClickShoot(false)
                setShowing(false)
            }

            is CameraAction.DefaultAction -> {
                // Live mode uses the live-photo path, and every other mode uses takePhoto.
                if (isLiveMode()) shootLivePhoto() else takePhoto()
                handleClickShoot(true)
            }

            CameraAction.ExitAction -> {
                onPageAction(CameraPageAction.OpenBeautyPalettePanelAction(false))
                updateState(beautyState) { copy(processing = false, selectedParamId = EFaceArg.NONE) }
            }

            is CameraAction.SelectMakeupRecipeAction -> {
                val recipe = action.recipe
                val recipeId = recipe?.recipeId
                // Each recipe keeps its own intensity. It falls back to 50 when the recipe has no
                // stored value or no recipe is selected.
                val savedIntensity =
                    recipeId?.let { this.beautyState.value.makeupIntensityMemory[it] } ?: 50
                updateState(beautyState) {
                    copy(
                        selectedMakeupRecipeId = recipeId, processing = false
                    )
                }
                if (recipe != null) {
                    CameraBeautyReporter.instance.reportBeautyParamClick(recipe.recipeId)
                    applyAdjustIntensity(recipe, savedIntensity)
                    beautyParams.makeupOpen = true
                    beautyParams.makeupRecipeIsPaid = recipe.isPaid
                } else {
                    // Without a recipe, makeup args are cleared and makeup is switched off in the
                    // render model.
                    beautyParams.makeupArgs.clear()
                    beautyParams.makeupOpen = false
                    beautyParams.makeupRecipeIsPaid = false
                }
                sendEvent(CameraRenderEvent.PCameraRenderModelUpdateEvent(beautyParams))
            }

            is CameraAction.ChangeMakeupIntensityAction -> {
                // Does nothing when no recipe is selected or the id no longer resolves. In that
                // case the remembered intensity is not updated either.
                val recipeId = this.beautyState.value.selectedMakeupRecipeId ?: return
                val recipe = MakeupRecipes.findRecipe(recipeId) ?: return
                // A fresh map is built so the previous state's map is never mutated, and the state
                // flow receives a new value.
                val newMemory = this.beautyState.value.makeupIntensityMemory.toMutableMap()
                newMemory[recipeId] = action.intensity
                updateState(beautyState) {
                    copy(
                        makeupIntensityMemory = newMemory,
                        processing = false
                    )
                }
                applyAdjustIntensity(recipe, action.intensity)
                sendEvent(CameraRenderEvent.PCameraRenderModelUpdateEvent(beautyParams))
            }
        }
    }

    fun handlePanelAction(action: MoodLightAction) {
        when (action) {
            MoodLightAction.ResetMoodLightAction -> {
                // Flips the current color-panel visibility; it does not set it to a fixed value.
                val showColorPanel = !fillLightState.value.isShowColorPanel
                updateState(fillLightState) {
                    copy(
                        processing = false, isShowColorPanel = showColorPanel
                    )
                }
            }

            is MoodLightAction.ChangeMoodLightColorAction -> {
                updateState(fillLightState) {
                    copy(
                        processing = false, selectedMoodColorIndex = action.colorIndex
                    )
                }
            }

            is MoodLightAction.ChangeSaturationAction -> {
                updateState(fillLightState) {
                    copy(
                        processing = false, screenLightIntensity = action.intensity
                    )
                }
            }

            is MoodLightAction.ChangeScreenAction -> {
                updateState(fillLightState) {
                    copy(
                        processing = false, screenLightValue = action.screen
                    )
                }
                // Besides updating state, the brightness change is forwarded as a control event.
                emitTo(
                    mainEvents, CameraControlEvent.ChangeScreenBrightnessEvent(action.screen)
                )
            }

            is MoodLightAction.SeekColorAction -> {
                updateState(fillLightState) {
                    copy(
                        processing = false, isSeekingColor = action.isSeeking
                    )
                }
            }

            is MoodLightAction.SeekSaturationAction -> {
                updateState(fillLightState) {
                    copy(
                        processing = false, isSeekingSaturation = action.isSeeking
                    )
                }
            }

            is MoodLightAction.SeekScreenAction -> {
                updateState(fillLightState) {
                    copy(
                        processing = false, isSeekingScreen = action.isSeeking
                    )
                }
            }
        }
    }

    fun handlePresetAction(action: BraviNorAction) {
        when (action) {
            BraviNorAction.ShowSliderAction -> {
                updateState(sliderState) { copy(processing = false, value = true) }
            }

            BraviNorAction.OpenAlbumAction -> {
                openAlbum(true)
            }

            BraviNorAction.PresetResetAction -> {
                updateState(exposureState) { copy(processing = false, showPresetResetDialog = true) }
            }

            is BraviNorAction.PresetNameInputSaveAction -> {
                // The save dialog is closed before the save runs, whichever branch is taken.
                updateState(exposureState) { copy(processing = false, showSavePresetDialog = false) }
                val currentBean = this.exposureState.value.presetBean
                // A null presetBean means a new preset is created from the current face args.
                // Otherwise the existing bean is renamed with its map unchanged.
                if (currentBean == null) {
                    val preset = PCameraFacePresetBean(
                        beautyState.value.currentFaceArgs.buildMap(),
                        action.presetName,
                        Date().time
                    )
                    val configManager =
                        FacePresetConfig.instance
                    configManager.addData(preset, true)
                    // The state gets its own list copied from the config list, not the config's
                    // list itself.
                    val presets: MutableList<PCameraFacePresetBean> = ArrayList()
                    val presetList = FacePresetConfig.instance.dataList
                    if (presetList != null) {
                        presets.addAll(presetList)
                    }
                    beautyState.update {
                        it.copy(
                            facePresets = presets,
                            presetRefreshTime = System.currentTimeMillis()
                        )
                    }
                    Analytics.logEvent("\u76f8\u673a_\u7f8e\u989c\u6a21\u5f0f_\u7f8e\u989c\u53c2\u6570_\u9884\u8bbe_\u521b\u5efa\u6210\u529f")
                } else {
                    val presetCopy = currentBean.copy(currentBean.map, action.presetName)
                    val configManager =
                        FacePresetConfig.instance
                    val presets = configManager.dataList
                    if (presets != null) {
                        // Replaced by id in the stored list. If no entry matches, nothing is
                        // saved, but the state is still refreshed from the config.
                        val index = presets.indexOfFirst { it.id == presetCopy.id }
                        if (index != -1) {
                            presets[index] = presetCopy
                            FacePresetConfig.instance.saveData(
                                presets
                            )
                        }
                    }
                    val changes: MutableList<PCameraFacePresetBean> = ArrayList()
                    val presetList = FacePresetConfig.instance.dataList
                    if (presetList != null) {
                        changes.addAll(presetList)
                    }
                    beautyState.update {
                        it.copy(
                            facePresets = changes,
                            presetRefreshTime = System.currentTimeMillis()
                        )
                    }
                }
            }

            is BraviNorAction.ShowDialogAction -> {
                updateState(dialogFlow) { copy(processing = false, value = true) }
            }

            is BraviNorAction.CancelDeletePresetAction -> {
                updateState(editingFlag) { copy(processing = false, value = false) }
                this.facePreset = null
            }

            is BraviNorAction.ConfirmDeletePresetAction -> {
                updateState(editingFlag) { copy(processing = false, value = false) }
                // With no preset marked by RemovePresetAction, only the dialog closes.
                val preset = this.facePreset ?: return
                val configManager = FacePresetConfig.instance
                val presets = configManager.dataList
                presets?.removeAll(PresetIdMatcher(preset))
                val configManager2 = FacePresetConfig.instance
                val presetList = configManager2.dataList
                // If the config has no list, an empty list is saved.
                configManager2.saveData(presetList ?: ArrayList())
                val newPresets: MutableList<PCameraFacePresetBean> = ArrayList()
                val presetList2 = FacePresetConfig.instance.dataList
                if (presetList2 != null) {
                    newPresets.addAll(presetList2)
                }
                beautyState.update {
                    it.copy(
                        facePresets = newPresets,
                        presetRefreshTime = System.currentTimeMillis()
                    )
                }
                // The marked preset is cleared after deletion, just as it is on cancel.
                this.facePreset = null
            }
        }
    }

    /**
     * 更新相机参数
     */
    override fun refreshState(action: CameraLifecycleAction.CameraDataReadyAction) {
        beautyParams.useIsoRender = !this.isIsoManual
        // The render-side white balance is used unless white balance is manual and the system AWB
        // setting is on.
        beautyParams.useWhiteBalanceRender =
            !this.isWhiteBalanceManual || !CameraSettingManager.instance.settingModel.isUseSystemAwb
        // In auto EV the current exposure time is pushed through applyExposure. In manual EV,
        // resetLutIntensity runs instead.
        if (!this.isManualEv) {
            applyExposure(
                beautyParams.exposureTime
            )
        } else {
            resetLutIntensity()
        }
        applyWhiteBalance(
            beautyParams.whiteBalanceModel.value
        )
        beautyParams.cameraShootMode = menuState.value.cameraShootMode
        updateState(uiState) { copy(processing = false, cameraViewPrepared = true) }
        updateZoomRange()
        sendEvent(CameraRenderEvent.ChangeGridModeEvent(this.adjustState.value.gridSelectMode))
        sendEvent(CameraRenderEvent.PCameraRenderModelUpdateEvent(beautyParams))

        // Requests that arrived before the camera was ready are replayed here, after
        // cameraViewPrepared has just been set true. Each one runs at most once and is then
        // cleared.
        if (gridEnabled && this.uiState.value.cameraViewPrepared) {
            gridEnabled = false
            toggleLiveMode()
        }
        if (pendingFlag != null && this.uiState.value.cameraViewPrepared) {
            // onPhotoCaptured runs only when the current facing differs from the requested one.
            // The request is dropped either way.
            if (this.uiState.value.isFrontCamera != pendingFlag) onPhotoCaptured()
            pendingFlag = null
        }
        if (pendingAction != null && this.uiState.value.cameraViewPrepared) {
            // Cleared before dispatch, so a refresh triggered while handling the action cannot
            // replay it.
            pendingAction = null
            onAction(CameraModeAction.ClickSettingsAction)
        }
        if (cachedIntensity != null && this.uiState.value.cameraViewPrepared) {
            val pendingIntensity = cachedIntensity!!
            onBottomParamsAction(BottomParamsAction.ChangeZoomSemiCircleAction(pendingIntensity))
            cachedIntensity = null
        }
        // Without a live activity the external-link check is skipped, and checkedExternalLink
        // stays false, so a later call tries again.
        val activity = activityRef.get() ?: return
        val fromFunction = activity.getPageType()
        // Runs once per view model. Entering from the white balance function toggles AWB unless
        // selectItemId is already 2.
        if (!checkedExternalLink) {
            if (fromFunction == CameraFromFunction.FromWhiteBalanceFunction
                && bottomParams.value.selectItemId != 2
            ) {
                onBottomParamsAction(BottomParamsAction.ToggleAwbAction)
            }
            checkedExternalLink = true
        }
    }

    fun shootLivePhoto() {
        if (!this.uiState.value.haveCameraPermission) {
            ToastUtils.show(R.string.need_camera_permission)
            return
        }
        if (!this.uiState.value.cameraViewPrepared) return
        // A shot already being handled blocks new ones, and this check runs before any flows are
        // reset.
        if (isHandlingShot) return
        resetOtherFlows(null)
        // A second tap while the timer is pending sends a delay of 0 and shoots at once. It
        // returns before the tracking calls below, so those calls are logged only for a new shot.
        if (discoveryEnabled) {
            sendEvent(CameraRenderEvent.StartPhotoDelayTimeEvent(0))
            takeLivePhoto()
            return
        } else {
            val curDelay = TimerShootManager.getInstance()
                .getCountDownTimeSec(TimerShootManager.TYPE_PORTRAIT)
            // A non-zero countdown only starts the delay and sets discoveryEnabled. The shot
            // itself is taken on the next call, which is handled by the branch above.
            if (curDelay != 0) {
                discoveryEnabled = true
                sendEvent(CameraRenderEvent.StartPhotoDelayTimeEvent(curDelay))
            } else takeLivePhoto()
        }
        Log.e("TAG", "gaLive: ")
        LivePhotoTracker.instance.trackLivePhotoShoot("\u76f8\u673a_\u62cd\u7167_Live\u56fe_\u62cd\u6444")
        // Only live modes 1, 2 and 3 report a quality label. Any other value logs nothing here.
        when (this.topLiveState.value.liveMode) {
            1 -> LivePhotoTracker.instance.shootLivePhoto("\u5e38\u89c4")
            2 -> LivePhotoTracker.instance.shootLivePhoto("2K")
            3 -> LivePhotoTracker.instance.shootLivePhoto("4K")
        }
    }

    override fun reset() {
        updateState(uiState) {
            copy(
                processing = false,
                isProcessing = false,
                isFlashShowing = false,
                isRecording = false,
                isCapturing = false,
                yuvReceived = false
            )
        }
    }

    fun takePhoto() {
        if (!this.uiState.value.haveCameraPermission) {
            ToastUtils.show(R.string.need_camera_permission)
            return
        }
        if (!this.uiState.value.cameraViewPrepared) return
        resetOtherFlows(null)
        // This is logged before the isHandlingShot and timer checks, so taps that end up ignored
        // still count.
        Analytics.logEvent("\u7167\u7247\u62cd\u6444\u603b\u6b21\u6570")
        val activity = activityRef.get()
        if (activity != null && activity.isSwitchingMode) {
            Analytics.logEvent("\u7f8e\u989c\u9884\u8bbe_\u7f8e\u989c\u6a21\u5f0f_\u62cd\u6444\u6210\u529f")
        }
        if (isHandlingShot) return
        // Unlike shootLivePhoto, this path does not return early, but nothing follows it in this
        // method.
        if (discoveryEnabled) {
            sendEvent(CameraRenderEvent.StartPhotoDelayTimeEvent(0))
            onCaptureFinished()
        } else {
            val curDelay = TimerShootManager.getInstance()
                .getCountDownTimeSec(TimerShootManager.TYPE_PORTRAIT)
            if (curDelay != 0) {
                discoveryEnabled = true
                sendEvent(CameraRenderEvent.StartPhotoDelayTimeEvent(curDelay))
            } else {
                onCaptureFinished()
            }
        }
    }
}
