/*
 * Restores saved DSLR camera settings into the owning view model in two phases, then sends a
 * render-model update event. Phase one reads preferences on the IO dispatcher into local
 * variables, in three groups (beauty, shooting, camera), each gated by its own CameraSettings
 * preserve flag. Phase two runs back on the caller's context and applies each value to the owner;
 * a null local means that value was not restored, and its step is skipped. Each phase catches and
 * logs its own exceptions, so a failure cuts that phase short but does not stop the final event.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import android.graphics.PointF
import android.util.Log
import com.weltetec.ccd.manager.TimerShootManager
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.Mode
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView.DslrBeautyPresets
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent4
import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraTopMoreFeatureState
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel
import app.context.JsonUtils
import app.geometry.GeometryUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.location.NoopRunnable
import app.newresource.FeatureInfoHolder
import app.storage.CameraSettings
import util.MainThread

/**
 * DSLR 数据恢复处理器。
 *
 * 负责从持久化存储中恢复用户设置和相机参数。
 *
 * @property owner DSLRCameraViewModel 实例
 */
class DslrDataRecoveryLambda(private val owner: DslrCameraViewModel) {

    /**
     * 数据恢复入口。
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // ====== 阶段 1：从 MMKV 收集数据 ======
        val lutIntensityMap = hashMapOf<Int, Float>()
        // Stays null unless the beauty flag is on and a saved string exists; phase two uses null
        // to tell "nothing restored" apart from an empty map.
        var beautyCustomArgs: HashMap<Int, Float>? = null
        // Once the beauty flag is on this is never null, because the read falls back to a default
        // literal.
        var presetId: String? = null
        var isVideoMode = false
        var isFrontCamera = false
        var liveOpen = false
        var flashModel: FlashModel? = null
        var flashMode: Int? = null
        var imageRatio: Int? = null
        var videoRatio: Int? = null
        var timer: Int? = null
        var gridMode: Int? = null
        var zoom: Float? = null
        val strengthMap = hashMapOf<Int, PointF>()
        var zoomType: Int? = null
        var cameraId: Int? = null
        var lensId: Int? = null
        var styleId: Int? = null

        // All preference reads and JSON parsing happen here; the locals are written inside this
        // block and read after it returns.
        withContext(Dispatchers.IO) {
            try {
                // 美颜参数恢复
                if (CameraSettings.isPreserveDslrBeautyParams()) {
                    CameraSettings.getPrefs()?.getString("DSLR_BEAUTY_CUSTOM_ARGS", null)?.let {
                        try {
                            val map = hashMapOf<Int, Float>()
                            // Assigned before parsing, so if a cast fails partway the entries
                            // already added are kept and beautyCustomArgs is non-null, possibly
                            // empty.
                            beautyCustomArgs = map
                            (JsonUtils.fromJson(HashMap::class.java, it) as HashMap<*, *>?)?.forEach {
                                // Keys are cast to String and values to Double, e.g. {"3":0.5}
                                // becomes map[3] = 0.5f; a non-numeric key throws and ends
                                // parsing.
                                map[(it.key as String).toInt()] = (it.value as Double).toFloat()
                            }
                        } catch (e: Exception) {
                            // 解析失败时保留已解析的部分
                        }
                    }
                    presetId = CameraSettings.getPrefs()
                        ?.getString("NEW_DSLR_BEAUTY_PRESET_ID", "NONEaa") ?: "NONEaa"
                }

                // 拍摄参数恢复
                if (CameraSettings.isPreserveDslrShootParams()) {
                    isVideoMode = CameraSettings.getPrefs()?.getBoolean("default_dslr_use_video_mode", false) ?: false
                    isFrontCamera = CameraSettings.getPrefs()?.getBoolean("DSLR_IS_FRONT_CAMERA", false) ?: false
                    liveOpen = CameraSettings.getPrefs()?.getBoolean("DSLR_LIVE_OPEN", false) ?: false
                    CameraSettings.getPrefs()?.getString("DSLR_FLASH_MODEL", null)?.let {
                        flashModel = JsonUtils.fromJson(FlashModel::class.java, it) as FlashModel?
                    }
                    flashMode = CameraSettings.getPrefs()?.getInt("DSLR_FLASH_MODE", 0) ?: 0
                    // Int.MIN_VALUE works as a "missing" marker: an absent key yields null, so no
                    // ratio action is sent later.
                    imageRatio = CameraSettings.getPrefs()?.getInt("DSLR_RATIO", Int.MIN_VALUE)?.takeIf { it != Int.MIN_VALUE }
                    videoRatio = CameraSettings.getPrefs()?.getInt("DSLR_VIDEO_RATIO", Int.MIN_VALUE)?.takeIf { it != Int.MIN_VALUE }
                    // Defaults to 0 rather than null, so the timer step in phase two runs whenever
                    // shooting params are preserved.
                    timer = CameraSettings.getPrefs()?.getInt("DSLR_TIMER", 0) ?: 0
                    gridMode = CameraSettings.getPrefs()?.getInt("DSLR_GRID", 0) ?: 0
                    zoom = CameraSettings.getPrefs()?.getFloat("DSLR_ZOOM_INTENSITY", 0f) ?: 0f
                    CameraSettings.getPrefs()?.getString("DSLR_CAMERA_INTENSITY_2", null)?.let {
                        (JsonUtils.fromJson(HashMap::class.java, it) as HashMap<*, *>?)?.forEach {
                            // Each value must itself be a map; entries lacking x or y are skipped,
                            // e.g. {"2":{"x":0.1,"y":0.4}} gives strengthMap[2] = PointF(0.1f,
                            // 0.4f).
                            val value = it.value as HashMap<*, *>
                            val x = value["x"]
                            val y = value["y"]
                            if (x != null && y != null) {
                                strengthMap[(it.key as String).toInt()] = PointF((x as Double).toFloat(), (y as Double).toFloat())
                            }
                        }
                    }
                    CameraSettings.getPrefs()?.getString("DSLR_CAMERA_LUT_INTENSITY_2", null)?.let {
                        (JsonUtils.fromJson(HashMap::class.java, it) as HashMap<*, *>?)?.forEach {
                            // Same key and value handling as the beauty map: string keys become
                            // Int, Double values become Float.
                            lutIntensityMap[(it.key as String).toInt()] = (it.value as Double).toFloat()
                        }
                    }
                    zoomType = CameraSettings.getPrefs()?.getInt("DSLR_ZOOM_TYPE", 0) ?: 0
                }

                // 相机参数恢复
                if (CameraSettings.isPreserveDslrCameraParams()) {
                    // A stored 0 is treated as "no camera" and turns into null, so camera
                    // selection is skipped.
                    cameraId = CameraSettings.getPrefs()?.getInt("DSLR_CAMERA_ID", 0)?.takeIf { it != 0 }
                    lensId = CameraSettings.getPrefs()?.getInt("DSLR_LENS_ID", 0) ?: 0
                    // Defaults to -1, so it is non-null whenever camera params are preserved; it
                    // is null only when that flag is off.
                    styleId = CameraSettings.getPrefs()?.getInt("DSLR_STYLE_ID", -1) ?: -1
                }
                Log.e(owner.logTag, "recoveryData: $isVideoMode")
            } catch (e: Exception) {
                Log.d(owner.logTag, "recoveryData:error: ", e)
                MainThread.post(NoopRunnable())
            }
        }

        // ====== 阶段 2：应用恢复的数据到 Owner ======
        try {
            // A non-zero cameraId from FeatureInfoHolder overrides the saved one, even when
            // camera-param preservation is off.
            FeatureInfoHolder.instance.info.let { info ->
                if (info.cameraId != 0) {
                    cameraId = info.cameraId
                }
            }

            // 美颜参数恢复
            beautyCustomArgs?.let { args ->
                val renderParams = owner.renderParams
                // Clearing before putAll replaces the render params' beauty map rather than
                // merging into it.
                renderParams.beautyCustomArgs.clear()
                renderParams.beautyCustomArgs.putAll(args)
                args.forEach {
                    GeometryUtils.isAlmostEqual(it.value, 0f)
                }

                owner.filterState.update { state ->
                    state.copy(customArgs = args)
                }
            }

            // 预设 ID 恢复
            presetId?.let { id ->
                owner.filterState.update { state ->
                    state.copy(presetId = id)
                }
            }

            // 默认预设应用
            if (!isFrontCamera && beautyCustomArgs == null && presetId == null) {
                // Reached only when beauty preservation is off (presetId is null), no beauty args
                // were restored, and the rear camera is in use.
                owner.handleAction(BeautyAction.OnUserClickBeautyParams(DslrBeautyPresets.noneEntry))
            }

            // 前置摄像头恢复
            if (isFrontCamera) {
                owner.lensCorrection = true
            }

            // Live 开关恢复
            if (liveOpen) {
                owner.aeLocked = true
            }

            // 闪光灯恢复
            flashMode?.let {
                // Needs both a saved flash mode and a parsed FlashModel; without the model,
                // flashMode alone changes nothing.
                flashModel?.let { model ->
                    owner.minIso = it
                    owner.flashState.update { state ->
                        state.copy(flashMode = it)
                    }
                    val target = owner.getCurrentFlashModel()
                    val type = target.type
                    // Values are copied from the saved model, but the target's current type is
                    // saved first and put back, so the type is not restored.
                    target.copyValueFrom(model)
                    target.type = type
                    val renderModel = owner.renderParams.flashModel
                    renderModel.copyValueFrom(model)
                }
            }

            Log.e(owner.logTag, "recoveryData videoRatio: $videoRatio")

            // 定时器恢复
            timer?.let { timerMode ->
                TimerShootManager.getInstance().switchTimerMode(timerMode, TimerShootManager.TYPE_DSLR)
                // The timer state is set from the countdown the manager reports after switching,
                // not from the stored value: 3 s maps to 1, 5 s to 2, anything else to 0.
                val seconds = TimerShootManager.getInstance().getCountDownTimeSec(TimerShootManager.TYPE_DSLR)
                val mode = when (seconds) {
                    3 -> 1
                    5 -> 2
                    else -> 0
                }
                owner.timerState.update { state ->
                    state.copy(timerMode = mode)
                }
            }

            // 网格模式恢复
            gridMode?.let { gridModeVal ->
                if (owner.exposureState2.value.gridSelectMode != gridModeVal) {
                    // Assigned only when the saved value differs from the current gridSelectMode.
                    owner.pendingFlashMode = gridModeVal
                }
            }

            // 缩放恢复
            zoom?.let {
                owner.pendingExposure = it
            }

            // 强度参数恢复
            val hasLight = lutIntensityMap.isNotEmpty()
            if (hasLight) {
                owner.beautyLevels = lutIntensityMap
            }
            // When either intensity map was restored, a click on the currently selected camera is
            // re-dispatched with sendGA = false, after the maps are assigned.
            if (strengthMap.isNotEmpty() || hasLight) {
                if (strengthMap.isNotEmpty()) {
                    owner.focusPoints = strengthMap
                }
                owner.handleCameraAction(
                    CameraEvent2.OnUserClickCamera(
                        owner.selectionState.value.selectCameraId,
                        sendGA = false
                    )
                )
            }

            // 相机 ID 恢复
            cameraId?.let { id ->
                owner.previewMode = id
                // Camera selection happens after the intensity re-dispatch, so the restored camera
                // id comes last.
                owner.handleCameraAction(CameraEvent2.OnUserClickCamera(id))

                // 风格恢复
                if (styleId != null) {
                    // 在相机列表中查找对应的相机，然后获取样式
                    val targetCamera = owner.cameraBeans.firstOrNull { it.cameraId == id }
                    // The style is applied only if the camera is found in cameraBeans and one of
                    // its styles matches styleId; otherwise nothing is selected.
                    targetCamera?.styleList?.firstOrNull { it.styleId == styleId }?.let { style ->
                        owner.selectStyle(style, targetCamera)
                    }
                }
            }

            // 镜头恢复
            lensId?.let { id ->
                if (id == 1) {
                    // Only lens id 1 takes an extra re-type value, read here on the caller's
                    // context rather than on the IO dispatcher.
                    val lensReType = CameraSettings.getPrefs()?.getInt("DSLR_LENS_RE_TYPE", 0) ?: 0
                    owner.applyLensSelection(id, lensReType)
                } else {
                    owner.applyLensSelection(id, null)
                }
            }

            // 缩放类型恢复
            zoomType?.let { zoomTypeVal ->
                owner.updateSharedState { copy(zoomType = zoomTypeVal) }
            }

            if (isVideoMode) {
                // Switching mode comes before the ratio step, so the ratio action is handled in
                // video mode.
                owner.switchMode(Mode.VIDEO)
            }

            // 最终比例调整
            if (isVideoMode) {
                // The ratio is chosen by mode: videoRatio in video mode, imageRatio otherwise;
                // either may be null from the missing-key marker.
                videoRatio?.let {
                    owner.handleAction(CameraModeAction.ChooseRatioTypeAction(it))
                }
            } else {
                imageRatio?.let {
                    owner.handleAction(CameraModeAction.ChooseRatioTypeAction(it))
                }
            }
        } catch (e: Exception) {
            // An exception here skips the remaining steps but not the event below.
            Log.e(owner.logTag, "recoveryData: error: ", e)
        }

        // 发出渲染模型更新事件
        owner.sendEvent(CameraEvent4.DSLRCameraRenderModelUpdateEvent(owner.renderParams))
    }
}
