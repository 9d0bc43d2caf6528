package com.weltetec.depthEditor.app.page.camera.mvi

import androidx.lifecycle.viewModelScope
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.page.camera.model.BraviNorListBean2
import app.camera.tasks.copyExifAttributes
import kotlin.reflect.KMutableProperty1
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dslr.render.CameraRenderModel
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.CameraFilterModel
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.ccd.model.SizeTypeSize
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.MutableSharedFlow
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.FilterLutRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.sync.Mutex
import android.util.Size
import com.weltetec.depthEditor.app.page.camera.model.BraviNorGroupBean
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.CameraCustomModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterCategoryConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel
import quality.VideoQuality
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.media3.exoplayer.PlaybackCallbackDispatcher
import app.base.PageNavigator
import app.toast.ToastUtils
import app.util3.CommonUtils
import com.weltetec.ccd.manager.TimerShootManager
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.camera.manager.CameraSettingManager
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrCameraViewModel
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import tracking.PageInfo

class CameraViewModel2 : CameraViewModel() {

    companion object {
        /** The zoom label: the zoom factor that the stored zoom (0 to 1 of the camera's range) gives, e.g. "5.5X". */
        fun zoomTextOf(viewModel: CameraViewModel2): String = with(viewModel) {
            "${CommonUtils.roundDownOneDecimal(minZoomValue + (maxZoomValue - minZoomValue) * uiState.value.zoomValue)}X"
        }
    }

    /** The photo camera's render parameters; the state updaters read its beauty and filter fields. */
    val cameraParams = CameraRenderModel()

    /** The file picker launcher that the activity registers on a fresh start. */
    var pickMediaLauncher: ActivityResultLauncher<Intent>? = null

    /** The picked files go to the LUT import that PlaybackCallbackDispatcher runs for this view model. */
    fun onPickMediaResult(result: ActivityResult) = PlaybackCallbackDispatcher(this, 0).onActivityResult(result)

    private val cameraEvents = MutableSharedFlow<CameraBottomMenuEvent>()

    /** The bottom menu collects the events that dispatchEvent sends. */
    val cameraEventsReadOnly: SharedFlow<CameraBottomMenuEvent> = cameraEvents.asSharedFlow()

    override var isCapturing = false
    var isHandlingMedia = false
    var captureRequested = false
    var lastMediaBean: CameraMediaBean? = null
    var captureSize: SizeTypeSize? = null

    /** Shots taken and shots saved in a continuous capture; all are saved once the two match. */
    val captureCounter = AtomicInteger(0)
    val expectedTick = AtomicInteger(0)
    val isCancelled = AtomicBoolean(false)

    /** Seconds of the recorded video whose frames are still to be saved as photos. */
    val pendingRecordIds = ArrayList<Int>()

    val saveMutex = Mutex()
    val saveCaptureMutex = Mutex()

    val topResolutionState = MutableStateFlow(CameraTopResolutionViewState())
    val topGridState = MutableStateFlow(CameraTopGridState())

    /** The photo camera's shared state; cameraType tells the page which camera mode is active. */
    val uiState = MutableStateFlow(CameraSharedViewState())
    val cameraPreviewState = MutableStateFlow(CameraPreviewState())
    val localMediaListState = MutableStateFlow(LocalMediaListState())
    val offsetState = CameraZoomOffsetState()
    val bottomSharedState = MutableStateFlow(CameraBottomParamsViewState())
    val bottomParamsState = MutableStateFlow(CameraBottomParamsListState())
    val menuPanelState = MutableStateFlow(BraviNorSampleViewState())
    val modeOverlayState = MutableStateFlow(CameraChooseShootModeOverlayViewState())
    val filterIntroduceState = MutableStateFlow(CameraFilterIntroduceViewState())
    val overlayState = MutableStateFlow(CameraPhotoOverlayState())
    val cameraColorPanelState = MutableStateFlow(CameraColorPanelViewState())
    val presetListState = MutableStateFlow(CameraPresetListState())
    val modeState = MutableStateFlow(CameraModeState())
    val assistSettingsState = MutableStateFlow(AssistSettingsState())
    val floatViewState = MutableStateFlow(CameraFloatViewState())

    /** Whether the preset introduce view shows; nothing in the tree sets it, so it stays hidden. */
    val presetIntroduceViewState = MutableStateFlow(BaseShowViewState(false))
    val personalModeState = MutableStateFlow(PersonalModeState())

    /** The filter image preview over the camera page. */
    val recordPreviewViewState = MutableStateFlow(CameraImagePreviewViewState())

    /** The camera mode that the beauty and mirrorless modes return to. */
    val commonState = MutableStateFlow(CameraCommonViewState())

    /** Preset groups of the preset panel, "Mine" first; groupListState shows them. */
    var presetGroups = ArrayList<BraviNorGroupBean>()
    val groupListState = MutableStateFlow(BraviNorPanelCategoryRecyclerViewState())

    /** The user's custom parameter sets as loaded; adjustmentListFlow shows them. */
    var customModels: MutableList<Any?> = ArrayList()
    val adjustmentListFlow = MutableStateFlow(CameraFilterPanelCustomModeState())

    /** The filter configs as loaded; filterListFlow shows them. */
    var filterConfigs = ArrayList<_2ndLMenuTuneFilterParamsConfigModel>()
    val filterListFlow = MutableStateFlow(CameraFilterPanelFilterState())

    /** The filter categories as loaded, sentinel entries first; filterPanelCategoryState shows them. */
    var filterCategories = ArrayList<_2ndLMenuTuneFilterCategoryConfigModel>()
    val filterPanelCategoryState = MutableStateFlow(CameraFilterPanelCategoryState())

    /** The imported LUTs the preset panel lists; refreshed after an import. */
    val filterPanelImportLutState = MutableStateFlow(CameraFilterPanelImportLutState())

    /** The collected filters that the preset panel's collect tab lists. */
    val filterPanelCollectFilterState = MutableStateFlow(CameraFilterPanelCollectFilterState())

    /** Whether the filter is one of the collected filters. */
    fun isCollected(filterId: Int): Boolean = filterPanelCollectFilterState.value.filterList.any { it.filterId == filterId }

    fun refreshImportedLuts() = updateState(filterPanelImportLutState) {
        CameraFilterPanelImportLutState.copyWithImportedLutList(it, FilterLutRepository.getImportedLuts())
    }

    fun getCustomModes(): ArrayList<CameraCustomModel> = ArrayList(customModels.filterIsInstance<CameraCustomModel>())

    fun buildFilterList(): ArrayList<_2ndLMenuTuneFilterParamsConfigModel> = ArrayList(filterConfigs)

    fun updateSharedState(copy: CameraSharedViewState.() -> CameraSharedViewState) = uiState.updateState(copy)

    /** The page's intents enter here, as the other camera modes' handleAction. */
    fun handleIntent(intent: Any) = dispatch(intent)

