package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.viewModelScope
import egl.EglCore
import params.WatermarkParamsFiller
import analytics2.Analytics
import app.dslr.render.DslrCameraRenderModel
import app.gl6.GlContext
import app.prefs.ExifHelper
import app.prefs.WatermarkBitmapProcessor
import app.prefs.WatermarkPrefs
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView.DslrBeautyPresets
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.page.camera.manager.DslrFreeTryManager
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction6
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction7
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent4
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBeautyParamsState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBottomParamsState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraIntroduceViewState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCenterPositionState
import com.weltetec.depthEditor.app.page.camera.mvi.DslrBeautyPanelState
import com.weltetec.depthEditor.app.page.camera.mvi.DslrSharedViewState
import com.weltetec.depthEditor.app.page.camera.mvi.ShowableState
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModelHelper
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.frame.params.watermark.WatermarkParams
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tracking.CameraModeTracker
import thread.factory.FrameModelCache
import java.util.HashMap

class DslrCameraViewModel : CameraViewModel() {

    val logTag: String

    // 使用 MutableStateFlow 来存储状态
    val cameraState = MutableStateFlow(DslrSharedViewState())
    val filterState: MutableStateFlow<DslrBeautyPanelState>
    val focusState: MutableStateFlow<Boolean>
    val bokehState: MutableStateFlow<ShowableState>

    val beautyState: MutableStateFlow<DSLRBottomParamsState>

    val panelState = MutableStateFlow(DSLRCenterPositionState())
    val buttonCombinedFlow: kotlinx.coroutines.flow.f_2<*>
    val beautyParamsStateFlow: MutableStateFlow<DSLRBeautyParamsState>
    val beautyParamsFlow: kotlinx.coroutines.flow.g_2<*>
    var beautyLevels: HashMap<Int, Float>? = null

    val renderParams: DslrCameraRenderModel
    val captureState: MutableStateFlow<Boolean>
    val captureState2: MutableStateFlow<Boolean>

    val actionFlow2: kotlinx.coroutines.flow.i_2<*>


    var cameraIndex: Int = 0

    var zoomValue: Float = 0f

    val adjustValuesByCamera: HashMap<Int, Map<Int, Int>>


    override fun handleDeleteRecipeAction(action: CameraAction6.DeleteRecipeAction) {
        val flag = CameraViewModel.hasCameraPermission()
        // This block runs only once, because initialized is set at its end. A non-zero cameraIndex
        // is pushed through the camera-click handler first and then reset to 0.
        if (!initialized) {
            if (cameraIndex != 0) {
                handleCameraAction(CameraEvent2.OnUserClickCamera(cameraIndex, 14, false, false))
                cameraIndex = 0
            }
            val dslrLatestMedia = CameraMediaManager.getInstance().usefulPhotos
            // The first useful photo is posted at once. A null entry is posted when there are
            // none, so the thumb is still refreshed.
            val key = AlbumThumbEvent.RefreshProjectAlbumThumbWithoutAnimationEvent(
                if (dslrLatestMedia.isNotEmpty()) dslrLatestMedia[0] else null
            )
            eventChannel.post(key)
            // The recent list is fetched inside the coroutine because both the fetch and emit are
            // done there off the caller's path. The auto-load event is sent only when the list is
            // non-empty, with its size as the count.
            viewModelScope.launch {
                val mediaList = CameraMediaManager.getInstance().fetchRecentMediaList()
                eventChannel.emit(
                    AlbumThumbEvent.PreLoadOneMediaThumbEvent(
                        if (mediaList.isNotEmpty()) mediaList[0] else null
                    )
                )
                if (mediaList.isNotEmpty()) {
                    eventChannel.emit(AlbumThumbEvent.AutoLoadMediaInVisibleEvent(5, mediaList.size))
                }
            }
            initialized = true
        }
        // The camera view is created only with permission. The ratio comes from videoRatio in face
        // mode and imageRatio otherwise.
        if (flag) {
            cameraState.dispatch(FreeTryCountUpdateLambda)
            sendEvent(
                CameraEvent4.CreateCameraViewEvent(
                    isCameraActive(),
                    toCameraCode(flashState.value.flashMode),
                    if (isFaceMode()) cameraState.value.videoRatio else cameraState.value.imageRatio,
                    cameraState.value.haveCameraPermission,
                    cameraState.value.isFrontCamera,
                    cameraState.value.cameraViewPrepared,
                    cameraState.value.zoomValue
                )
            )
        } else {
            requestCameraPermission()
        }
    }

