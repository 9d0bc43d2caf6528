package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import android.graphics.Color
import android.graphics.PointF
import billing.purchase.PurchaseManager
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView.DSLRBeautyPanelData
import com.weltetec.depthEditor.app.page.camera.manager.DSLRCameraTrialManager
import com.weltetec.depthEditor.app.page.camera.manager.FlashGlowConfig
import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraBean
import com.weltetec.depthEditor.app.page.camera.model.DSLRLensBean
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEventKey
import com.weltetec.depthEditor.app.page.camera.mvi.CameraImagePreviewViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopResolutionViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBeautyParamsState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBottomMenuState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraBeautyPresetNameInputState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraColorPanelState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraHalfVipDialogViewState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraIntroduceViewState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraPanelState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraScrollPreviewViewState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraSelectState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraTopMoreFeatureState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCenterPositionState
import com.weltetec.depthEditor.app.page.camera.mvi.DslrBeautyPanelState
import com.weltetec.depthEditor.app.page.camera.mvi.ShowableState
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.MNGlowModel
import com.weltetec.depthEditor.app.serviceManager.VipManager
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import mathutil.FloatUtil
import app.dslr.render.DslrCameraRenderModel

// Part of the DSLR camera view model: it declares the UI state flows and the
// combined flows that derive camera, beauty and panel state from them.
// Members used here, declared in other parts:
//   val cameraState: MutableStateFlow<DslrSharedViewState>
//   val panelState: MutableStateFlow<DSLRBottomParamsState>
//   val ratioMenuState, flashMenuState, timerMenuState, baseViewState
//   fun hasActiveFlags(): Boolean
//   fun isFaceMode(): Boolean
//   suspend fun mergeMoreFeatureState, mergeCameraData, mergeCameraOption,
//       mergeFilterState, mergeFlashState, mapResolutionState
class DslrCameraViewModel : CameraViewModel() {

    /**
     * These aliases are the same flow instances, not copies, so an update through either name
     * reaches both.
     */
    val lensState = cameraState
    val flashState = panelState

    val beautyPanelState = MutableStateFlow(DSLRBottomMenuState(0))

    val exposureState2 = MutableStateFlow(DSLRCameraTopMoreFeatureState(0, 0, false))

    val actionFlow2 = combine(exposureState2, beautyPanelState, ::mergeMoreFeatureState)

    val animationState = MutableStateFlow(CameraImagePreviewViewState(false))

    val isoState = animationState

    /**
     * With no replay and no buffer, an event emitted while nobody collects is lost, and emit waits
     * for slow collectors.
     */
    val eventFlow = MutableSharedFlow<Any>()
    val eventFlowReadOnly = eventFlow

    val cameraListFlow = MutableStateFlow(DSLRCameraPanelState(0))
    val whiteBalanceState = cameraListFlow

    val dslrPanelState = MutableStateFlow(CameraImagePreviewViewState(false))
    val gridEnabledFlow = dslrPanelState

    val levelEnabledState = MutableStateFlow(CameraImagePreviewViewState(false))
    val levelEnabledFlow = levelEnabledState

    val faceState = MutableStateFlow(DSLRCenterPositionState(0))
    val histogramState = faceState

    val actionFlow = MutableStateFlow(DSLRCameraIntroduceViewState(0))
    val previewState = actionFlow

    val exposureState = MutableStateFlow(DSLRCameraScrollPreviewViewState(0))
    val exposureFlow = exposureState

    val firstOpenState = MutableStateFlow(CameraImagePreviewViewState(false))
    val firstOpenFlow = firstOpenState

    val depthState = MutableStateFlow(CameraImagePreviewViewState(false))
    val depthFlow = depthState

    /**
     * Replay 1 hands the latest event to a new collector, and 10 more slots mean emit never
     * suspends. Once 11 events are waiting, the oldest is dropped.
     */
    val eventChannel = MutableSharedFlow<Any>(1, 10, BufferOverflow.DROP_OLDEST)

    val actionEventsReadOnly = eventChannel.asSharedFlow()

    val selectionState = MutableStateFlow(DSLRCameraSelectState(0))