    /** The filter image preview: shown with its list and index, paged, and hidden; the filter name tip hidden. */
    fun handleAction(action: CameraAction2) {
        when (action) {
            is CameraAction2.ShowFilterImagePreviewAction -> updateState(recordPreviewViewState, ImageListUpdateLambda(action))
            is CameraAction2.ChangeFilterImagePreviewIndexAction -> updateState(recordPreviewViewState, ApplyActionValueReducer(action))
            CameraAction2.HideFilterImagePreviewAction -> updateState(recordPreviewViewState, ResetIndexReducer)
            CameraAction2.HideFilterNameTip -> updateState(filterNameTipsViewState) { it.copy(show = false) }
            else -> {}
        }
    }

    fun dispatchEvent(event: CameraBottomMenuEvent) {
        viewModelScope.launch { cameraEvents.emit(event) }
    }

    /**
     * Intents of the photo camera run through dispatchIntent in viewModelScope; the others go on
     * to the base class's handlers.
     */
    override fun dispatch(action: Any) {
        viewModelScope.launch { dispatchIntent(action) }
    }

    // The photo camera keeps no timer or stored settings of its own: the base-class hooks below
    // that have no body do nothing here.

    /**
     * On each resume of the camera area: the album thumbnail shows the newest shot, and the camera
     * view is created (or its preview resumed) once permission is held; without it, permission is
     * asked for, as the other cameras do.
     */
    override fun onCaptureAction(rebuildAction: CameraAction4.DeleteRecipeAction) {
        val photos = CameraMediaManager.getInstance().getUsefulPhotos()
        dispatchEvent(CameraBottomMenuEvent.RefreshProjectAlbumThumbWithoutAnimationEvent(photos.firstOrNull()))
        val permitted = hasCameraPermission()
        updateSharedState { copy(haveCameraPermission = permitted) }
        if (permitted) {
            val state = uiState.value
            sendEvent(
                CameraEvent4.CreateCameraViewEvent(
                    isVideoMode, state.flashMode, ratioState.value.ratioType, true,
                    state.isFrontCamera, state.cameraViewPrepared, state.zoomValue
                )
            )
        } else {
            requestCameraPermission()
        }
    }

    override fun onDebugAction(debugAction: CameraAction7) {}

    override fun resetCameraState() {}

    override fun onCameraPermissionResult(granted: Boolean) {
        updateSharedState { copy(haveCameraPermission = granted) }
    }

    override fun onPreviewSizesAvailable(sizes: List<Size>, videoQualities: List<VideoQuality>) {}

    override fun startTimerIfNeeded() {}

    /** The top menu's panels: whether any of them is shown. */
    override fun isTimerReady(): Boolean =
        ratioState.value.show || flashState.value.show || moreFeatureState.value.show ||
            timerState.value.show || topLiveState.value.show || topResolutionState.value.show ||
            topGridState.value.show || assistSettingsState.value.show

    /** Hides every top menu panel but the one of the given key (null hides them all). */
    override fun setAspectMode(mode: CameraEventKey?) {
        if (mode != CameraEventKey.Ratio) updateState(ratioState) { it.copy(show = false) }
        if (mode != CameraEventKey.Flash) updateState(flashState) { it.copy(show = false) }
        if (mode != CameraEventKey.MoreFeature) updateState(moreFeatureState) { it.copy(show = false) }
        if (mode != CameraEventKey.Timer) updateState(timerState) { it.copy(show = false) }
        if (mode != CameraEventKey.Resolution) updateState(topResolutionState) { it.copy(show = false) }
        updateState(topLiveState) { it.copy(show = false) }
        updateState(topGridState) { it.copy(show = false) }
        updateState(assistSettingsState) { it.copy(show = false) }
    }

    override fun stopTimerShooting() {}

    /** The camera has reported its capabilities: from now on it can take photos. */
    override fun applySettings(data: CameraAction4.CameraDataReadyAction) {
        updateSharedState { copy(cameraViewPrepared = true) }
    }

    override fun resetSettings() {}