    override fun handleCommonAction(action: CameraAction7) {
    }

    fun handleBottomBarAction(action: DslrParamsIntents) {
        if (action == DslrParamsIntents.ZoomToggle) {
            val shown = beautyState.value.zoomShow
            // The dispatch receives the value from before the toggle, so a false here means the
            // zoom panel is being opened.
            beautyState.dispatch(ZoomShowState(shown))
            if (!shown) {
                val isFaceMode = isFaceMode()
                // The flag is written false before the reset, so the bokeh page reset happens only
                // on the first zoom opening outside face mode.
                if (!isFaceMode && SpHelper.spStore.getBoolean("SP_KEY_DSLR_FIRST_OPEN_ZOOM", true)) {
                    SpHelper.putValue(false, "SP_KEY_DSLR_FIRST_OPEN_ZOOM")
                    bokehState.dispatch(ResetPageState)
                }
            }
        } else if (action == DslrParamsIntents.DslrParamsReset) {
            Analytics.logEvent("相机_微单模式_美颜_点击")
            if (!isFaceMode()) {
                val beautyParamsList = filterState.value.buildItems()
                // Only items of type 0 whose model is selected decide the result, and the loop
                // stops at the first such item even when its paramId is in no preset list. The
                // nature case breaks with the starting value of 1 still set, so that initial value
                // is what yields category 1. An empty list, or one with no selected type-0 item,
                // gives 0.
                val findTargetIndex = run {
                    // Category of the first selected beauty item: 2 soft glow, 1 nature, 3 sculpt, else 0
                    var targetCaregory = 1
                    val it = beautyParamsList.iterator()
                    while (true) {
                        if (!it.hasNext()) {
                            targetCaregory = 0
                            break
                        }
                        val item = it.next()
                        if (item.type != 0) {
                            continue
                        }
                        val firstParamsItem = item.model!!
                        if (!firstParamsItem.selected) {
                            continue
                        }
                        if (item.type != 1) {
                            val launchCateIndex =
                                DslrBeautyPresets.softGlowItems.firstOrNull {
                                    it.paramId == firstParamsItem.paramId
                                }
                            if (launchCateIndex != null) {
                                targetCaregory = 2
                                break
                            }
                            val natureItem =
                                DslrBeautyPresets.natureItems.firstOrNull {
                                    it.paramId == firstParamsItem.paramId
                                }
                            if (natureItem != null) {
                                break
                            }
                            val sculptItem =
                                DslrBeautyPresets.sculptItems.firstOrNull {
                                    it.paramId == firstParamsItem.paramId
                                }
                            if (sculptItem != null) {
                                targetCaregory = 3
                                break
                            }
                        }
                        targetCaregory = 0
                        break
                    }
                    targetCaregory
                }
                // The panel keeps the current paramId only if the preset list of the newly chosen
                // category holds it. Otherwise it is reset to -1, so the panel never points at an
                // item from another category.
                filterState.update { currState ->
                    currState.copy(
                        show = true,
                        categoryId = findTargetIndex,
                        paramId = if (DslrBeautyPresets.containsItem(currState.paramId, findTargetIndex)) {
                            currState.paramId
                        } else {
                            -1
                        }
                    )
                }
            } else {
                Analytics.logEvent("相机_微单模式_视频_美颜_点击")
                // In face mode the action toggles beauty instead of opening the panel. Turning it
                // on installs two fixed defaults (key 0 at 0.3, key 14 at 0.2). Turning it off
                // leaves an empty map.
                val newEnableBeauty = !isBeautyActive()
                val targetBeautyMap = linkedMapOf<Int, Float>()
                if (newEnableBeauty) {
                    targetBeautyMap.put(0, 0.3f)
                    targetBeautyMap.put(14, 0.2f)
                    // Clearing before putAll means the render model ends up holding exactly the
                    // target map, with no keys left over from earlier custom arguments.
                    renderParams.beautyCustomArgs.clear()
                    renderParams.beautyCustomArgs.putAll(targetBeautyMap)
                } else {
                    renderParams.beautyCustomArgs.clear()
                }
                Log.e(logTag, "onDispatchDSLRBottomParamsViewAction: customArgs: ${filterState.value.customArgs === targetBeautyMap},newBeautyMap:${filterState.value.customArgs == targetBeautyMap}")
                filterState.dispatch(BeautyMapUpdate2(targetBeautyMap))
                // This is sent after the state update, so the render side receives the same
                // arguments the panel state now shows.
                sendEvent(CameraEvent4.DSLRCameraRenderModelUpdateEvent(renderParams))
            }
        } else if (action == DslrParamsIntents.ColorPaletteEnter) {
            Analytics.logEvent("相机_微单模式_调色盘_进入")
            if (isFaceMode()) {
                Analytics.logEvent("相机_微单模式_视频_调色盘_进入")
            }
            beautyParamsStateFlow.dispatch(ResetCameraSetting)
        } else if (action == DslrParamsIntents.ZoomTypeSwitch) {
            val type = cameraState.value.zoomType
            // This toggles between 0 and 1. Any other stored value becomes 0, and no toast is
            // shown for it.
            if (type == 0) {
                showToast(App.instance.resources.getString(2131886527) + App.instance.resources.getString(2131886526))
            } else if (type == 1) {
                showToast(App.instance.resources.getString(2131886527) + App.instance.resources.getString(2131886525))
            }
            updateState(ZoomTypeUpdate(if (type == 0) 1 else 0))
        }
    }

