package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import analytics2.Analytics
import android.graphics.PointF
import android.util.Pair
import androidx.lifecycle.viewModelScope
import app.camera.res.CameraResPaths
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView.DslrBeautyPresets
import com.weltetec.depthEditor.app.page.camera.manager.CameraSettingManager
import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraBean
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction6
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent4
import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBottomMenuState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraPanelState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraTopMoreFeatureState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCenterPositionState
import com.weltetec.depthEditor.app.page.camera.mvi.DslrBeautyPanelState
import com.weltetec.depthEditor.app.page.camera.mvi.DslrSharedViewState
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import common.CommonUtils
import app.entitlement.PayRecordManager
import util2.FileUtils2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import mathutil.scaleRound
import preset.SizePreset
import app.dslr.render.DslrCameraRenderModel
import render.hasChangedBeautyArgs
import app.util3.StorageInfo
import scope.PrjFileHelper
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class DslrCameraViewModel : CameraViewModel() {

    var pendingExposure: Float? = null
    var aeLocked = false
    var lensCorrection: Boolean? = null
    var minIso: Int? = null
    var pendingFlashMode: Int? = null
    val panelState = MutableStateFlow(DSLRCenterPositionState())
    val cameraState = MutableStateFlow(DslrSharedViewState())
    val beautyPanelState = MutableStateFlow(DSLRBottomMenuState())
    val exposureState2: MutableStateFlow<DSLRCameraTopMoreFeatureState>
    val eventChannel: kotlinx.coroutines.flow.p_2<Any>
    val selectionState: MutableStateFlow<DSLRCameraPanelState>
    val filterState: MutableStateFlow<DslrBeautyPanelState>
    val uiState: MutableStateFlow<*>
    val eventSource: kotlinx.coroutines.flow.g_2<*>
    val eventFlow: kotlinx.coroutines.flow.f_2<*>
    val extraState: MutableStateFlow<*>
    val auxState: MutableStateFlow<*>
    val renderParams: DslrCameraRenderModel
    var pointsById: HashMap<Int, PointF>
    var valuesById: HashMap<Int, Float>
    val mapsById: HashMap<Int, Map<Int, Int>>
    val hasShownTip: AtomicBoolean
    val cameraBeans: ArrayList<DSLRCameraBean>
    val secondaryCameraBeans: ArrayList<DSLRCameraBean>

    /**
     * Items are added in a fixed order: flash, beauty, VIP camera, then watermark. Every
     * pageRef.get()!! throws if the page is gone.
     */
    fun buildThumbnailItems(d: DslrCameraRenderModel): ArrayList<Pair<String, String>> {
        val items = ArrayList<Pair<String, String>>()

        // Adds at most one flash item. Other flash types add none.
        when {
            d.cameraFlashModel.type == FLASH_TYPE.NIGHT -> {
                val title =
                    pageRef.get()!!.getString(R.string.camera_dcol_function_title_paint_the_stars)
                val file = "file:///android_asset/camera_res/thumb/camera_flash_night.webp"
                items.add(Pair(file, title))
            }

            d.cameraFlashModel.type == FLASH_TYPE.STANDARD -> {
                val title =
                    pageRef.get()!!.getString(R.string.camera_dcol_function_title_day_in_action)
                val file = "file:///android_asset/camera_res/thumb/camera_flash_standard.webp"
                items.add(Pair(file, title))
            }

            d.cameraFlashModel.type == FLASH_TYPE.DARK_DIGITAL -> {
                val title =
                    pageRef.get()!!.getString(R.string.camera_dcol_function_title_restore_the_scene)
                val file = "file:///android_asset/camera_res/thumb/camera_flash_relens_night.webp"
                items.add(Pair(file, title))
            }
        }
        // In face mode beauty is judged by the filter panel state; otherwise by the render model's
        // custom args.
        if (isFaceMode()) {
            if (isBeautyActive()) {
                val title =
                    pageRef.get()!!.getString(R.string.camera_dcol_function_title_beauty)
                val file = "file:///android_asset/camera_res/thumb/shot_icon_btm_face_02.webp"
                items.add(Pair(file, title))
            }
        } else {
            if (hasChangedBeautyArgs(d.beautyCustomArgs)) {
                val title =
                    pageRef.get()!!.getString(R.string.camera_dcol_function_title_beauty)
                val file = "file:///android_asset/camera_res/thumb/shot_icon_btm_face_02.webp"
                items.add(Pair(file, title))
            }
        }

        // The camera item is added only when the selected bean is found and is VIP.
        val selectBean = cameraBeans.find { it.cameraId == selectionState.value.selectCameraId }
        if (selectBean?.isVip == true) {
            val thumb = selectBean.thumbFilePath
            val text = PrjFileHelper.getLocalizedLabel(selectBean.cameraName)
            items.add(Pair(thumb, text))
        }
        // The watermark item appears while the "vip_dewatermark" entitlement is not valid.
        if (!PayRecordManager.Holder.instance.isItemValid("vip_dewatermark")) {
            val thumb =
                pageRef.get()!!.getString(R.string.camera_dcol_function_title_export_without_logo)
            val file = "file:///android_asset/camera_res/thumb/thumnail_export_icon_watermark.webp"
            items.add(Pair(file, thumb))
        }
        return items
    }

    fun startLivePhoto() {
        captureEnding = false
        hasShownTip.set(false)
        // The shutter sound plays when this preference is false or unset; the default is false.
        if (!SpHelper.instance.getBoolean("SP_KEY_OPEN_LIVE_SOUND", false)) {
            CameraSettingManager.instance.playShutterSound()
        }
        refreshExposureLut()
        updateFlow(liveFlag) { it.enable(LiveFlags.START) }
        updateFlow(beautyPanelState) { it.disableShowFullDisplay() }

        sendOnce(eventChannel, AlbumThumbEvent.AlbumEventF)
        // The live flag and album event have already been sent by this point. When space is short,
        // only the error flag is raised and no media bean is built.
        if (!StorageInfo.hasEnoughSpace(0L)) {
            updateFlow(errorState) { it.enable(ErrorFlags.NO_ENOUGH_SPACE) }
            return
        }
        val viewModel = this

        // Runs only once the preview is prepared and no live capture is running. livePhotoStarted
        // is set before any work, so a repeated call does nothing.
        if (cameraState.value.cameraViewPrepared && !livePhotoStarted) {
            Analytics.logEvent("Live图_开启_拍摄")
            livePhotoStarted = true
            // Each path takes its own timestamp, so the video and image names need not share the
            // same number.
            val videoPath = FileUtils2.getFilePath("camera/video/${System.currentTimeMillis()}.mp4")
            val imagePath = FileUtils2.getFilePath("camera/image/${System.currentTimeMillis()}.jpg")
            // Parent folders are created before anything writes to these paths.
            CommonUtils.ensureDirectory(
                File(videoPath).parent,
            )
            CommonUtils.ensureDirectory(
                File(imagePath).parent,
            )
            val target = targetSize

            val now = System.currentTimeMillis()
            val cameraBean = CameraMediaBean(videoPath, "RELENS", now, 1).apply {
                // Maps the normalized zoom linearly: 0 gives zoomMin and 1 gives zoomMax. With a
                // range of 1..5, a value of 0.25 gives 2.
                zoomValue = (zoomMax - zoomMin) * cameraState.value.zoomValue + zoomMin

                isoValueString = viewModel.getIsoText()
                ssValueString = viewModel.getShutterSpeedText()
                videoFps = 30
                videoThumbPath = imagePath
                path = videoPath
                noEffectPath = videoPath
                originalEffectPath = videoPath
                sizeTypeSize = target
                setLivePhoto(true)
                mode = 2
                versionCode = CameraMediaBean.getLatestVersionCode()
            }
            val ratio = cameraState.value.imageRatio

            // 分情况计算输出时width和height
            var w = target!!.size.width
            val h = target.size.height
            var width = target.size.width
            val height = target.size.height

            // Picks the two sides that feed min/max below. For 1103 and 1104 the long side is
            // h*4/3 and the short side is the height. For example, 1920x1080 gives 1440 and 1080.
            // 1105 scales w to 9/16. 1106 to 1108 stretch width to w*4/3. Anything else keeps
            // width and uses the height.
            when (ratio) {
                1103, 1104 -> {
                    width = (h / 3f * 4).toInt()
                    w = height
                }

                1105 -> {
                    w = (w / 16f * 9).toInt()
                }

                1106, 1107, 1108 -> {
                    width = (w / 3f * 4).toInt()
                }

                else -> {
                    w = height
                }
            }

            // Taking min and max makes the result independent of which side the preset reports
            // first. minVal becomes the short output side and the long side is derived from it.
            val minVal = min(width, w)
            val maxVal = max(width, w)
            // In these rotation ranges the output width and height are swapped
            if ((rotation in 226..314) || (rotation in 46..134)) {
                // For 1105 the short side is maxVal / 2.35, rounded. For example, 1920x1080 gives
                // w = 1080 and maxVal = 1920, so height = 817 and width falls to the else branch,
                // giving 1920.
                cameraBean.height = if (ratio == 1105) {
                    val newWidth: Float = maxVal / 2.35f
                    newWidth.roundToInt()
                } else {
                    minVal
                }
                // Each long side is derived from minVal by the ratio noted in its case. For 1104,
                // 1080 * 1.5 gives 1620.
                cameraBean.width = when (ratio) {
                    1103 -> {
                        // 1:1
                        minVal
                    }

                    1104 -> {
                        // 2:3
                        (minVal * 1.5f).roundToInt()
                    }

                    1106 -> {
                        // 4:3
                        scaleRound(minVal, 4f, 3f)
                    }

                    1107 -> {
                        // 16:9
                        scaleRound(minVal, 16f, 9f)
                    }

                    1108 -> {
                        // 3:2
                        scaleRound(minVal, 3f, 2f)
                    }

                    else -> {
                        maxVal
                    }
                }
            } else {
                // Same rules as the rotated branch, with the width and height roles swapped.
                cameraBean.width = if (ratio == 1105) {
                    val newWidth: Float = maxVal / 2.35f
                    newWidth.roundToInt()
                } else {
                    minVal
                }
                cameraBean.height = when (ratio) {
                    1103 -> {
                        // 1:1
                        minVal
                    }

                    1104 -> {
                        // 2:3
                        (minVal * 1.5f).roundToInt()
                    }

                    1106 -> {
                        // 4:3
                        scaleRound(minVal, 4f, 3f)
                    }

                    1107 -> {
                        // 16:9
                        scaleRound(minVal, 16f, 9f)
                    }

                    1108 -> {
                        // 3:2
                        scaleRound(minVal, 3f, 2f)
                    }

                    else -> {
                        maxVal
                    }
                }
            }
            // Emitted on Dispatchers.Default, so this method returns before the media setup is
            // handled.
            viewModelScope.launch(Dispatchers.Default) {
                eventChannel.emit(
                    DslrMediaSetupCoroutine(cameraBean, viewModel),
                )
            }
            // Runs right after the setup event is queued, not after it completes.
            recordStyleDefaultReset()
        }
    }

    fun capture() {
        livePhotoStarted = true
        captureEnding = false
        refreshExposureLut()
        val flashMode = toCameraCode(flashState.value.flashMode)
        val isFront = cameraState.value.isFrontCamera
        // A front camera with flash code 1002 hides every full-display overlay and asks the page
        // to close on the main thread.
        if (isFront && flashMode == 1002) {
            updateFlow(fullStateFlow) { state ->
                state.copy(
                    showFullDisplay = false,
                    darkModeFullDisplay = false,
                    effectStrengthBar = false,
                    darkModelTouch = false,
                    showFullDisplayIv = false,
                )
            }
            viewModelScope.launch(Dispatchers.Main) {
                eventChannel.emit(CloseCameraActivityCoroutine(viewModel = this@DslrCameraViewModel))
            }
        }
        viewModelScope.launch {
            eventChannel.emit(
                EmitSignalOnceCoroutine(
                    viewModel = this@DslrCameraViewModel,
                ),
            )
        }
        sendEvent(CameraEvent4.TakePhotoEvent)
        CameraSettingManager.instance.playShutterSound()
        val flashCode = cameraState.value.flashMode
        val m = renderParams
        // The flash LUT of the selected style replaces lutPath only when the flash code is not
        // 1003 and camera 4 is selected. If no bean matches, the previous lutPath stays.
        if (flashCode != 1003) {
            val id = 4
            if (selectionState.value.selectCameraId == id) {
                val bean = cameraBeans.find { it.cameraId == selectionState.value.selectCameraId }
                if (bean != null) {
                    m.lutPath = bean.getLutPath("flash", selectionState.value.selectStyleId)
                }
            }
        }
        // Sent after the LUT change so the render update carries it.
        sendEvent(CameraEvent4.DSLRCameraRenderModelUpdateEvent(m))
        sendEvent(CameraEvent4.ResetCameraFocusEvent)
        recordStyleDefaultReset()
    }

    override fun canSwitchMode(): Boolean {
        val stateVal = beautyPanelState.value
        // Switching is blocked while recording in shoot mode 1 and while the full display is
        // shown.
        return !(stateVal.isRecording && stateVal.cameraShootMode == 1) &&
                !beautyPanelState.value.showFullDisplay
    }

    fun isBeautyActive(): Boolean {
        val presetId = filterState.value.presetId
        val presets = DslrBeautyPresets.softGlowItems
        // True for any preset id other than that literal, or whenever custom args are set.
        return presetId != "NONEaa" ||
                !filterState.value.isCustomArgsEmpty()
    }

    /**
     * Returns false as soon as one supported size matches the 1080p preset for the current ratio.
     * Returns true for an empty size list or a ratio outside 1101..1108. The 2K and 4K checks
     * below follow the same rule.
     */
    fun noSize1080pForRatio(): Boolean {
        for (item in supportedSizes) {
            when (topRatioState.value.ratioType) {
                1101 -> if (item.sizeType == SizePreset.SIZE_1080P_3_4) return false

                1102 -> if (item.sizeType == SizePreset.SIZE_1080P) return false

                1103 -> if (item.sizeType == SizePreset.SIZE_1080P_1_1) return false

                1104 -> if (item.sizeType == SizePreset.SIZE_1080P_2_3) return false

                1105 -> if (item.sizeType == SizePreset.SIZE_1080P_235) return false

                1106 -> if (item.sizeType == SizePreset.SIZE_1080P_4_3) return false

                1107 -> if (item.sizeType == SizePreset.SIZE_1080P_16_9) return false

                1108 -> if (item.sizeType == SizePreset.SIZE_1080P_3_2) return false
            }
        }
        return true
    }

    fun noSize2kForRatio(): Boolean {
        for (item in supportedSizes) {
            when (topRatioState.value.ratioType) {
                1101 -> if (item.sizeType == SizePreset.SIZE_2K_3_4) return false

                1102 -> if (item.sizeType == SizePreset.SIZE_2K) return false

                1103 -> if (item.sizeType == SizePreset.SIZE_2K_1_1) return false

                1104 -> if (item.sizeType == SizePreset.SIZE_2K_2_3) return false

                1105 -> if (item.sizeType == SizePreset.SIZE_2K_235) return false

                1106 -> if (item.sizeType == SizePreset.SIZE_2K_4_3) return false

                1107 -> if (item.sizeType == SizePreset.SIZE_2K_16_9) return false

                1108 -> if (item.sizeType == SizePreset.SIZE_2K_3_2) return false
            }
        }
        return true
    }

    fun noSize4kForRatio(): Boolean {
        for (item in supportedSizes) {
            when (topRatioState.value.ratioType) {
                1101 -> if (item.sizeType == SizePreset.SIZE_4K_3_4) return false

                1102 -> if (item.sizeType == SizePreset.SIZE_4K) return false

                1103 -> if (item.sizeType == SizePreset.SIZE_4K_1_1) return false

                1104 -> if (item.sizeType == SizePreset.SIZE_4K_2_3) return false

                1105 -> if (item.sizeType == SizePreset.SIZE_4K_235) return false

                1106 -> if (item.sizeType == SizePreset.SIZE_4K_4_3) return false

                1107 -> if (item.sizeType == SizePreset.SIZE_4K_16_9) return false

                1108 -> if (item.sizeType == SizePreset.SIZE_4K_3_2) return false
            }
        }
        return true
    }

    fun isFaceMode(): Boolean {
        return beautyPanelState.value.cameraShootMode == 1
    }

    override fun handleDataReadyAction(action: CameraAction6.CameraDataReadyAction) {
        val needIso = supportManualAE
        val m = renderParams

        // ISO is rendered in the shader only when manual AE is unsupported. White balance is
        // rendered when manual AWB is unsupported or the system AWB setting is off.
        m.useIsoRender = !needIso
        m.useWhiteBalanceRender =
            !supportManualAWBMode || !CameraSettingManager.instance.settingModel.isUseSystemAwb

        if (!exposureUpdatePending) {
            val exposure = m.exposureTime
            m.exposureTime = exposure
            exposureUpdatePending = false
            if (needIso) {
                val iso = m.iso
                sendEvent(CameraEvent4.UpdateCameraIsoIntensityEvent(iso))
                sendEvent(CameraEvent4.UpdateCameraSsIntensityEvent(exposure))
                val params = m.exposureTimeLutParams
                params.lutPath = null
                params.intensity = 0f
            } else {
                // Maps exposure 0..1 onto -1..1. 0.3 gives -0.4, so the negative LUT is used at
                // intensity 0.4. 0.5 gives 0, so the positive LUT is used at intensity 0.
                val modExp = (exposure - 0.5f) * 2
                val path = CameraResPaths.exposureTimePath +
                        if (modExp < 0f) "exposure_time_negtive.jpg" else "exposure_time_positive.jpg"
                val params = m.exposureTimeLutParams
                params.lutPath = path
                params.intensity = abs(modExp)
            }
            sendEvent(CameraEvent4.DSLRCameraRenderModelUpdateEvent(m))
            // Flash auto is turned off and code 1003 is sent only when camera permission is held.
            if (cameraState.value.haveCameraPermission) {
                updateFlow(flashState) { it.disableFlashAuto() }
                sendEvent(
                    CameraEvent4.SwitchFlashModeEvent(1003)
                )
            }
        } else {
            resetAdjustments()
        }

        val temp = m.whiteBalanceModel.temperature
        applyWhiteBalanceTemperature(temp)
        updateFlow(cameraState) { it.resetPreview(true) }
        updateFlow(cameraState) {
            it.copy(
                zoomMax = zoomMax,
                zoomMin = zoomMin,
            )
        }
        val mode = exposureState2.value.gridSelectMode
        sendEvent(CameraEvent4.ChangeGridModeEvent(mode))
        sendEvent(CameraEvent4.DSLRCameraRenderModelUpdateEvent(m))
        // aeLocked is cleared only when live mode is 0 and the preview is prepared. Otherwise it
        // stays set for a later data-ready call.
        if (aeLocked) {
            val manualMode = topLiveState.value.liveMode
            if (manualMode == 0 && cameraState.value.cameraViewPrepared) {
                aeLocked = false
                openLiveModeOrNot()
            }
        }
        // The pending values below are applied only once the preview is prepared, and then
        // cleared. Before that they are kept for the next data-ready call.
        lensCorrection?.let {
            if (cameraState.value.cameraViewPrepared) {
                if (cameraState.value.isFrontCamera != it) {
                    refreshBeautyState()
                }
                lensCorrection = null
            }
        }
        minIso?.let {
            if (cameraState.value.cameraViewPrepared) {
                // Values outside 0..7 switch no flash mode but are still cleared below.
                when (it) {
                    0 -> {
                        updateState {
                            it.reset1003()
                        }
                        sendEvent(
                            CameraEvent4.SwitchFlashModeEvent(1003),
                        )
                    }

                    1, 2, 3, 4, 6, 7, -> {
                        updateState {
                            it.reset1002()
                        }
                        sendEvent(
                            CameraEvent4.SwitchFlashModeEvent(1002),
                        )
                    }

                    5 -> {
                        updateState {
                            it.reset1001()
                        }
                        sendEvent(
                            CameraEvent4.SwitchFlashModeEvent(1001),
                        )
                    }
                }
                minIso = null
            }
        }
        pendingFlashMode?.let {
            if (cameraState.value.cameraViewPrepared) {
                // Cleared before handleAction, so a re-entrant data-ready call does not repeat the
                // action.
                pendingFlashMode = null
                handleAction(CameraModeAction.ClickSettingsAction)
            }
        }
        pendingExposure?.let {
            if (cameraState.value.cameraViewPrepared) {
                handleEvent(CameraIntent.UpdateZoomValue(it))
                send2SharedHolder(EditPageHolder, CameraEvent4.UpdateCameraZoomIntensityEvent(it))
                pendingExposure = null
            }
        }
    }
}