    suspend fun dispatchIntent(intent: Any) {
        when (intent) {
            CameraPanelIntent.CloseGuideTip -> updateState(assistantTipsViewStateFlow, HideFlagState)
            // The continuous-shoot guide's next on its last page closes the guide.
            CameraIntent.CloseContinuousShootGuide -> tipState.updateState { copy(show = false) }
            // The quick start guide's last turn and its pages' Skip close it; it opens again at its cover.
            CameraAction3.GoBackEvent -> updateState(quickStartGuideStates) { it.copy(show = false) }
            // The forbid-event layer's manual-mode button (ViewClickDispatcher kind 22) closes the layer.
            OverlayAction.Dismiss -> featureForbidEventState.value = BaseShowViewState(false)
            is CameraIntent2.ClickPresetItemAction -> {
                menuPanelState.updateState {
                    copy(currentPosition = presetList.indexOf(intent.item))
                }
            }
            is CameraIntent2.ClickGroupItemAction -> {
                // 点击的是当前已选中的分组
                menuPanelState.updateState {
                    this
                }
            }
            is CameraBottomCaptureEvent.SavePreviewState -> {
                // 保存当前相机预览状态
                cameraPreviewState.updateState {
                    // Only the zoom, rotation and mirror values are copied from the saved preview
                    // state.
                    copy(
                        zoomValue = intent.previewState.zoomValue,
                        rotation = intent.previewState.rotation,
                        mirror = intent.previewState.mirror
                    )
                }
            }
            CameraBottomCaptureEvent.ExitSaveVipVideoAction -> {
                // 退出VIP保存编辑
                cameraPreviewState.updateState {
                    copy(zoomValue = 1f)
                }
            }
            is CameraAction3.SaveVipImageInPreviewAction -> {
                // Vip预览中保存照片，把ExifInterface拷贝回去
                saveVipImage(intent)
            }
            is CameraAction3.PreviewVipMedia -> {
                localMediaListState.updateState {
                    copy(recentMedies = intent.resultMedia)
                }
            }
            is CameraBottomCaptureEvent.ChooseTimerModeAction -> {
                timerState.updateState {
                    // This builds a new state from only the timer mode and the current panel
                    // visibility. Any other field is not carried over from the current state.
                    CameraTopTimerState(timerMode = intent.timerMode, isTopTimerPanelShow = this.isTopTimerPanelShow)
                }
            }
            is CameraTopEvents.SwitchZoomStateAction -> {
                // The zoom mode comes from offsetState's current mode, not from the intent; only
                // the index is taken from the intent.
                updateSharedState {
                    copy(
                        circleZoomModel = offsetState.currentZoomMode,
                        circleZoomModelIndex = intent.index
                    )
                }
            }
            is CameraAction5.ChangeZoomSemiCircleAction -> {
                // A new zoom reaches the camera view as a DSLR lens preset's does; the camera
                // view reports its zoom back through this action, which then changes nothing.
                if (uiState.value.zoomValue != intent.intensity) {
                    sendEvent(CameraEvent4.UpdateCameraZoomIntensityEvent(intent.intensity))
                }
                updateSharedState {
                    copy(
                        zoomValue = intent.intensity
                    )
                }
                bottomSharedState.updateState { copy(zoomText = zoomTextOf(this@CameraViewModel2)) }
            }
            is CameraAction5.ChangeFocusSemiCircleAction -> {
                // A manual focus change turns off the auto-parameter button.
                bottomSharedState.updateState {
                    copy(autoParamsBtnSelected = false, focusIntensity = intent.intensity)
                }
            }
            is CameraBottomCaptureEvent.ChooseShootModeAction -> {
                modeOverlayState.updateState {
                    copy(show = false)
                }
                filterIntroduceState.updateState {
                    copy(show = false, zoomModeAfterFilter = CameraZoomMode.Macro, realRemoveBg = null)
                }
            }
            is CameraBottomCaptureEvent.ChooseFilterAction -> {
                // The menu lock and the new filter are applied in one viewState update. Both
                // change together in a single emission rather than in two steps.
                cameraColorPanelState.updateState {
                    copy(
                        overlayState = with(overlayState) {
                            // This reads the current preset's recipe before the copy replaces any
                            // state. A missing item or a null recipeId gives 0, the same value the
                            // success and remove-background branches write to clear the loading
                            // filter.
                            val loadingFilterId = braviNorPanelViewState.recipeId
                            copy(
                                menuPanelState = menuPanelState.copy(
                                    allowChangeIndex = false,
                                ),
                                filterIntroduceState = filterIntroduceState.copy(
                                    realRemoveBg = null,
                                    filter = intent.filter,
                                    zoomModeAfterFilter = intent.zoomMode ?: CameraZoomMode.Macro,
                                    loadingFilterId = loadingFilterId
                                )
                            )
                        }
                    )
                }
            }
            is CameraBottomCaptureEvent.ChoosePhotoUseFilterSuc -> {
                // On success, the loading marker is cleared and the lock set when the filter was
                // chosen is released.
                filterIntroduceState.updateState {
                    copy(show = false, loadingFilterId = 0)
                }
                menuPanelState.updateState {
                    copy(allowChangeIndex = true)
                }
            }
            is CameraBottomCaptureEvent.ShowRemoveBgAction -> {
                // Showing remove-background clears the filter, the selected recipe id and the
                // loading id. In this state a remove-background entry and a filter are never set
                // together.
                filterIntroduceState.updateState {
                    copy(
                        show = true,
                        selectedFilterRecipeId = 0L,
                        loadingFilterId = 0,
                        realRemoveBg = intent.bgRmFilter,
                        zoomModeAfterFilter = CameraZoomMode.Macro,
                        filter = null
                    )
                }
            }
            is CameraBottomCaptureEvent.ChooseRemoveBgCancelAction -> {
                filterIntroduceState.updateState {
                    copy(
                        show = false,
                        realRemoveBg = null,
                        zoomModeAfterFilter = CameraZoomMode.Macro
                    )
                }
            }
            is CameraAction8.ChoosePhotoUseBgRemoveSuc -> {
                filterIntroduceState.updateState {
                    copy(
                        show = false,
                        realRemoveBg = null,
                        zoomModeAfterFilter = CameraZoomMode.Macro
                    )
                }
                // After a background-removal or video-filter success, the shared zoom is set to
                // 0f. Exiting VIP saving sets the preview zoom to 1f instead.
                updateSharedState {
                    copy(
                        zoomValue = 0f
                    )
                }
            }
            is CameraBottomCaptureEvent.ChooseVideoUseFilterSuc -> {
                filterIntroduceState.updateState {
                    copy(
                        show = false,
                        realRemoveBg = null,
                        zoomModeAfterFilter = CameraZoomMode.Macro
                    )
                }
                updateSharedState {
                    copy(
                        zoomValue = 0f
                    )
                }
            }
            //region 滤镜panel
            // 透明度更新
            is CameraAction2.ChangeFilterIntensityAction -> {
                cameraColorPanelState.updateState {
                    copy(
                        cameraFilterPanelViewState = cameraFilterPanelViewState.copy(
                            filterIntensity = intent.intensity
                        )
                    )
                }
            }
            is CameraAction2.ClickCustomAdjustItemAction -> {
                cameraColorPanelState.updateState {
                    copy(
                        cameraFilterPanelViewState = cameraFilterPanelViewState.copy(
                            customAdjustId = intent.item,
                            customParamsIntensity = intent.intensity
                        )
                    )
                }
            }
            is CameraAction2.ChangeCustomAdjustIntensityAction -> {
                cameraColorPanelState.updateState {
                    copy(
                        cameraFilterPanelViewState = cameraFilterPanelViewState.copy(
                            customParamsIntensity = intent.intensity
                        )
                    )
                }
            }
            is CameraAction2.ChangeDepthOfFieldPartAction -> {
                cameraColorPanelState.updateState {
                    copy(
                        cameraFilterPanelViewState = cameraFilterPanelViewState.copy(
                            depthOfFieldPart = intent.part
                        )
                    )
                }
            }
            is CameraAction2.ChangeBeautyAction -> {
                cameraColorPanelState.updateState {
                    copy(
                        cameraFilterPanelViewState = cameraFilterPanelViewState.copy(
                            beautyItem = intent.item,
                            beautyIntensity = intent.intensity
                        )
                    )
                }
            }
            // 切分组（在滤镜panel）
            is CameraAction2.ChangeRecyclerViewAction -> {
                cameraColorPanelState.updateState {
                    copy(
                        cameraFilterPanelViewState = cameraFilterPanelViewState.copy(
                            recyclerViewGroupId = intent.recyclerViewGroupId,
                            selectedCategoryId = intent.categoryId
                        )
                    )
                }
            }
            //endregion

            //region 分组滤镜
            is CameraIntent2.ClickCustomPresetItemAction -> {
                cameraColorPanelState.updateState {
                    copy(
                        cameraFilterPanelViewState = cameraFilterPanelViewState.copy(
                            currentPresetIndex = intent.index,
                            currentPresetItem = intent.data
                        )
                    )
                }
            }
            is CameraIntent2.ChangePresetPanelVisibilityAction -> {
                cameraColorPanelState.updateState {
                    copy(
                        braviNorPanelViewState = braviNorPanelViewState.copy(
                            show = intent.isVisible,
                            groupId = intent.groupId
                        )
                    )
                }
            }
            is CameraIntent2.ShowPresetListAction -> {
                val list: ArrayList<BraviNorListBean2> = intent.list
                val index = intent.index
                presetListState.updateState {
                    copy(
                        panelState = panelState.copy(),
                        listState = listState.copy(show = true, presetList = list, currentPosition = index)
                    )
                }
            }
            is CameraIntent2.ClickExitFilterPreviewAction -> {
                // Leaving filter preview restores the group and category saved in the last*
                // fields. It empties both preset lists and uses index -1 with a null item to mean
                // no preset is selected.
                cameraColorPanelState.updateState {
                    copy(
                        cameraFilterPanelViewState = cameraFilterPanelViewState.copy(
                            recyclerViewGroupId = cameraFilterPanelViewState.lastRecyclerViewGroupId,
                            selectedCategoryId = cameraFilterPanelViewState.lastSelectedCategoryId,
                            isPortrait = false,
                            currentImagePresetList = emptyList(),
                            currentVideoPresetList = emptyList(),
                            currentPresetIndex = -1,
                            currentPresetItem = null,

                            customAdjustId = "None",
                            customParamsIntensity = 0,
                        ),
                        braviNorPanelViewState = braviNorPanelViewState.copy(groupId = "All"),
                        overlayState = overlayState.copy(
                            menuPanelState = overlayState.menuPanelState.copy(
                                show = true,
                            ),
                            filterIntroduceState = overlayState.filterIntroduceState.copy(show = if (overlayState.filterIntroduceState.selectedFilterRecipeId != 0L) true else overlayState.filterIntroduceState.show)
                        )
                    )
                }
            }
            //endregion

            is CameraBottomCaptureEvent.OpenVipPageAction -> {
                // Opening the VIP page hides the mode overlay and the filter introduction, and
                // resets the zoom mode after the filter to Macro.
                cameraColorPanelState.updateState {
                    copy(
                        overlayState = overlayState.copy(
                            modeOverlayState = overlayState.modeOverlayState.copy(show = false),
                            filterIntroduceState = overlayState.filterIntroduceState.copy(
                                show = false,
                                zoomModeAfterFilter = CameraZoomMode.Macro
                            )
                        )
                    )
                }
            }
            //region 弹窗
            is CameraTopEvents.ShowTimerPanelAction -> {
                // The panel visibility follows the intent, but show is cleared whichever value
                // intent.show carries.
                timerState.updateState {
                    copy(
                        isTopTimerPanelShow = intent.show,
                        show = false
                    )
                }
            }
            is CameraTopEvents.ShowSettingPanelAction -> {

            }
            is CameraTopEvents.ShowLiveRecordPanelAction -> {
                topLiveState.updateState {
                    copy(show = intent.show)
                }
            }
            is CameraTopEvents.ShowRatioPanelAction -> {
                ratioState.updateState {
                    copy(show = intent.show)
                }
            }
            is CameraTopEvents.ShowResolutionPanelAction -> {
                topResolutionState.updateState {
                    copy(show = intent.show)
                }
            }
            is CameraTopEvents.ChooseResolutionAction -> {
                val resolution = intent.resolution
                // Choosing a resolution leaves the panel's visibility unchanged.
                topResolutionState.updateState {
                    copy(resolution = resolution)
                }
            }
            is CameraTopEvents.ShowGridAction -> {
                topGridState.updateState {
                    copy(show = intent.show)
                }
            }
            is CameraBottomCaptureEvent.ShowShootModesPanelAction -> {
                modeOverlayState.updateState {
                    copy(show = true)
                }
            }
            is CameraBottomCaptureEvent.ShowFilterPanelAction -> {
                // Opening or closing the filter panel always blocks index changes. Only the
                // filter-success branch re-enables them.
                menuPanelState.updateState {
                    copy(show = intent.show, allowChangeIndex = false)
                }
            }
            is CameraBottomCaptureEvent.ShowFlashAdjustAction -> {
                flashAdjustState.updateState {
                    copy(flashModel = intent.cameraFlashMode)
                }
            }
            is CameraBottomCaptureEvent.ChooseFlashModeAction -> {
                // Choosing a flash mode ends the adjust state opened by ShowFlashAdjustAction.
                flashAdjustState.updateState {
                    copy(show = false)
                }
            }
            //endregion

            is CameraAction3.RefreshPhotoList -> {
                localMediaListState.updateState {
                    copy(recentMedies = intent.resultMedia)
                }
            }

            is CameraBottomCaptureEvent.RefreshFilterList -> {
                // A null isPortrait leaves the current value unchanged.
                if (intent.isPortrait != null) {
                    cameraColorPanelState.updateState {
                        copy(cameraFilterPanelViewState = cameraFilterPanelViewState.copy(isPortrait = intent.isPortrait))
                    }
                }
            }

            is CameraBottomCaptureEvent.ChooseExitBlur -> {
            }
            is CameraBottomCaptureEvent.ChooseTopMenuCloseAction -> {
                // Every top panel, the mode overlay and the filter introduction are hidden
                // together. The introduction's zoom mode and remove-background entry are also
                // reset, as in ChooseShootModeAction.
                timerState.updateState {
                    copy(show = false)
                }
                topLiveState.updateState {
                    copy(show = false)
                }
                ratioState.updateState {
                    copy(show = false)
                }
                topResolutionState.updateState {
                    copy(show = false)
                }
                topGridState.updateState {
                    copy(show = false)
                }
                modeOverlayState.updateState {
                    copy(show = false)
                }
                filterIntroduceState.updateState {
                    copy(show = false, zoomModeAfterFilter = CameraZoomMode.Macro, realRemoveBg = null)
                }
            }


            is CameraBottomCaptureEvent.ReportRemoveBgLink -> {

            }
            is CameraModeAction.CheckPhotoFramePermissionAction -> {
                // Choosing a photo-frame or live mode also closes the mode overlay.
                modeOverlayState.updateState {
                    copy(
                        show = false,
                        photoFrameMode = intent.photoFrameMode
                    )
                }
            }
            is CameraModeAction.ExitPhotoFrameAction -> {
                // Exiting photo frame closes the overlay and clears the frame mode to null.
                modeOverlayState.updateState {
                    copy(
                        show = false,
                        photoFrameMode = null
                    )
                }
            }
            // 下一步按钮点击
            is CameraModeAction.SetPhotoFrameAction -> {
            }
            is CameraModeAction.CheckLiveInCameraAction -> {
                modeOverlayState.updateState {
                    copy(
                        show = false,
                        liveMode = intent.liveMode
                    )
                }
            }

            // 实况设置点击
            is CameraModeAction.ChooseLiveModeAction -> {
                // The live mode is written to both the mode state and the top live panel so the
                // two stay in step.
                modeState.updateState {
                    copy(liveMode = intent.mode)
                }
                topLiveState.updateState {
                    copy(liveMode = intent.mode)
                }
            }
            // 画幅比例设置点击
            is CameraModeAction.ChooseRatioTypeAction -> {
                // The ratio is written to both the mode state and the top ratio panel so the two
                // stay in step.
                modeState.updateState {
                    copy(ratioType = intent.ratioType)
                }
                ratioState.updateState {
                    copy(ratioType = intent.ratioType)
                }
            }
            is CameraModeAction.ShowLiveRecordGuideAction -> {
                modeOverlayState.updateState {
                    copy(
                        show = false
                    )
                }
            }

            //region 底部相机滚轮
            // 开始自动调节相机参数
            is CameraBottomCaptureEvent.StartAutoAdjustParameterAction -> {
                bottomSharedState.updateState {
                    copy(autoParamsBtnSelected = true)
                }
            }
            // 切换相机参数
            is CameraBottomCaptureEvent.ChangeManualParameterAction -> {
                // Switching to a manual parameter deselects auto mode and keeps the intensity from
                // the intent.
                bottomSharedState.updateState {
                    copy(autoParamsBtnSelected = false)
                }
                bottomParamsState.updateState {
                    copy(
                        list = intent.cameraParamsType,
                        currentIndex = intent.currentIndex,
                        focusIntensity = intent.intensity
                    )
                }
            }
            is CameraBottomCaptureEvent.ChooseWhiteBalModeAction -> {
                // White balance, ISO, shutter and EV all reset the focus intensity to 0, unlike
                // the manual-parameter branch.
                bottomParamsState.updateState {
                    copy(
                        list = intent.cameraParamsType,
                        currentIndex = intent.currentIndex,
                        focusIntensity = 0
                    )
                }
            }
            is CameraBottomCaptureEvent.ChooseISOModeAction -> {
                bottomParamsState.updateState {
                    copy(
                        list = intent.cameraParamsType,
                        currentIndex = intent.currentIndex,
                        focusIntensity = 0
                    )
                }
            }
            is CameraBottomCaptureEvent.ChooseShutterModeAction -> {
                bottomParamsState.updateState {
                    copy(
                        list = intent.cameraParamsType,
                        currentIndex = intent.currentIndex,
                        focusIntensity = 0
                    )
                }
            }
            is CameraBottomCaptureEvent.ChooseEVModeAction -> {
                bottomParamsState.updateState {
                    copy(
                        list = intent.cameraParamsType,
                        currentIndex = intent.currentIndex,
                        focusIntensity = 0
                    )
                }
            }
            is CameraAction3.ManualControlPhotoParamsAction -> {
                updateSharedState {
                    copy(focusPoint = intent.point)
                }
            }
            //endregion

            //region 引导相关
            is CameraIntent2.CompleteShootModeGuideAction -> {
                completeGuide(CacheField::isCompleteShootModeGuide)
            }

            is CameraIntent2.CompleteShootGuideAction -> {
                completeGuide(CacheField::isCompleteShootGuide)
            }
            is CameraIntent2.CompleteLiveModeGuideAction -> {
                completeGuide(CacheField::isCompleteLiveModeGuide)
            }
            //endregion

            is CameraAction4.SaveMedia -> {
            }


            is AssistSettingE.FeatureStateChanged -> {
                assistSettingsState.updateState {
                    // Only Zebra and Grid are stored here. Any other feature id returns the state
                    // unchanged.
                    when (intent.featureId) {
                        FeatureId.Zebra ->
                            copy(zebraEnabled = intent.enabled)

                        FeatureId.Grid ->
                            copy(gridEnabled = intent.enabled)

                        else -> this
                    }
                }
            }

            CameraAction4.ChooseFaceParamsAction -> {
            }

            CameraBottomCaptureEvent.OpenFaceVipPageAction -> {
                // Unlike OpenVipPageAction, this hides only the mode overlay and leaves the filter
                // introduction unchanged.
                cameraColorPanelState.updateState {
                    copy(
                        overlayState = overlayState.copy(
                            modeOverlayState = overlayState.modeOverlayState.copy(show = false)
                        )
                    )
                }
            }

            is PersonalMode.IntroductionAction -> {
                overlayState.updateState {
                    copy(
                        menuPanelState = menuPanelState.copy(
                            show = false,
                        )
                    )
                }
            }

            // 个性化模式按钮selected
            is PersonalMode.BtnSelectedAction -> {
                personalModeState.updateState {
                    copy(
                        isBtnSelected = intent.isBtnSelected
                    )
                }
            }

            is PersonalMode.HintAction -> {
                // The hint sets both icon flags and the personal-mode button selection.
                bottomSharedState.updateState {
                    copy(
                        showWorldIcon = intent.showBtnWorld,
                        showPersonIcon = intent.showBtnPerson
                    )
                }
                personalModeState.updateState {
                    copy(
                        isBtnSelected = intent.isBtnSelected
                    )
                }
            }

            // The continuous-shoot finish tip hides itself a second after it shows.
            CameraAction.ContinuousFinishTipsDelayedAction -> continuousTipsFlow.updateState { copy(show = false) }

            is BottomMenuIntent -> onBottomMenuIntent(intent)
            CameraIntent.BackPressed -> onBackPressed()
            // The beauty panel's hide control.
            CameraAction.ExitAction -> showBeautyPanel(false)

            // The camera actions that all modes share go through the base class's routing.
            else -> super.dispatch(intent)
        }
    }