    val actionFlow: MutableStateFlow<DslrSharedViewState>
    val cameraListFlow: MutableStateFlow<DSLRCameraIntroduceViewState>
    val eventFlow: MutableSharedFlow<DslrCameraEvent>
    val eventChannel: MutableSharedFlow<AlbumThumbEvent>

    fun handleDslrAction(action: CameraEvent) {
        when (action) {
            is CameraEvent.OnUserClickBack -> {
                cameraListFlow.dispatch(ClearState)
                // A free try is granted only when there are no burst frames and the bean still has
                // one available. The selection is dispatched before the grant is recorded.
                if (!hasBurstFrames()) {
                    if (DslrFreeTryManager.isFreeTryAvailable(action.cameraBean)) {
                        actionFlow.dispatch(DslrCameraSelect(action))
                        DslrFreeTryManager.grantFreeTry(action.cameraBean)
                    }
                }
            }
            is CameraEvent.OnUserClickChangeToPosition -> {
                val ok = cameraListFlow.value.dataList.size
                // Out-of-range positions, including any position when the list is empty, are
                // dropped without scrolling.
                if (action.position < 0 || action.position >= ok) {
                    return
                }
                // emit suspends, so the scroll event is sent from viewModelScope.
                viewModelScope.launch {
                    eventFlow.emit(DslrCameraEvent.ScrollToPositionInIntroduceView(action.position))
                }
            }
            is CameraEvent.OnUserClickTryUse -> {
                if (action.tryUse) {
                    Analytics.logEvent("相机_微单模式_微单相机_介绍弹窗_点击_试用")
                } else {
                    Analytics.logEvent("相机_微单模式_微单相机_介绍弹窗_点击_使用")
                }
                val cameraBean = action.cameraBean
                handleCameraAction(CameraEvent2.OnUserClickCamera(cameraBean.cameraId, 14, false, false))
                cameraListFlow.dispatch(ResetLightState)
                if (!hasBurstFrames()) {
                    if (DslrFreeTryManager.isFreeTryAvailable(cameraBean)) {
                        actionFlow.dispatch(DslrCameraSelectAction(action))
                        DslrFreeTryManager.grantFreeTry(cameraBean)
                    }
                }
            }
            is CameraEvent.OnUserClickUnLock -> {
                val analyticsEnterInfo = hashSetOf("ENTER_INFO_相机_微单模式_微单相机_介绍弹窗")
                val cameraBean = action.cameraBean
                // Only the "zh" camera name is reported. The map entry is left out when that name
                // is missing.
                val dslrCameraName = cameraBean.cameraName["zh"]
                val payCameraMap = hashMapOf<String?, String?>()
                if (dslrCameraName != null) {
                    payCameraMap["ENTER_MAP_KEY_相机_微单模式_付费相机"] = dslrCameraName
                }
                handleEvent(
                    CameraIntent.JumpToPurchasePage(
                        analyticsEnterInfo,
                        payCameraMap
                    )
                )
                Analytics.logPurchaseEvent("相机_微单模式_微单相机_介绍弹窗_内购页_进入")
            }
        }
    }

