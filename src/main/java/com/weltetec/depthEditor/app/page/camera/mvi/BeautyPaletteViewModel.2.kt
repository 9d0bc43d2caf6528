package com.weltetec.depthEditor.app.page.camera.mvi

import analytics2.Analytics
import android.graphics.Bitmap
import android.opengl.EGLSurface
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.page.camera.model.PCameraFacePresetBean
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModelHelper
import com.weltetec.frame.params.watermark.ExifInfoBean
import com.weltetec.frame.params.watermark.WatermarkParams
import frameparams.WatermarkParamsFiller
import thread.factory.FrameModelCache
import app.gl6.GlContext
import gles.GlResourceCache
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.beauty.presets.BeautyPresets
import app.dslr.render.CameraRenderModel2
import tracking.CameraBeautyReporter
import app.prefs.ExifHelper
import watermark.WatermarkConfig
import watermark.WatermarkRenderer
import java.util.concurrent.atomic.AtomicBoolean

class BeautyPaletteViewModel : CameraViewModel() {
    var zoomLevel = 0f
    var flashEnabled = false
    var cachedAmbient: Boolean? = null
    var pendingAction: Int? = null
    var cachedIntensity: Float? = null
    var pendingFlag: Boolean? = null
    var capturing = false
    var isLoading = false
    var pendingCapture = false
    var portraitOnce: Boolean? = null
    var isCapturing = false
    var isFaceDetected = false
    var firstDayEntered: Boolean? = null
    var functionChecked = false
    var aspectRatioReported = false
    var cameraModeActive = false
    var gridEnabled = false
    var currentFacePreset: PCameraFacePresetBean? = null

    val beautyParams = CameraRenderModel2(0)
    val captureState = MutableStateFlow(CameraBottomParamsViewState2(0))
    val sliderState = MutableStateFlow(CameraBottomMenuViewState(0))
    val postProcessFlow = sliderState