    /**
     * This returns before the write happens. The flag is written to the CACHE store on the IO
     * dispatcher and is only ever set to true here, so a completed guide stays completed.
     */
    private fun completeGuide(flag: KMutableProperty1<CacheField, Boolean>) {
        // IO任务，应放在IO协程中
        viewModelScope.launch(Dispatchers.IO) {
            MMKVWrapper.getDefaultMMKV(MMKVConst.CACHE).putBool(flag, true)
        }
    }


    /**
     * The steps run in a fixed order on the IO dispatcher. The EXIF attributes are written into
     * the saved file before the media manager registers it, so the registered entry refers to the
     * finished file. The save event and the activity callback then run on the main thread, after
     * both IO steps have finished.
     */
    private fun saveVipImage(action: CameraAction3.SaveVipImageInPreviewAction) {
        viewModelScope.launch(Dispatchers.IO) {
            // 保存时，完善exif信息
            action.exif.copyExifAttributes(action.cameraMediaBean.path)
            // 刷新占位媒体信息
            CameraMediaManager.getInstance().addMedia(action.cameraMediaBean)
            // 回到主线程进行后续操作
            withContext(Dispatchers.Main) {
                dispatchEvent(CameraBottomMenuEvent.RefreshProjectAlbumThumbEvent(action.cameraMediaBean, true))
                // When the reference yields null, the save-count callback is skipped. The save
                // event above has still been dispatched.
                activityRef.get()?.onVipSaveCountChanged()
            }
        }
    }