    fun consumeFreeTrial() {
        // A count of zero or less changes nothing. For example, 3 is stored as 2, and the updater
        // gets the count from before the decrement.
        val triesLeft = SpHelper.spStore.getInt("SP_KEY_DSLR_FREE_TRY_COUNTS", 0)
        if (triesLeft > 0) {
            SpHelper.putValue(
                (triesLeft - 1),
                "SP_KEY_DSLR_FREE_TRY_COUNTS"
            )
            updateState(FreeTryCountStateUpdater(triesLeft))
            // A count of 1 before decrementing means this call used the last free try.
            if (triesLeft == 1) {
                CameraModeTracker.instance.trackEvent("相机_微单模式_免费权益_消耗完毕")
            }
        }
    }

    companion object {

        fun renderWatermark(
            target: DslrCameraViewModel,
            originBmp: Bitmap,
            watermarkParams: WatermarkParams
        ): Bitmap {
            // An offscreen surface the size of the bitmap must be current before applyWatermark
            // issues GL calls.
            val core = EglCore()
            val surface = core.createOffscreenSurface(originBmp.width, originBmp.height)
            core.makeCurrent(surface)
            try {
                return WatermarkBitmapProcessor.applyWatermark(originBmp, watermarkParams)
            } finally {
                // Teardown order is: drop the GlContext, unbind EGL, release the surface, then the
                // core. This order runs even when the watermark step throws.
                try {
                    GlContext.releaseCurrent()
                } catch (t: Throwable) {
                    // release failures are ignored so the EGL core is still torn down
                }
                core.makeNothingCurrent()
                core.releaseSurface(surface)
                core.release()
            }
        }

        fun buildWatermarkParams(w: DslrCameraViewModel,
                                 displayWidth: Int, displayHeight: Int, fileSize: Long, bean: CameraMediaBean?
        ): WatermarkParams {
            val wmParams = WatermarkParams()
            val watermarkId = WatermarkPrefs.watermarkId
            // The model is reset to defaults first, then overlaid with the cached custom data for
            // the same watermark id.
            val model = FrameModel().apply { this.frameId = watermarkId }
            val modelInCache = FrameModelCache.getMergedFrameModel(watermarkId)
            FrameModelHelper.resetFrameModel(model)
            FrameModelHelper.applyCustomData(model, modelInCache)
            // For this watermark the focal, aperture, shutter and ISO entries are removed before
            // filling, so the filler receives none of them.
            if ("w14" == watermarkId) {
                model.parameters.remove("watermark_photo_info_focal")
                model.parameters.remove("watermark_photo_info_aperture")
                model.parameters.remove("watermark_photo_info_shutter")
                model.parameters.remove("watermark_photo_info_iso")
            }
            val exifInfoBean = ExifHelper.newDefaultExif()
            // With a null bean the default EXIF values are used unchanged.
            bean?.let { ExifHelper.fillExifInfo(exifInfoBean, it) }
            WatermarkParamsFiller.fill(wmParams, model, exifInfoBean, null, displayWidth, displayHeight)
            wmParams.sizeStrInfoBean.apply {
                this.width = displayWidth
                this.height = displayHeight
                this.fileSize = fileSize
                this.orientation = displayWidth
                this.bitDepth = displayHeight
            }
            return wmParams
        }

        /**
         * Flash mode 0 maps to 1003 and 5 maps to 1001. Every other mode, including unknown ones,
         * maps to 1002.
         */
        fun toCameraCode(flash: Int): Int {
            return when (flash) {
                0 -> 1003
                5 -> 1001
                else -> 1002
            }
        }
    }
}
