package com.weltetec.depthEditor.app.page.camera.mvi

import analytics2.Analytics
import android.content.Context
import android.util.Pair
import androidx.lifecycle.viewModelScope
import app.context.AppInfo
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.manager.CameraFilterPresets
import com.weltetec.depthEditor.app.page.camera.manager.CameraSettingManager
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.tencent.mmkv.MMKV
import common.CommonUtils
import util2.FileUtils2
import app.util.image.ImageSizes
import app.base.PageNavigator
import app.entitlement.PayRecordManager
import app.beauty.presets.BeautyPresets
import app.dslr.render.CameraRenderModel2
import scale.ScaleUtil
import app.util3.StorageInfo
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class BeautyPaletteViewModel : CameraViewModel() {

    val beautyParams = CameraRenderModel2()
    val cameraState = MutableStateFlow(PCameraSharedViewState())
    val sliderState = MutableStateFlow(CameraBottomMenuViewState())
    /**
     * emit never suspends. With 10 events pending, the oldest is dropped.
     */
    val captureEvents = MutableSharedFlow<Any>(extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val zoomState = MutableStateFlow(CameraBottomParamsViewState2())
    val colorPaletteState = MutableStateFlow(BeautyPaletteViewState())
    val isProcessing = AtomicBoolean(false)
    var currentZoom = 0f
    var flashEnabled = false
    var cachedIntensity: Float? = null
    var firstDayEntered: Boolean? = null

    var isCaptureQueued = false
    var isWaitingCapture = false
    var isPhotoModeActive = false

    fun getShutterText(): String {
        // The slider value (0..1) is mapped linearly onto the device range in nanoseconds, then
        // shown as the reciprocal rounded by +0.5. For example, lower 1,000,000 at 0 gives 1/0.001
        // + 0.5, which truncates to "1/1000".
        return if (manualExposureEnabled && exposureTimeRange != null) {
            val min = exposureTimeRange!!.lower.toFloat()
            val diff = exposureTimeRange!!.upper - exposureTimeRange!!.lower
            "1/" + (1.0 / ((diff * beautyParams.exposureTime + min) * 1.0f / 1000000000) + 0.5).toInt()
        } else {
            "1/" + (8.0f + 1992.0f * beautyParams.exposureTime).toInt()
        }
    }

    fun getIsoText(): String {
        return if (manualExposureEnabled && isoRange != null) {
            val min = isoRange!!.lower.toFloat()
            val diff = isoRange!!.upper - isoRange!!.lower
            "${(diff * beautyParams.iso + min).toInt()}"
        } else {
            "${(50.0f + 3150.0f * beautyParams.iso).toInt()}"
        }
    }

    fun buildThumbnailList(model: CameraRenderModel2): ArrayList<Pair<String, String>> {
        val items = ArrayList<Pair<String, String>>()

        // Flash item: varies by flash type
        when (model.cameraFlashModel.type) {
            FLASH_TYPE.NIGHT -> {
                items += Pair("file:///android_asset/camera_res/thumb/camera_flash_night.webp",
                    activityRef.get()!!.getString(R.string.retouch_adjust_light))
            }
            FLASH_TYPE.STANDARD -> {
                items += Pair("file:///android_asset/camera_res/thumb/camera_flash_standard.webp",
                    activityRef.get()!!.getString(R.string.retouch_flash))
            }
            FLASH_TYPE.DARK_DIGITAL -> {
                items += Pair("file:///android_asset/camera_res/thumb/camera_flash_relens_night.webp",
                    activityRef.get()!!.getString(R.string.camera_relens_night))
            }
            else -> {}
        }

        // Palette item: varies by color palette mode
        val pm: Context = AppInfo.appContext

        // An unrecognised mode adds no palette item.
        when (colorPaletteState.value.palette.getMode()) {
            "cn" -> {
                items += Pair("file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_clear_cn.webp",
                    activityRef.get()!!.getString(R.string.camera_palette_style_clear))
            }
            "sn" -> {
                items += Pair("file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_natural_cn.webp",
                    activityRef.get()!!.getString(R.string.camera_palette_style_natural))
            }
            "br" -> {
                items += Pair("file:///android_asset/camera_res/thumb/portrait_mode_thumbnail_br_cn.webp",
                    activityRef.get()!!.getString(R.string.camera_palette_style_br))
            }
            "rl" -> {
                items += Pair("file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_leica_v_cn.webp",
                    activityRef.get()!!.getString(R.string.camera_palette_style_leica))
            }
            "gl" -> {
                items += Pair("file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_gl_tanning_cn.webp",
                    activityRef.get()!!.getString(R.string.camera_palette_style_gl))
            }
            "nt" -> {
                items += Pair("file:///android_asset/camera_res/thumb/portrait_mode_thumbnail_nt_cn.webp",
                    activityRef.get()!!.getString(R.string.camera_palette_style_nt))
            }
            "ks" -> {
                items += Pair("file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_candy_tone_cn.webp",
                    activityRef.get()!!.getString(R.string.camera_palette_style_candy))
            }
        }

        // Beauty/VIP item: check if any VIP params are enabled
        val beautyItems = BeautyPresets.extraItems
        // The item shows if any VIP parameter in the extra, portrait or filter lists is nonzero. A
        // parameter absent from beautyCustomArgs counts as 0, and the lists are checked in that
        // order until the first hit.
        var isVip = false
        for (tab in beautyItems) {
            if (tab.isVip && (model.beautyCustomArgs[tab.paramId] ?: 0f) != 0f) {
                isVip = true
                break
            }
        }
        if (!isVip) {
            val portraitItems = BeautyPresets.portraitItems
            for (tab in portraitItems) {
                if (tab.isVip && (model.beautyCustomArgs[tab.paramId] ?: 0f) != 0f) {
                    isVip = true
                    break
                }
            }
        }
        if (!isVip) {
            val filterItems = BeautyPresets.filterItems
            for (tab in filterItems) {
                if (tab.isVip && (model.beautyCustomArgs[tab.paramId] ?: 0f) != 0f) {
                    isVip = true
                    break
                }
            }
        }
        // && binds tighter than ||, so this reads as isVip || (makeupOpen && makeupRecipeIsPaid).
        if (isVip || model.makeupOpen && model.makeupRecipeIsPaid) {
            items += Pair("file:///android_asset/camera_res/thumb/shot_icon_btm_face_02.webp",
                activityRef.get()!!.getString(R.string.camera_relens_beauty))
        }

        // Filter item: check if using a filter preset
        val lightRenderModel = model.lightRenderModel
        // Only filter presets 2 and 3 count as a paid filter, matching the check used in the
        // analytics text.
        if (lightRenderModel != null && (lightRenderModel.isSameRender(CameraFilterPresets.getPreset(2))
                    || lightRenderModel.isSameRender(CameraFilterPresets.getPreset(3)))) {
            items += Pair("file:///android_asset/camera_res/thumb/shot_icon_edit_tune_lighting_02.webp",
                activityRef.get()!!.getString(R.string.camera_relens_filter))
        }

        // Remove watermark item
        if (!PayRecordManager.Holder.INSTANCE.isEnabled("vip_dewatermark")) {
            // This item appears only while vip_dewatermark is not enabled.
            items += Pair("file:///android_asset/camera_res/thumb/thumnail_export_icon_watermark.webp",
                activityRef.get()!!.getString(R.string.camera_wartermark))
        }

        return items
    }

    fun takeLivePhoto() {
        // Both flags are cleared before any early return, so a blocked or failed attempt never
        // leaves capture locked.
        isCapturing = false
        isProcessing.set(false)

        // The default is false, so the sound plays unless the stored key is true.
        if (!SpHelper.spStore.getBoolean("SP_KEY_OPEN_LIVE_SOUND", false)) {
            CameraSettingManager.instance.playShutterSound()
        }

        postAction(toggleActionIndex, ToggleStateUpdater)
        updateSlider(ShowBottomMenuReducer)
        emitEvent(captureEvents, CameraProjectAlbumEvent.RefreshProjectAlbumEmptyEvent)

        // The error is posted before livePhotoRunning is set, so a full disk does not block the
        // next attempt.
        if (!StorageInfo.hasEnoughSpace(0L)) {
            val errorAction: (CameraSharedViewState) -> CameraSharedViewState = SetErrorStateReducer
            postAction(errorActionIndex, errorAction)
            return
        }

        // This is the guard against a second live recording. The flag is set right after, before
        // any file work.
        if (!cameraState.value.cameraViewPrepared || livePhotoRunning) return

        Analytics.logEvent("Live图_开启_拍摄")
        livePhotoRunning = true

        val videoPath = FileUtils2.getFilePath("camera/video/${System.currentTimeMillis()}.mp4")
        val imagePath = FileUtils2.getFilePath("camera/image/${System.currentTimeMillis()}.jpg")
        // Parent directories are created before anything writes to either path.
        CommonUtils.ensureDirectory(File(videoPath).parent)
        CommonUtils.ensureDirectory(File(imagePath).parent)

        val sizeType = selectedSize
        val mediaBean = CameraMediaBean(videoPath, "RELENS", System.currentTimeMillis(), 1)
        val zoomMin = zoomState.value.zoomMin
        val zoomScale = zoomState.value.zoomValue
        // zoomValue is a fraction of the zoom span. For example, min 1, max 10 and value 0.5 give
        // 5.5.
        val zoomAdjusted = zoomMin + (zoomState.value.zoomMax - zoomState.value.zoomMin) * zoomScale
        mediaBean.zoomValue = zoomAdjusted
        mediaBean.isoValueString = getIsoText()
        mediaBean.ssValueString = getShutterText()
        mediaBean.videoFps = 30
        mediaBean.videoThumbPath = imagePath
        mediaBean.path = videoPath
        mediaBean.noEffectPath = videoPath
        mediaBean.originalEffectPath = videoPath
        mediaBean.sizeTypeSize = sizeType
        mediaBean.setMode(1)
        mediaBean.isLivePhoto = true
        mediaBean.versionCode = CameraMediaBean.getLatestVersionCode()

        val ratio = cameraState.value.imageRatio
        // selectedSize must be non-null here, or this throws NullPointerException.
        var w = sizeType!!.size.width
        var h = sizeType.size.height
        // Both sides start at the width, and each branch overrides only what it needs. For
        // example, 1103 with h = 3000 gives outW = 4000 and outH = 3000, while 1105 with w = 4000
        // gives outH = 2250.
        var outW = w
        var outH = w

        when (ratio) {
            1103, 1104 -> {
                outW = (h / 3.0f * 4).toInt()
                outH = h
            }
            1105 -> {
                outH = (w / 16.0f * 9).toInt()
            }
            1106, 1107, 1108 -> {
                outW = (w / 3.0f * 4).toInt()
            }
            else -> {
                outH = h
            }
        }

        val minDim = min(outW, outH)
        val maxDim = max(outW, outH)
        // Orientations within 44 degrees of 90 or 270 put the short side in height, and any other
        // orientation puts it in width. The ratio rules are the same in both branches with the
        // axes swapped.
        if (sensorOrientation in 226..314 || sensorOrientation in 46..134) {
            // 1105 derives the short side from the long one: maxDim 4000 / 2.35 rounds to 1702.
            mediaBean.height = if (ratio == 1105) (maxDim / 2.35f).roundToInt() else minDim
            mediaBean.width = when (ratio) {
                1103 -> minDim
                // 1104 is 1.5 times the short side, so 3000 becomes 4500.
                1104 -> (minDim * 1.5f).roundToInt()
                1106 -> ScaleUtil.scaleRound(minDim, 4.0f, 3.0f)
                1107 -> ScaleUtil.scaleRound(minDim, 16.0f, 9.0f)
                1108 -> ScaleUtil.scaleRound(minDim, 3.0f, 2.0f)
                else -> maxDim
            }
        } else {
            mediaBean.width = if (ratio == 1105) (maxDim / 2.35f).roundToInt() else minDim
            mediaBean.height = when (ratio) {
                1103 -> minDim
                1104 -> (minDim * 1.5f).roundToInt()
                1106 -> ScaleUtil.scaleRound(minDim, 4.0f, 3.0f)
                1107 -> ScaleUtil.scaleRound(minDim, 16.0f, 9.0f)
                1108 -> ScaleUtil.scaleRound(minDim, 3.0f, 2.0f)
                else -> maxDim
            }
        }

        // videoBitrate and isLowFrameVideo are assigned on this background coroutine, so they are
        // not yet set when takeLivePhoto returns. The beauty values logged below are read when the
        // coroutine runs.
        viewModelScope.launch(Dispatchers.Default) {
            val width = mediaBean.width
            val height = mediaBean.height
            // A zero fps falls back to 20. The bitrate scales by fps/30, so 30 fps leaves it
            // unscaled.
            val fps = mediaBean.videoFps.takeIf { it != 0 } ?: 20
            mediaBean.videoBitrate = (width.toFloat() * height.toFloat() * CameraInit4.ASPECT_RATIO * CameraInit4.BITRATE_FACTOR * fps.toFloat() / 30f).roundToInt()
            mediaBean.isLowFrameVideo = mediaBean.width >= 1200

            // The shutter text has the form "1/<denominator>"
            val ss = mediaBean.ssValueString.removePrefix("1/").toFloat()
            val ms = ((ss - abs(ss).toLong().toFloat()) * 1000000.0f).toInt()
            val iso = mediaBean.isoValueString.toFloat()
            val zoom = CameraUtils.getZoomStr(zoomAdjusted)
            // Each enabled effect adds one part, separated by a single space. The string stays
            // empty when none is on, and the event name then ends in "_ " plus the filter.
            var beauty = ""
            if (beautyParams.smoothEnable != 0f) {
                beauty = "美颜_磨皮" + (beautyParams.smooth * 100).toInt()
            }
            if (beautyParams.beautyEnable != 0f) {
                if (beauty.isNotEmpty()) beauty = "$beauty "
                beauty = beauty + "美颜_美型" + (beautyParams.beauty * 100).toInt()
            }
            if (beautyParams.makeupOpen) {
                if (beauty.isNotEmpty()) beauty = "$beauty "
                beauty = beauty + "美颜_美妆" + (100 * beautyParams.makeupValue).toInt()
            }
            if (beautyParams.whitenEnable != 0f) {
                if (beauty.isNotEmpty()) beauty = "$beauty "
                beauty = beauty + "美颜_美白" + (beautyParams.whiten * 100).toInt()
            }

            var filter = ""
            val lightModel = beautyParams.lightRenderModel
            if (lightModel != null) {
                if (lightModel.isSameRender(CameraFilterPresets.getPreset(2)) || lightModel.isSameRender(
                        CameraFilterPresets.getPreset(3)
                    )) {
                    filter = filter + "调整_滤镜_" + lightModel.name
                }
            }

            val modeStr = if (isPhotoModeActive) "Photo" else "Video"
            Analytics.logEvent("相机_Mode_$modeStr")
            Analytics.logEvent("Live图_开启_拍摄_${mediaBean.ratioStr()}_${mediaBean.getSizeType()}_${ms}ms_${iso}_${zoom}_$beauty $filter")
        }

        incrementModeUsage()
    }

    fun onCaptureFinished() {
        livePhotoRunning = true
        isCapturing = false
        val timerMode = mapTimerMode(flashStateFlow.value.timerIndex)
        // For the front camera with timer mode 1002, the show state is posted and then hidden 100
        // ms later on the main thread.
        if (cameraState.value.isFrontCamera && timerMode == 1002) {
            postAction(showActionIndex, ShowStateLambda)
            viewModelScope.launch(Dispatchers.Main) {
                delay(100L)
                postAction(showActionIndex, HideStateLambda)
            }
        }
        // The photo event is sent before the shutter sound and the focus reset.
        sendEvent(CameraEvent4.TakePhotoEvent)
        CameraSettingManager.instance.playShutterSound()
        sendEvent(CameraEvent4.ResetCameraFocusEvent)
        incrementModeUsage()
    }

    fun openAlbum(fromLivePhoto: Boolean) {
        // Calls are ignored while the album is still loading.
        if (sliderState.value.showAlbumLoading) return
        val isDebug = PageNavigator.isDebug
        val singleton = PageNavigator.Holder.instance
        val page = CameraAlbumPageContext(singleton)
        if (fromLivePhoto) {
            val spStore = MMKV.mmkvWithID("SP_NAME_CAMERA_SAVE_PATH")
            val savePath = spStore.getInt("SP_KEY_SAVE_PATH", 0)
            // The scroll is reset for every save path except 2, including the default 0.
            if (savePath != 2) {
                page.needsScrollReset = true
            }
        }
        page.showThisPage()
        ImageSizes.reportCameraEntry()
    }

}