    /** The bottom menu's view state and the beauty icon's state, which its fragments collect. */
    val presetSaveFlow = MutableStateFlow(CameraBottomMenuViewState())
    val cameraSwitchFlow = MutableStateFlow(CameraBottomBeautyState())

    /** The bottom params bar's states and semicircle events, which CameraBottomParamsFragment collects. */
    val cameraInfoState = MutableStateFlow(CameraSharedViewState())
    val eventFlow = bottomSharedState
    val focusFlow = MutableStateFlow(CameraBottomExposureViewState())
    val effectFlow = MutableSharedFlow<DslrColorPanel>()

    /** Histogram bitmaps for the top menu's float view; nothing in the tree emits one yet. */
    val assistEventFlow = MutableSharedFlow<CameraEvent>()

    /**
     * The colour and preset panel states and the save-recipe dialog state, which the overlay
     * fragment combines; the colour panel's is the one the panel's actions update.
     */
    val colorPanelViewState = cameraColorPanelState
    val presetPanelCategoryRecyclerViewState = MutableStateFlow(BraviNorPanelCategoryRecyclerViewState())
    val presetPanelPresetViewState = MutableStateFlow(BraviNorPanelPresetViewState())
    val presetPanelRecipeViewState = MutableStateFlow(BraviNorPanelRecipeViewState())
    val saveRecipeDialogViewState = MutableStateFlow(CameraSaveRecipeDialogViewState())