    /**
     * With no replay, an event emitted while nothing collects is lost; slow collectors get up to
     * 10 buffered events, and beyond that the oldest are dropped, so emitting never suspends.
     */
    val captureEvents = MutableSharedFlow<CameraProjectAlbumEvent>(
        replay = 0, extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val eventFlow = captureEvents.asSharedFlow()

    val actionFlowSource = MutableSharedFlow<Any>()
    val actionFlow = actionFlowSource.asSharedFlow()

    /**
     * Capacity 1 makes a second send wait until the first command is taken; receiveAsFlow hands
     * each command to only one collector.
     */
    val commandChannel = Channel<Any>(capacity = 1)
    val commandFlow = commandChannel.receiveAsFlow()

    val grayscaleState = MutableStateFlow(ApertureMenuState(false))
    val grayscaleStateFlow = grayscaleState
    val beautyParamsState = MutableStateFlow(CameraFacePresetBeautyState(0))
    val beautyParamsStateFlow = beautyParamsState
    val dialogState = MutableStateFlow(ApertureMenuState(false))
    val dialogFlow = dialogState
    val editingState = MutableStateFlow(ApertureMenuState(false))
    val editingStateFlow = editingState
    val bottomBarState = MutableStateFlow(CameraBottomBarState(0))
    val bottomBarStateFlow = bottomBarState
    val beautyMenuState = MutableStateFlow(ApertureMenuState(false))
    val beautyMenuStateFlow = beautyMenuState
    val beautyInternalState = MutableStateFlow(ApertureMenuState(false))
    val beautyInternalStateFlow = beautyInternalState
    val moreFeatureState = MutableStateFlow(MoreFeatureViewState(false, 0))
    val moreFeatureStateFlow = moreFeatureState
    val filterState = MutableStateFlow(CameraFilterState(0))
    val filterStateFlow = filterState

    val flashCombinedFlow = combine(flashState, postProcessFlow, captureState, MergeDisplayStateSuspend())

    val renderFlow = MutableStateFlow(CameraBeautyPaletteViewState(0))
    val paletteCombinedFlow = combine(renderFlow, cameraState, postProcessFlow, MergePaletteDisplayState())

    val beautyState = MutableStateFlow(CameraTopMenuViewState(0))
    val presetCombinedFlow = combine(beautyState, cameraState, postProcessFlow, StateRestoreCoroutine())

    val fillLightState = MutableStateFlow(CameraFaceViewState(0))
    val fillLightStateFlow = fillLightState

    val cameraSideState = AtomicBoolean(false)

    val panelStateFlows: Map<CameraEventKey, StateFlow<out PanelState>> = mapOf(
        CameraEventKey.Ratio to ratioState,
        CameraEventKey.Flash to flashState,
        CameraEventKey.MoreFeature to moreFeatureStateFlow,
        CameraEventKey.Timer to timerState,
    )

    val pendingTasks = ArrayList<Runnable>()

    var currentZoom = 1.0f

    init {
        // The preset lists replace any existing items, so the panel holds only BeautyPresets
        // entries.
        val cameraPanelParams = beautyState.value
        val skinItems = cameraPanelParams.skinItems
        skinItems.clear()
        skinItems.addAll(BeautyPresets.skinItems)
        val reshapeItems = cameraPanelParams.reshapeItems
        reshapeItems.clear()
        reshapeItems.addAll(BeautyPresets.reshapeItems)
        val makeupItems = cameraPanelParams.makeupItems
        makeupItems.clear()
        makeupItems.addAll(BeautyPresets.makeupItems)

        actionResultState.updateState(SetActionIndexState)
        captureState.updateState(SetPanelVisibleUpdate)

        // The render model is seeded from the panel's user args and sent before the preview layout
        // is updated.
        beautyParams.beautyValues.clear()
        beautyParams.beautyValues.putAll(beautyState.value.userArgs.toValueMap())
        sendCommand(CameraCommand.RenderModelChangedEvent(beautyParams))

        updatePreviewLayout()
    }

    // Draws the watermark inside a temporary offscreen GL context.
    private fun renderWatermark(bitmap: Bitmap, params: WatermarkParams): Bitmap {
        val glContext = GlContext()
        // The offscreen surface has the bitmap's own width and height.
        val surface: EGLSurface = glContext.createOffscreenSurface(bitmap.width, bitmap.height)
        glContext.makeCurrent(surface)
        try {
            return WatermarkRenderer.render(bitmap, params)
        } finally {
            try {
                // Runs while the offscreen context is still current, so the cached GL objects are
                // freed in the context that owns them.
                GlResourceCache.releaseAll()
            } catch (e: Throwable) {
                // Cleanup failures are ignored so the context is still released.
            }
            // The context is unbound before its surface and then the context itself are released;
            // this also runs when rendering throws.
            glContext.makeNothingCurrent()
            glContext.releaseSurface(surface)
            glContext.release()
        }
    }

    private fun createWatermarkParams(width: Int, height: Int, fileSize: Long, bean: CameraMediaBean?): WatermarkParams {
        val params = WatermarkParams()
        val frameId = WatermarkConfig.frameId
        val model = FrameModel()
        model.setFrameId(frameId)
        val customModel = FrameModelCache.get(frameId)
        // The model is reset before custom data is applied, so the cached custom values are laid
        // over defaults.
        FrameModelHelper.resetFrameModel(model)
        FrameModelHelper.applyCustomData(model, customModel)
        // For frame "w14" the four photo-info parameters are removed after custom data is applied,
        // so custom data cannot bring them back before the filler reads the model.
        if ("w14" == frameId) {
            model.parameters.remove("watermark_photo_info_focal")
            model.parameters.remove("watermark_photo_info_aperture")
            model.parameters.remove("watermark_photo_info_shutter")
            model.parameters.remove("watermark_photo_info_iso")
        }
        val exifInfo: ExifInfoBean = ExifHelper.create()
        // Without a media bean the EXIF info is left as created.
        if (bean != null) {
            ExifHelper.fill(exifInfo, bean)
        }
        WatermarkParamsFiller.fill(params, model, exifInfo, null, width, height)
        // Written after the filler so these sizes replace whatever it set; the original size is
        // always the given size.
        val sizeStrInfoBean = params.sizeStrInfoBean
        sizeStrInfoBean.width = width
        sizeStrInfoBean.height = height
        sizeStrInfoBean.fileSize = fileSize
        sizeStrInfoBean.originalWidth = width
        sizeStrInfoBean.originalHeight = height
        return params
    }

    // Reports the current capture settings only once.
    private fun reportCaptureSettings() {
        // The flag is set before anything is reported, so later calls never report again for the
        // life of this view model.
        if (!aspectRatioReported) {
            aspectRatioReported = true
            // Ratio codes 1101 to 1108 map to a label; any other code gives null, which skips only
            // the ratio report.
            val ratio = when (ratioState.value.ratio) {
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
            val reporter = CameraBeautyReporter.instance
            if (ratio != null) {
                reporter.reportRatio(ratio)
            }
            val state = beautyParamsState
            if (state.value.deGrayEnabled) {
                reporter.reportEvent("\u76f8\u673a_\u7f8e\u989c\u6a21\u5f0f_\u53bb\u7070_\u5f00\u542f")
                Log.d("GACN4_9", "\u76f8\u673a_\u7f8e\u989c\u6a21\u5f0f_\u53bb\u7070_\u5f00\u542f: ")
            } else {
                reporter.reportEvent("\u76f8\u673a_\u7f8e\u989c\u6a21\u5f0f_\u53bb\u7070_\u5173\u95ed")
                Log.d("GACN4_9", "\u76f8\u673a_\u7f8e\u989c\u6a21\u5f0f_\u53bb\u7070_\u5173\u95ed: ")
            }
            // Light modes outside 0 to 3 report nothing.
            when (state.value.lightMode) {
                0 -> reporter.reportLightMode("\u81ea\u7136\u5149")
                1 -> reporter.reportLightMode("\u9762\u5149\u706f")
                2 -> reporter.reportLightMode("\u786c\u5149\u706f")
                3 -> reporter.reportLightMode("\u67d4\u5149\u706f")
            }
            if (fillLightState.value.ambientLightOn) {
                reporter.reportEvent("\u76f8\u673a_\u7f8e\u989c\u6a21\u5f0f_\u8865\u5149\u706f_\u6c1b\u56f4\u706f_\u5f00\u542f")
                Log.d(
                    "GACN4_9",
                    "\u76f8\u673a_\u7f8e\u989c\u6a21\u5f0f_\u8865\u5149\u706f_\u6c1b\u56f4\u706f_\u5f00\u542f: "
                )
            } else {
                reporter.reportEvent("\u76f8\u673a_\u7f8e\u989c\u6a21\u5f0f_\u8865\u5149\u706f_\u6c1b\u56f4\u706f_\u5173\u95ed")
                Log.d(
                    "GACN4_9",
                    "\u76f8\u673a_\u7f8e\u989c\u6a21\u5f0f_\u8865\u5149\u706f_\u6c1b\u56f4\u706f_\u5173\u95ed: "
                )
            }
        }
    }

    override fun handleShutterAction(action: ShutterAction.TakePicture) {
        val hasPermission = hasCameraPermission()
        // Capture settings are read when the lambda runs, not when it is built, and it only runs
        // when permission is already granted.
        val takePhoto: () -> Unit = {
            val mirrorEnabled = captureState.value.mirrorEnabled
            val frontFacing = isFrontFacing()
            val quality = captureState.value.quality
            val flashMode = toFlashMode(flashState.value.mode)
            val soundEnabled = captureState.value.soundEnabled
            val watermarkEnabled = captureState.value.watermarkEnabled
            val intensity = beautyParamsState.value.intensity
            sendCommand(
                CameraCommand.TakePhoto(
                    frontFacing, flashMode, quality, mirrorEnabled, soundEnabled, watermarkEnabled, intensity
                )
            )
        }
        // Runs once per view model. It first pushes the first useful photo, or null when the list
        // is empty, then launches the album update.
        if (!isAlbumInitialized) {
            val list = CameraMediaManager.getInstance().usefulPhotos
            val event = CameraProjectAlbumEvent.LatestPhoto(if (!list.isEmpty()) list[0] else null)
            emitEvent(captureEvents, event)
            viewModelScope.launch(block = AlbumUpdateTask(this, null))
            isAlbumInitialized = true
        }
        if (hasPermission) {
            // The capture state is updated before the photo command is sent.
            captureState.updateState(StartCaptureUpdate)
            takePhoto()
        } else {
            requestCameraPermission()
        }
    }

    // Recomputes whether the fill light may be shown from the currently open panels.
    fun updateFillLightEnabled() {
        var showFlag = true
        // The fill light is hidden only when the slider is unfolded and a beauty item is selected
        // (-1 means none) or one of the other panels is showing. A folded slider always allows it.
        if (!sliderState.value.isFolded && (beautyParamsState.value.selectedIndex != -1 || beautyState.value.isShowing
                    || renderFlow.value.isShowing || actionResultState.value.isShowing)
        ) {
            showFlag = false
        }
        fillLightState.updateState(ApplyShowFlagToExposureState(showFlag))
    }

    override fun handleShutterEvent(action: CameraAction7) {
        when (action) {
            is CameraAction7.ChooseShootModeAction -> {
                // Portrait mode returns before anything else, so the panels and modes are left
                // untouched.
                if (action.shootMode == "portrait") {
                    return
                }
                selectPanel(null)
                actionResultState.updateState(ResetModeState)
                updateFillLightEnabled()
                // "self timer" maps to 1, "dslr" to 4 and also logs an analytics event, and
                // "manual" and any unknown mode map to 0.
                val index = when (action.shootMode) {
                    "self timer" -> 1
                    "manual" -> 0
                    "dslr" -> {
                        Analytics.event("\u62cd\u6444\u6a21\u5f0f\u6309\u94ae_\u5fae\u5355\u6a21\u5f0f_\u8fdb\u5165")
                        4
                    }
                    else -> 0
                }
                sendEffect(cameraEffects, CameraModeEffect.SwitchMode(index, 3))
            }
            is CameraAction7.ShootModeResetAction -> {
                selectPanel(null)
                actionResultState.updateState(ResetShutterState)
                updateFillLightEnabled()
            }
            else -> {}
        }
    }

    fun restoreBeautyParams() {
        resetCurrentModeValue()

        // The same map given to UserArgs.create is copied into the render model, so the model gets
        // whatever the map holds after that call.
        val values = HashMap<Int, Float>()
        val userArgs = UserArgs.create(values)
        beautyState.updateState(ApplyUserArgsWithLimit(userArgs))

        // The render model is refilled in place and its adjustment tracking is cleared, then it is
        // sent again so the renderer gets the new values.
        beautyParams.beautyValues.clear()
        beautyParams.beautyValues.putAll(values)
        beautyParams.adjustedKeys.clear()
        beautyParams.isAdjusting = false
        beautyParams.hasCustomValues = false
        sendCommand(CameraCommand.RenderModelChangedEvent(beautyParams))
    }

    override fun handlePanelAction(action: CameraEvent2) {
        val dialogStateFlow = cameraDialogState
        when (action) {
            // Dismiss closes the dialog and switches mode, while confirm closes it and runs the
            // pending tasks.
            CameraEvent2.DismissEvent -> {
                dialogStateFlow.update { it.copy(false) }
                sendEffect(cameraEffects, CameraModeEffect.SwitchMode(4, 3))
            }
            CameraEvent2.ConfirmEvent -> {
                dialogStateFlow.update { it.copy(false) }
                runPendingTasks()
            }
            else -> {}
        }
    }

    fun clearBeautyParams() {
        resetCurrentModeValue()

        // Unlike the restore method, the values come from UserArgs(0) and are applied to the panel
        // state without a limit.
        val userArgs = UserArgs(0)
        val paramsNoModes = userArgs.toValueMap()
        beautyState.updateState(ApplyUserArgsToPanelState(userArgs))

        beautyParams.beautyValues.clear()
        beautyParams.beautyValues.putAll(paramsNoModes)
        beautyParams.adjustedKeys.clear()
        beautyParams.isAdjusting = false
        beautyParams.hasCustomValues = false
        sendCommand(CameraCommand.RenderModelChangedEvent(beautyParams))
    }

    override fun handleToggleAction(action: CameraEffect) {
        val effectState = cameraEffectState
        when (action) {
            // Hide switches mode the same way a dialog dismiss does, while show runs the pending
            // tasks.
            CameraEffect.HideCameraEffect -> {
                effectState.updateState(SetFirstFlagStateUpdate)
                sendEffect(cameraEffects, CameraModeEffect.SwitchMode(4, 3))
            }
            CameraEffect.ShowCameraEffect -> {
                effectState.updateState(SetLiveModeStateUpdate)
                runPendingTasks()
            }
            else -> {}
        }
    }

    // Sets the value of the currently selected palette mode back to 0.
    fun resetCurrentModeValue() {
        // The map is copied so the current state's map is never changed; the new map is applied
        // through an update.
        val currentModes = renderFlow.value.modeValues.toMutableMap()
        currentModes[renderFlow.value.selectedStyle.mode] = 0
        renderFlow.updateState(MapStateUpdateLambda(currentModes))
    }

    companion object {
        // Maps the flash state's mode to the flash value of the capture command.
        @JvmStatic
        fun toFlashMode(flashMode: Int): Int {
            // Only 0 and 5 have their own values; every other mode, unknown ones included, maps to
            // 1002.
            return when (flashMode) {
                0 -> 1003
                5 -> 1001
                else -> 1002
            }
        }
    }
}