    /**
     * These combined flows are cold. Each collector runs the merge function on its own and gets a
     * first value at once, because every source is a StateFlow.
     */
    val cameraDataFlow = combine(selectionState, lensState, beautyPanelState, ::mergeCameraData)

    val cameraOptionFlow = combine(beautyPanelState, selectionState, lensState, ::mergeCameraOption)

    val beautyState = MutableStateFlow(DSLRBeautyParamsState(0))

    val filterState = combine(selectionState, lensState, beautyState, beautyPanelState, ::mergeFilterState)

    val beautyPanelFlow = MutableStateFlow(DslrBeautyPanelState(0))

    val beautyCombinedFlow = combine(
        beautyPanelFlow,
        beautyState,
        lensState,
    ) { beautyPanel, beautyParams, sharedState ->
        var nameRes = 2131886516
        // In face mode and for the "NONEaa" preset the name only tells whether every beauty value is still zero.
        if (isFaceMode() || beautyParams.presetId == "NONEaa") {
            // all() is true on an empty map, so a preset with no values also counts as all zero.
            if (beautyParams.paramValues.values.all { FloatUtil.isEqual(it, 0.0f) }) {
                nameRes = 2131886515
            }
            // isCapturing always comes from lensState, whichever branch returns.
            return@combine beautyPanel.copy(isCapturing = sharedState.isCapturing, nameRes = nameRes)
        }
        val presetId = beautyParams.presetId
        if (presetId == "JING_ZHIaa" || presetId == "SCULPT_PROaa"
            || presetId == "NATUREaa" || presetId == "SOFT_GLOWaa"
        ) {
            // Preset id to the preset type of the beauty panel items.
            val presetType = when (presetId) {
                "SCULPT_PROaa" -> 3
                "NATUREaa" -> 1
                "SOFT_GLOWaa" -> 2
                "JING_ZHIaa" -> 4
                else -> 0
            }
            // preset!! is evaluated only for items of type 1, so every type-1 item must carry a
            // preset or this throws.
            val item = DSLRBeautyPanelData.items.firstOrNull {
                it.type == 1 && it.preset!!.presetType == presetType
            } ?: return@combine beautyPanel.copy(isCapturing = sharedState.isCapturing, nameRes = 2131886515)
            if (!isFaceMode()) {
                nameRes = item.preset!!.nameRes
            }
        }
        beautyPanel.copy(isCapturing = sharedState.isCapturing, nameRes = nameRes)
    }

    val beautyParamsStateFlow = MutableStateFlow(DSLRCameraBeautyPresetNameInputState(0))

    val exposureFlow2 = combine(
        beautyParamsStateFlow,
        flashState,
        beautyPanelFlow,
    ) { presetState, bottomParams, beautyPanel ->
        val beautyPanelShowing = beautyPanel.isShowing && !beautyPanel.isCollapsed
        presetState.copy(
            beautySelected = bottomParams.beautySelected,
            beautyPanelShowing = beautyPanelShowing,
            hasActiveFlags = hasActiveFlags(),
        )
    }

    val colorState = MutableStateFlow(DSLRCameraColorPanelState(0))