    /** The watermark, imported-LUT, assistant tip and white balance introduction overlay states the overlay fragment combines. */
    val removeWatermarkViewStateFlow = MutableStateFlow(CameraRemoveWatermarkViewState())
    val videoWatermarkPreviewStateFlow = MutableStateFlow(CameraVideoWatermarkPreviewState())
    val importedElreVanViewStateFlow = MutableStateFlow(CameraImportedElreVanViewState())
    val assistantTipsViewStateFlow = MutableStateFlow(CameraAssistantTipsViewState())
    val whiteBalanceIntroduceViewStateFlow = MutableStateFlow(CameraWhiteBalanceIntroduceViewState())

    /** The filter name and filter collect tips that the overlay fragment shows. */
    val filterNameTipsViewState = MutableStateFlow(CameraFilterNameTipsViewState())
    val filterCollectTipsViewState = MutableStateFlow(CameraFilterCollectTipsViewState())

    /** The histogram guide and continuous-shoot finish tip states that the overlay fragment observes. */
    val cameraGuideFlow = MutableStateFlow(CameraHistogramGuideViewState())
    val continuousTipsFlow = MutableStateFlow(CameraContinuousFinishTipsViewState())

    /** The imported LUT rename dialog state that the overlay combines; nothing shows it yet, so it stays hidden. */
    val renameViewState = MutableStateFlow(LutRenameViewState())

    /** Shows or hides the histogram guide; a tap on the guide hides it. */
    // States NewCameraActivity sets when the camera type changes: the bottom-menu mode, the
    // continuous-shoot side zoom, the one-time continuous-shoot guide, the shutter's shoot mode
    // and the capture mode.
    val bottomMenuState2 = MutableStateFlow(BottomMenuState())
    fun updateModeState(copy: (BottomMenuState) -> BottomMenuState) = bottomMenuState2.update(copy)
    val burstState = MutableStateFlow(CameraContinuousSideZoomViewState())
    val tipState = MutableStateFlow(CameraContinuousGuideViewState())
    /** The video-save tip the overlay shows; nothing in the tree sets it, so the tip stays hidden. */
    val videoSaveStateFlow = MutableStateFlow(CameraVideoSaveTipsViewState())
    val shutterState = MutableStateFlow(CameraTopMenuViewState())
    val captureModeState = MutableStateFlow(CaptureModeState())
    fun applyCaptureMode(mode: Int) = captureModeState.update { it.copy(captureMode = mode) }

    fun setGuideWithdrawShow(show: Boolean) = updateState(cameraGuideFlow) { it.copy(show = show) }

    /** The overlay states that CameraOverlayFragment2's collectOverlayStates combines with the flash and loading states. */
    val quickStartGuideStates = MutableStateFlow(CameraQuickStartGuideViewState())
    val panelStates = MutableStateFlow(CameraContinuousOperationViewState())
    val awbStates = MutableStateFlow(CameraAwbControlViewState())

    /** The continuous-shooting mask and the feature-forbid layer of the overlay fragment. */
    val continuousShootingMaskState = MutableStateFlow(BaseShowViewState(false))
    val featureForbidEventState = MutableStateFlow(BaseShowViewState(false))

    /** The preset-save tip of the overlay fragment. */
    val presetSaveStateFlow = MutableStateFlow(PresetSaveState())

    /** Each emission resets the scroll of the full-screen introduce pages. */
    val scrollReset = MutableSharedFlow<Long>()

    /** The top menu's record dot replays its animation on each emission. */
    val recordStateFlow = MutableSharedFlow<Boolean>()

    /** The timer type and whether the composition guide is on, which the top menu's dots show. */
    val timerAction = MutableStateFlow(CameraTimerType.Off to false)

    /** The top menu's sheet and auxiliary events. */
    val showSheet = MutableSharedFlow<Boolean>()
    val auxAction = MutableSharedFlow<Boolean>()

    /** The live-photo state that the top menu collects on each start. */
    fun requestLiveInfo(): StateFlow<CameraTopLiveViewState> = topLiveState

    // Members NewCameraActivity uses when the camera type changes.

    /** The preview zoom that the page last set; a camera type change sets it back to 0. */
    var zoomValue = 0f

    /** The filter that the self-timer mode puts back into the render parameters; none until one is chosen. */
    var currentFilterId = CameraFilterModel.FILTER_NONE

    /**
     * Sets the capture mode state again, so the shoot button shows the current mode; as a
     * StateFlow emits only changed values, collectors see nothing new when it is unchanged.
     */
    fun refreshShootButton() = captureModeState.update { it.copy() }

    /** Sets the shared state again for the capture views; unchanged, it gives no new emission. */
    fun updateCaptureUi() = uiState.update { it.copy() }

    /** Sets the manual ISO, exposure time and exposure of the render parameters. */
    fun applyManualParams(iso: Int, exposureTime: Int, exposure: Int, params: CameraRenderModel) {
        params.iso = iso.toFloat()
        params.exposureTime = exposureTime.toFloat()
        params.exposure = exposure.toFloat()
    }

    /** Clears the tapped focus point. */
    fun resetFocus() = updateSharedState { copy(focusPoint = null) }

    /** Turns stabilization, HDR and the manual level of the render parameters off. */
    fun resetCaptureParams(params: CameraRenderModel) {
        params.stabilization.enabled = false
        params.hdrEnabled = false
        params.manualLevel = 0
    }

    // The predicates the continuous-shoot reducers read, on the state this model holds.

    /** The live mode of the mode settings is on. */
    fun isModeActive(): Boolean = modeState.value.liveMode != 0

    /** The model's video flag. */
    fun isVideoStateActive(): Boolean = isVideoMode

    /** Exposure is automatic (no manual exposure set). */
    fun isAutoExposureMode(): Boolean = isAutoExposureEnabled

    /** The camera view is prepared and no shot is running. */
    fun isReadyToCapture(): Boolean = uiState.value.cameraViewPrepared && !isCapturing

    /** A filter is set in the render parameters, so its colour can be adjusted. */
    fun needsAdjustment(): Boolean = currentFilterId != CameraFilterModel.FILTER_NONE

    /**
     * The continuous shoot side zoom steps: 1x, 2x and 3x as far as the camera's maximum zoom
     * reaches, with the index of the highest step at or below the given preview zoom (0 to 1 of the
     * zoom range) selected, as the zoom helper's steps.
     */
    fun buildExposureLevels(zoom: Float): Pair<Int, HashMap<Int, Float>> {
        val steps = HashMap<Int, Float>()
        floatArrayOf(1.0f, 2.0f, 3.0f).forEachIndexed { index, step -> if (maxZoomValue >= step) steps[index] = step }
        val current = minZoomValue + (maxZoomValue - minZoomValue) * zoom
        return Pair(steps.filterValues { it <= current }.keys.maxOrNull() ?: -1, steps)
    }

    /** The more-feature panel of the top menu (timer, grid, assistant, settings, quick start). */
    val moreFeatureState = MutableStateFlow(MoreFeatureViewState(false, 0))

    /** A countdown started by the shutter is running; the next shutter tap shoots at once. */
    var countingDown = false

    /**
     * The photo camera's shoot modes as the camera page's type events number them: 0 manual photo,
     * 1 continuous shooting, 2 video (the bottom menu shows them as shoot modes 0, 2 and 1).
     */
    fun photoTargetState(): Int = when (presetSaveFlow.value.cameraShootMode) {
        1 -> 2
        2 -> 1
        else -> 0
    }

    /**
     * Hands the camera page a type change: 0 to 2 stay in this camera and set its shoot mode, 3
     * and 4 open the portrait and DSLR cameras, which come back to the mode left here.
     */
    fun changeCameraType(target: Int) {
        val from = photoTargetState()
        setAspectMode(null)
        if (target <= 2) {
            isVideoMode = target == 2
            updateState(presetSaveFlow) { it.copy(cameraShootMode = if (target == 2) 1 else if (target == 1) 2 else 0) }
        } else {
            updateState(commonState) { it.copy(lastPhotoState = from) }
        }
        sendEvent(activityEvents, CameraControlEvent.ChangeCameraTypeEvent(target, from))
    }

    /** The bottom menu's taps. */
    fun onBottomMenuIntent(intent: BottomMenuIntent) {
        when (intent) {
            BottomMenuIntent.ShootCamera -> takePhoto()
            BottomMenuIntent.ContinuousShoot -> continuousShoot()
            BottomMenuIntent.PhotoMode -> if (isVideoMode) changeCameraType(commonState.value.lastPhotoState.takeIf { it != 2 } ?: 0)
            BottomMenuIntent.VideoMode -> if (!isVideoMode) changeCameraType(2)
            // The mode button switches between manual photos and continuous shooting.
            BottomMenuIntent.SwitchCameraMode -> changeCameraType(if (photoTargetState() == 1) 0 else 1)
            BottomMenuIntent.PortraitMode -> changeCameraType(3)
            BottomMenuIntent.DslrMode -> changeCameraType(4)
            BottomMenuIntent.Back -> onBackPressed()
            BottomMenuIntent.ColorClick -> {
                setAspectMode(null)
                // The preset panel where presets are supported, the filter panel otherwise.
                val preset = presetSaveFlow.value.supportPresetFeature
                showColorPanel(preset = preset, filter = !preset)
            }
            // The beauty button opens the beauty panel, and closes it while it shows.
            BottomMenuIntent.Beauty -> {
                setAspectMode(null)
                showBeautyPanel(!presetSaveFlow.value.showBeautyPanel)
            }
            // The project thumbnail opens the camera's album.
            is BottomMenuIntent.ToggleProject -> CameraAlbumPageContext(PageNavigator.Holder.instance).showThisPage()
            BottomMenuIntent.VipClick -> PurchasePageContext(
                PageNavigator.Holder.instance,
                PageInfo("相机_拍摄页", hashSetOf("ENTER_INFO_相机_VIP_ICON"), HashMap())
            ).showThisPage()
            else -> {}
        }
    }

    /** Shows or hides the beauty panel, with the camera switch that shows beside it. */
    private fun showBeautyPanel(show: Boolean) {
        updateState(cameraSwitchFlow) { it.copy(show = show) }
        updateState(presetSaveFlow) { it.copy(showBeautyPanel = show) }
    }

    /**
     * Back closes an open top panel, then an open colour or beauty panel; otherwise the camera page
     * goes back to the page below it, or to home when it is the only page.
     */
    fun onBackPressed() {
        if (isTimerReady()) {
            setAspectMode(null)
            return
        }
        val menu = presetSaveFlow.value
        if (menu.showFilterPanel || menu.showPresetPanel || menu.showBeautyPanel) {
            showBeautyPanel(false)
            showColorPanel(preset = false, filter = false)
            return
        }
        PageNavigator.Holder.instance.run {
            if (parentPage != null) {
                findPage(BasePageContext::class.java)?.finish()
            } else {
                openPage(NewHomePageContext(this), true)
            }
        }
    }

    /**
     * The shutter: with permission and a camera that has opened, a set timer counts down first
     * (a tap during the countdown shoots at once); the shot goes to the camera area, which takes
     * the picture.
     */
    fun takePhoto() {
        if (!canShoot()) return
        if (isCapturing) return
        setAspectMode(null)
        val delay = TimerShootManager.getInstance().getCountDownTimeSec(TimerShootManager.TYPE_NORMAL)
        if (countingDown || delay == 0) {
            if (countingDown) sendEvent(CameraEvent4.StartPhotoDelayTimeEvent(0))
            countingDown = false
            capture()
        } else {
            countingDown = true
            sendEvent(CameraEvent4.StartPhotoDelayTimeEvent(delay))
        }
    }

    /** The continuous shutter's running series. */
    private var continuousJob: Job? = null

    /**
     * The continuous shutter: with permission and a camera that has opened, a tap during a series
     * ends it; otherwise the camera area counts down the series' delay, whose end (the capture
     * action) starts the series.
     */
    fun continuousShoot() {
        if (!canShoot()) return
        if (continuousJob?.isActive == true) return stopContinuousShoot()
        setAspectMode(null)
        val delay = bottomSharedState.value.continuousDelayTime
        if (delay > 0) sendEvent(CameraEvent4.StartContinuousDelayTimeEvent(delay)) else startContinuousShoot()
    }

    /** Whether the camera may shoot: with no permission, or a camera that has not opened, a toast says why. */
    private fun canShoot(): Boolean {
        if (!uiState.value.haveCameraPermission) {
            ToastUtils.show(R.string.need_camera_permission)
            return false
        }
        if (!uiState.value.cameraViewPrepared) {
            ToastUtils.show(R.string.shot_switch_camera_doing)
            return false
        }
        return true
    }

    /** The series: the parameter bar's number of shots, its speed apart, each taken as the shutter takes one. */
    fun startContinuousShoot() {
        val params = bottomSharedState.value
        captureCounter.set(0)
        isCancelled.set(false)
        dispatchEvent(CameraBottomMenuEvent.StartContinuousShootAnimationEvent(params.continuousNumber, params.continuousSpeed))
        continuousJob = viewModelScope.launch {
            repeat(params.continuousNumber) {
                captureCounter.incrementAndGet()
                capture()
                delay(params.continuousSpeed)
            }
            stopContinuousShoot()
        }
    }

    /** Ends the series (its last shot taken, or the shutter tapped again). */
    fun stopContinuousShoot() {
        isCancelled.set(true)
        dispatchEvent(CameraBottomMenuEvent.StopContinuousShootAnimationEvent)
        continuousJob?.cancel()
    }