    val colorPanelFlow = combine(
        colorState,
        selectionState,
        lensState,
        beautyPanelState,
    ) { colorPanel, selection, sharedState, bottomMenu ->
        val newState = colorPanel.copy(isShow = bottomMenu.showColorPanel, isExpanded = bottomMenu.colorPanelExpanded)
        var showVipTag = false
        var trialCount = sharedState.trialCount
        // A shared trial count above zero tags non-VIP users. A VIP camera below tags everyone.
        if (trialCount > 0) {
            if (!VipManager.isVip() && !PurchaseManager.instance.isPurchased("vip")) {
                showVipTag = true
            }
        }
        val bean = cameraBeans.firstOrNull { it.cameraId == selection.cameraId }
        if (bean != null) {
            newState.cameraId = bean.cameraId
            newState.colorPanelThumbFilePath = bean.getColorPanelThumbFilePath(selection.styleId)
            if (bean.isVip) {
                showVipTag = true
            }
            // Only when the shared state has no trial left is the per-camera count used, and a
            // missing count becomes 0.
            if (trialCount <= 0) {
                trialCount = DSLRCameraTrialManager.getTrialCount(bean.cameraId) ?: 0
            }
            val styleId = selection.styleId
            val style = bean.styleList.firstOrNull { it.styleId == styleId }
            if (style != null) {
                // Unparsable colours keep the default.
                var sliderColor1 = Color.BLACK
                try {
                    sliderColor1 = Color.parseColor(style.sliderColor1)
                } catch (e: Exception) {
                }
                newState.sliderColor1 = sliderColor1
                var sliderColor2 = Color.WHITE
                try {
                    sliderColor2 = Color.parseColor(style.sliderColor2)
                } catch (e: Exception) {
                }
                newState.sliderColor2 = sliderColor2
            }
            newState.styleList = bean.styleList
            newState.selectedStyleId = styleId
        }
        // VIP or a "vip" purchase always zeroes the shown trial count, whatever was stored.
        if (VipManager.isVip() || PurchaseManager.instance.isPurchased("vip")) {
            trialCount = 0
        }
        newState.trialCount = trialCount
        newState.showVipTag = showVipTag
        newState.isBusy = bottomMenu.isBusy
        newState.isLandscape = sharedState.isLandscape
        newState
    }

    val flashCombinedFlow = combine(flashMenuState, beautyPanelState, lensState, ::mergeFlashState)

    val baseViewFlow = baseViewState

    val resolutionState = MutableStateFlow(CameraTopResolutionViewState(0))

    /**
     * mapResolutionState runs again for each collector on every emission.
     */
    val resolutionFlow = resolutionState.map(::mapResolutionState)

    val captureState2 = MutableStateFlow(DSLRCameraHalfVipDialogViewState(0))

    val captureState = captureState2

    val renderParams = DslrCameraRenderModel(0)
    var focusPoints = HashMap<Int, PointF>()
    var beautyLevels = HashMap<Int, Float>()
    val adjustValuesByCamera = HashMap<Int, Map<Int, Int>>()
    /**
     * Each key maps to the live StateFlow instance. MoreFeature reads exposureState2.
     */
    val featureFlows: Map<CameraEventKey, StateFlow<ShowableState>> = mapOf(
        CameraEventKey.Ratio to ratioMenuState,
        CameraEventKey.Flash to flashMenuState,
        CameraEventKey.MoreFeature to exposureState2,
        CameraEventKey.Timer to timerMenuState,
        CameraEventKey.Resolution to resolutionState,
    )
    val hasShownTip = AtomicBoolean(false)
    val cameraBeans = ArrayList<DSLRCameraBean>()
    val cameraBeanBackup = ArrayList<DSLRCameraBean>()
    val lensBeans = ArrayList<DSLRLensBean>()
    val logTag = "DSLRCameraViewModel"
    val introShownMap = HashMap<Int, Boolean>()
    var previewMode = 1
    var currentCameraIdValue = -1
    val downloadedIds = HashSet<Int>()
    var currentFilterId = "NONEaa"
    val cachedFilterMap = HashMap<Any?, Any?>()
    /**
     * Each flash option is built once with the default glow config and a last argument of 0. Only
     * FLASH_TYPE differs between them.
     */
    val flashOff = FlashModel(MNGlowModel(FlashGlowConfig.defaultGlowModel), FLASH_TYPE.NONE, 0)
    val brightFlashModel = FlashModel(MNGlowModel(FlashGlowConfig.defaultGlowModel), FLASH_TYPE.BRIGHT, 0)
    val flashAuto = FlashModel(MNGlowModel(FlashGlowConfig.defaultGlowModel), FLASH_TYPE.NIGHT, 0)
    val flashRedEye = FlashModel(MNGlowModel(FlashGlowConfig.defaultGlowModel), FLASH_TYPE.STANDARD, 0)
    val brightDigitalFlashModel =
        FlashModel(MNGlowModel(FlashGlowConfig.defaultGlowModel), FLASH_TYPE.BRIGHT_DIGITAL, 0)
    val darkDigitalFlashModel =
        FlashModel(MNGlowModel(FlashGlowConfig.defaultGlowModel), FLASH_TYPE.DARK_DIGITAL, 0)
}