    /** The flash animation, the shutter sound, then the picture (the camera area's capture event). */
    fun capture() {
        isCapturing = true
        sendEvent(CameraEvent4.TakePhotoEvent)
        CameraSettingManager.INSTANCE.playShutterSound()
        sendEvent(CameraEvent4.ResetCameraFocusEvent)
    }

    override fun handleAction(action: CameraAction4) {
        when (action) {
            // The countdown ended: in continuous shooting it starts the series.
            CameraAction4.ClickCaptureAction -> if (photoTargetState() == 1) startContinuousShoot() else {
                countingDown = false
                capture()
            }
            // The shot is done, saved or not.
            CameraAction4.StartRecordVideoAction -> isCapturing = false
            else -> super.handleAction(action)
        }
    }

    /** The top menu's buttons and the choices in its panels. */
    override fun handleAction(action: CameraModeAction) {
        when (action) {
            CameraModeAction.ClickFlashAction -> togglePanel(flashState.value.show, CameraEventKey.Flash) {
                updateState(flashState) { it.copy(show = true, isFrontCamera = uiState.value.isFrontCamera) }
            }
            CameraModeAction.ClickTimerAction -> togglePanel(moreFeatureState.value.show, CameraEventKey.MoreFeature) {
                updateState(moreFeatureState) { it.copy(show = true) }
            }
            // The more panel's grid, assistant and quick start: their panel (or the quick start
            // guide) takes the more panel's place; the panels' back arrows bring it back.
            CameraModeAction.ClickSettingsAction -> {
                setAspectMode(null)
                updateState(topGridState) { it.copy(show = true) }
            }
            CameraModeAction.ClickBeautyAction -> {
                setAspectMode(null)
                updateState(assistSettingsState) { it.copy(show = true) }
            }
            CameraModeAction.ClickCloseAction -> {
                setAspectMode(null)
                updateState(quickStartGuideStates) { it.copy(show = true) }
            }
            CameraModeAction.ClickAuxiliaryBackAction -> {
                updateState(topGridState) { it.copy(show = false) }
                updateState(moreFeatureState) { it.copy(show = true) }
            }
            CameraModeAction.ClickAssistantBackAction -> {
                updateState(assistSettingsState) { it.copy(show = false) }
                updateState(moreFeatureState) { it.copy(show = true) }
            }
            // A line row chooses its grid on the camera view; choosing the chosen row again turns it off.
            is CameraModeAction.ClickAuxiliaryGridAction -> {
                val mode = if (topGridState.value.selectMode == action.mode) 0 else action.mode
                updateState(topGridState) { it.copy(selectMode = mode) }
                sendEvent(CameraEvent4.ChangeGridModeEvent(mode))
            }
            CameraModeAction.ClickHistogramAction -> updateState(assistSettingsState) { it.copy(histogram = !it.histogram) }
            CameraModeAction.ClickFocusPeakingAction -> updateState(assistSettingsState) { it.copy(focusPeaking = !it.focusPeaking) }
            CameraModeAction.ClickZebraAction -> dispatch(AssistSettingE.FeatureStateChanged(FeatureId.Zebra, !assistSettingsState.value.zebraEnabled))
            CameraModeAction.ClickFibonacciAction -> updateState(topGridState) { it.copy(unfoldFibonacciView = !it.unfoldFibonacciView) }
            CameraModeAction.ClickStraightenAction -> updateState(topGridState, ToggleStraightenLineReducer)
            CameraModeAction.ClickVideoResolutionAction -> togglePanel(topResolutionState.value.show, CameraEventKey.Resolution) {
                updateState(topResolutionState) { it.copy(show = true) }
            }
            CameraModeAction.ClickLiveAction -> {
                val shown = topLiveState.value.show
                setAspectMode(null)
                if (!shown) updateState(topLiveState) { it.copy(show = true) }
            }
            CameraModeAction.ClickSwitchCameraAction -> {
                if (isPageLocked) return
                setAspectMode(null)
                updateSharedState { copy(isFrontCamera = !isFrontCamera) }
                sendEvent(CameraEvent4.SwitchCameraEvent)
                sendEvent(CameraEvent4.UpdateFocusAndExposureViewLensDirectionEvent(uiState.value.isFrontCamera))
            }
            is CameraModeAction.ChooseFlashModeAction -> {
                if (isFlashModeLocked(action.mode)) return
                updateState(flashState) { it.copy(flashMode = action.mode, flashType = action.mode) }
                cameraParams.cameraFlashModel.copyValueFrom(getCurrentFlashModel())
                val code = DslrCameraViewModel.toCameraCode(action.mode)
                updateSharedState { copy(flashMode = code) }
                sendEvent(CameraEvent4.SwitchFlashModeEvent(code))
                sendRenderAction(CameraRenderAction.UpdateParamsAction(cameraParams))
            }
            is CameraModeAction.ChooseLiveModeAction -> {
                updateState(topLiveState) { it.copy(liveMode = action.mode, show = false) }
                // Live keeps only the flash off and the constant light.
                if (action.mode != 0 && flashState.value.flashMode != 0 && flashState.value.flashMode != 5) {
                    handleAction(CameraModeAction.ChooseFlashModeAction(0))
                }
            }
            is CameraModeAction.ChooseVideoResolutionAction -> updateState(topResolutionState) { it.copy(resolution = action.resolution) }
            is CameraModeAction.ChooseVideoFpsAction -> {
                updateState(topResolutionState) { it.copy(videoFps = action.fps) }
                sendEvent(CameraEvent4.ChangeVideoFpsEvent(action.fps))
            }
            is CameraModeAction.ChooseRatioTypeAction -> {
                if (ratioState.value.ratioType == action.ratioType) return
                updateState(ratioState) { it.copy(ratioType = action.ratioType) }
                val state = uiState.value
                sendEvent(
                    CameraEvent4.RebuildCameraViewByRatioEvent(
                        isVideoMode, state.flashMode, action.ratioType, state.haveCameraPermission, state.isFrontCamera
                    )
                )
            }
            else -> super.handleAction(action)
        }
    }

    /** Shows the preset panel, the filter panel or neither: the bottom menu's flags and the colour panel's state. */
    private fun showColorPanel(preset: Boolean, filter: Boolean) {
        updateState(presetSaveFlow) { it.copy(showPresetPanel = preset, showFilterPanel = filter) }
        updateState(cameraColorPanelState) {
            it.copy(
                braviNorPanelViewState = it.braviNorPanelViewState.copy(show = preset),
                cameraFilterPanelViewState = it.cameraFilterPanelViewState.copy(show = filter)
            )
        }
    }

    /** A top button's panel: a tap closes whatever panel is open, or opens its own. */
    private inline fun togglePanel(shown: Boolean, key: CameraEventKey, show: () -> Unit) {
        if (isPageLocked) return
        if (shown || isTimerReady()) {
            setAspectMode(null)
        } else {
            setAspectMode(key)
            show()
        }
    }
}
