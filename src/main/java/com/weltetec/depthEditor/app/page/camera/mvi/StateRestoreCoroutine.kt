/*
 * Restores persisted portrait beauty and camera-mode settings into a BeautyPaletteViewModel in two
 * phases. The IO block reads preferences into local staging variables, where null means "nothing
 * to restore". The code after it reads those variables and pushes them into beautyParams, the
 * state flows and the view model's action handlers. Beauty values are read only when portrait
 * beauty preservation is enabled, and camera values only when DSLR camera mode preservation is
 * enabled. The run ends by sending a render-model update event and reporting the capture settings.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.ccd.manager.TimerShootManager
import com.weltetec.depthEditor.app.page.camera.manager.CameraBeautyPaletteData
import com.weltetec.depthEditor.app.page.camera.manager.CameraFilterPresets
import com.weltetec.depthEditor.app.page.camera.model.CameraBeautyPaletteModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel
import coroutine.CoroutineLauncher
import geometry2.GeometryUtils
import app.context.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import app.storage.CameraSettings

/** 恢复相机的持久化状态：先在 IO 调度器上读取存储，再更新各状态 */
class StateRestoreCoroutine(
    private val viewModel: BeautyPaletteViewModel,
) {

    /**
     * Must be called from a coroutine. It reads the staging variables only after the IO block
     * returns, so the apply steps depend on that block having finished before they run.
     */
    suspend fun run() {
        with(viewModel) {
            // Each staging variable stays null when its preference group is disabled, the key is
            // missing or parsing fails. A null value makes the matching apply step below do
            // nothing.
            var beautyCustomArgs: HashMap<Int, Float>? = null
            var makeupCustomArgs: HashMap<String, Float>? = null
            var makeupOpen: Boolean? = null
            var paletteMode: String? = null
            var faceIntensity: Float? = null
            var shapeIntensity: Float? = null
            var paletteLutIntensity: Int? = null
            var facePresetId: String? = null
            var makeupRecipeId: String? = null
            var makeupRecipeIntensity: Int? = null
            var makeupIntensityMemory: Map<String, Int>? = null
            // 这里放一些因为相机事件而产生或者改变的参数
            var liveMode: Int? = null
            var flashMode: Int? = null
            var isFrontCamera: Boolean? = null
            var imageRatio: Int? = null
            var timer: Int? = null
            var gridMode: Int? = null
            var wbIntensity: Float? = null
            var exposure: Float? = null
            var softenOpen: Boolean? = null
            var lightModelId: Int? = null
            var flashModel: FlashModel? = null
            // 在 IO 调度器上读取持久化数据
            CoroutineLauncher.runOn(Dispatchers.IO) {
                // When this returns false, every beauty-related staging variable stays null. The
                // apply phase then leaves beautyParams and the beauty and palette states as they
                // are.
                if (CameraSettings.isPreservePortraitBeauty()) {
                    //美颜优先

                    //美颜自定义参数
                    val beautyParams =
                        CameraSettings.getPrefs()?.getString("PORTRAIT_BEAUTY_CUSTOM_ARGS", null)
                    if (beautyParams != null) {
                        try {
                            // The map is assigned before parsing, so a malformed string still
                            // gives a non-null map holding only the entries read before the
                            // failure, and that map then replaces beautyParams.beautyCustomArgs.
                            beautyCustomArgs = HashMap()
                            val map = JsonUtils.fromJson(
                                HashMap::class.java, beautyParams
                            ) as HashMap<*, *>?
                            if (map != null) {
                                // Expects string keys that hold integers and Double values. For
                                // example {"3":0.4} becomes 3 -> 0.4f. Any other shape throws a
                                // ClassCastException or NumberFormatException, which the empty
                                // catch swallows.
                                for ((key, value) in map) {
                                    beautyCustomArgs!![(key as String).toInt()] = (value as Double)
                                        .toFloat()
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                    //美妆
                    val makeupArgStr =
                        CameraSettings.getPrefs()?.getString("PORTRAIT_MAKEUP_CUSTOM_ARGS", null)
                    if (makeupArgStr != null) {
                        try {
                            // Like the beauty args above, the map exists before parsing, so a
                            // parse failure still leaves a partial, non-null map that replaces
                            // beautyParams.makeupArgs.
                            makeupCustomArgs = HashMap()
                            val map = JsonUtils.fromJson(
                                HashMap::class.java, makeupArgStr
                            ) as HashMap<*, *>?
                            if (map != null) {
                                for ((key, value) in map) {
                                    makeupCustomArgs!![key as String] = (value as Double).toFloat()
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                    //美妆开关记忆
                    makeupOpen = CameraSettings.getPrefs()?.getBoolean(
                        "PORTRAIT_MAKEUP_OPEN", false
                    ) ?: false
                    //调色板模式与强度
                    paletteMode =
                        CameraSettings.getPrefs()?.getString("PORTRAIT_PALETTE_MODE_V2", "original") ?: "original"
                    // Uses 0.5f both when the key is missing and when getPrefs() returns null. The
                    // intensities below use defaults of 0.5f, 50 and 50 in the same way.
                    faceIntensity = CameraSettings.getPrefs()?.getFloat(
                        "PORTRAIT_PALETTE_FACE_INTENSITY_V2", 0.5f
                    ) ?: 0.5f
                    shapeIntensity = CameraSettings.getPrefs()?.getFloat(
                        "PORTRAIT_PALETTE_SHAPE_INTENSITY_V2", 0.5f
                    ) ?: 0.5f
                    paletteLutIntensity = CameraSettings.getPrefs()?.getInt(
                        "PORTRAIT_PALETTE_LUT_INTENSITY_V2", 50
                    ) ?: 50
                    // An empty or missing preset id is ignored when the values are applied.
                    facePresetId = CameraSettings.getPrefs()?.getString(
                        "PORTRAIT_FACE_PRESET_ID", null
                    )
                    // 新版妆容配方 ID（可能为 null）
                    makeupRecipeId = CameraSettings.getPrefs()?.getString(
                        "PORTRAIT_MAKEUP_RECIPE_ID", null
                    )
                    makeupRecipeIntensity = CameraSettings.getPrefs()?.getInt(
                        "PORTRAIT_MAKEUP_RECIPE_INTENSITY", 50
                    ) ?: 50
                    val s = CameraSettings.getPrefs()?.getString(
                        "PORTRAIT_MAKEUP_INTENSITY_MEMORY", null
                    )
                    if (s != null) {
                        // Unlike the two maps above, the result is assigned only after the whole
                        // loop succeeds. A malformed string therefore leaves makeupIntensityMemory
                        // null instead of partial.
                        try {
                            val resultMap = mutableMapOf<String, Int>()
                            val map = JsonUtils.fromJson(
                                HashMap::class.java, s
                            ) as HashMap<*, *>?
                            if (map != null) {
                                for ((k, v) in map) {
                                    // Casting to Number accepts any numeric type, so a stored 60.0
                                    // becomes 60.
                                    resultMap[k as String] = (v as Number).toInt()
                                }
                            }
                            makeupIntensityMemory = resultMap
                        } catch (e: Exception) {
                        }
                    }
                }
                // -------- 相机模式专属数据恢复 --------
                if (CameraSettings.isPreserveDslrCameraMode()) {
                    //相机模式
                    try {
                        // 闪光灯参数
                        val flashModelStr =
                            CameraSettings.getPrefs()?.getString("PORTRAIT_FLASH_MODEL", null)
                        // All camera reads share one try. If this JSON parse throws, every later
                        // camera value, including cachedIntensity, stays unset. Note that
                        // cachedIntensity is written straight onto the view model from the IO
                        // block rather than staged.
                        if (flashModelStr != null) {
                            flashModel =
                                JsonUtils.fromJson(FlashModel::class.java, flashModelStr) as FlashModel?
                        }
                        //活照片模式
                        liveMode = CameraSettings.getPrefs()?.getInt(
                            "PORTRAIT_LIVE_MODE", 0
                        ) ?: 0
                        //闪光灯模式
                        flashMode = CameraSettings.getPrefs()?.getInt(
                            "PORTRAIT_FLASH_MODE", 0
                        ) ?: 0
                        // 是否前置
                        isFrontCamera = CameraSettings.getPrefs()?.getBoolean(
                            "PORTRAIT_IS_FRONT_CAMERA", false
                        ) ?: false
                        //比例
                        imageRatio = CameraSettings.getPrefs()?.getInt(" PORTRAIT_RATIO", Int.MIN_VALUE)
                            ?.takeIf { it != Int.MIN_VALUE }
                        // 定时
                        timer = CameraSettings.getPrefs()?.getInt(
                            "PORTRAIT_TIMER", Int.MIN_VALUE
                        )
                            ?.takeIf { it >= 0 }
                        //网格辅助线
                        gridMode = CameraSettings.getPrefs()?.getInt(
                            "PORTRAIT_GRID", Int.MIN_VALUE
                        )
                            ?.takeIf { it >= 0 }
                        //白平衡强度
                        wbIntensity = CameraSettings.getPrefs()?.getFloat(
                            "PORTRAIT_WB_INTENSITY", 0.5f
                        )
                            ?.takeIf { v -> !GeometryUtils.nearlyEquals(v, 0.5f) }
                        //曝光值
                        exposure = CameraSettings.getPrefs()?.getFloat(
                            "PORTRAIT_EXPOSURE", 0.5f
                        )
                            ?.takeIf { v -> !GeometryUtils.nearlyEquals(v, 0.5f) }
                        //柔焦模式
                        softenOpen = CameraSettings.getPrefs()?.getBoolean(
                            "PORTRAIT_SOFT_OPEN", false
                        ) ?: false
                        //变焦强弱
                        cachedIntensity = CameraSettings.getPrefs()?.getFloat(
                            "PORTRAIT_ZOOM_INTENSITY", 0f
                        )
                            ?.takeIf { v -> !GeometryUtils.nearlyEquals(v, 0f) }
                        // 补光灯
                        lightModelId = CameraSettings.getPrefs()?.getInt(
                            "PORTRAIT_LIGHT_MODEL_ID", Int.MIN_VALUE
                        )
                            ?.takeIf { it != Int.MIN_VALUE }
                    } catch (e: Exception) {
                    }
                }
            }
            // Any exception in this beauty and palette phase returns from run. The camera-mode
            // restore, render update and report below are then skipped entirely.
            try {
                // Replaces the contents of the existing map instead of swapping the reference,
                // then mirrors the same values into currentFaceArgs.
                beautyCustomArgs?.let { args ->
                    beautyParams.beautyCustomArgs.clear()
                    beautyParams.beautyCustomArgs.putAll(args)
                    val userArgs = UserArgs.fromMap(args)
                    beautyParamsState.update { it.copy(currentFaceArgs = userArgs) }
                }
                // 恢复美型预设记忆
                val presetId = facePresetId
                // isNullOrEmpty treats a saved empty string the same as a missing preset.
                if (!presetId.isNullOrEmpty()) {
                    beautyParamsState.update { it.copy(facePresetId = presetId) }
                }
                makeupCustomArgs?.let { args ->
                    beautyParams.makeupArgs.clear()
                    beautyParams.makeupArgs.putAll(args)
                }
                // 恢复 tab 参数记忆
                val finalMemory = makeupIntensityMemory ?: emptyMap()
                // An empty memory does not overwrite whatever makeupIntensityMemory the state
                // already holds.
                if (finalMemory.isNotEmpty()) {
                    beautyParamsState.update { it.copy(makeupIntensityMemory = finalMemory) }
                }
                // 恢复妆容配方（新版，优先于旧版）
                val savedMakeupRecipeId = makeupRecipeId
                if (savedMakeupRecipeId != null) {
                    // If the saved id matches no recipe, this whole step is skipped. Because
                    // makeupRecipeId is still non-null, makeupOpen is also not restored further
                    // down.
                    val recipe = MakeupRecipes.findRecipe(savedMakeupRecipeId)
                    if (recipe != null) {
                        val savedMakeupRecipeIntensity = makeupRecipeIntensity ?: 50
                        beautyParamsState.update {
                            // The recipe intensity goes into faceParamId. applyAdjustIntensity
                            // runs after this state update.
                            it.copy(
                                selectedMakeupRecipeId = savedMakeupRecipeId,
                                faceParamId = savedMakeupRecipeIntensity
                            )
                        }
                        // When a recipe is restored, makeup is forced on and its paid flag is
                        // copied. This takes priority over the saved makeupOpen switch.
                        applyAdjustIntensity(recipe, savedMakeupRecipeIntensity)
                        beautyParams.makeupOpen = true
                        beautyParams.makeupRecipeIsPaid = recipe.isPaid
                    }
                }
                var find: CameraBeautyPaletteModel? = null
                if (paletteMode != null) {
                    // The "original" mode is excluded, so a saved "original" palette leaves find
                    // null. In that case the palette state keeps its defaults.
                    find = CameraBeautyPaletteData.paletteModels.find {
                        it.mode == paletteMode && it.mode != "original"
                    }
                    if (find != null) {
                        val lutIntensity = paletteLutIntensity ?: 50
                        beautyParams.beautyLutPath = find.lutPath
                        // The stored 0..100 style intensity is passed through the model's own
                        // mapLutIntensity before it reaches beautyParams. The raw value is what
                        // goes into the state maps below.
                        beautyParams.beautyLutIntensity = find.mapLutIntensity(lutIntensity)
                        // The copy keeps the state's cameraBeautyPaletteModel from being the same
                        // instance as the shared entry in paletteModels.
                        find = find.copy()
                    }
                }
                //调色板：原色模式不恢复，保持默认
                if (find != null) {
                    // These maps come from the current state value and are written by index before
                    // being passed to copy. The update therefore carries the same map objects with
                    // the restored mode's entries set.
                    val lutIntensities = colorPaletteState.value.mapLutIntensity
                    val faceIntensities = colorPaletteState.value.mapFaceIntensity
                    val shapeIntensities = colorPaletteState.value.mapShapeIntensity
                    lutIntensities[find.mode] = paletteLutIntensity ?: 50
                    faceIntensities[find.mode] = faceIntensity ?: 0.5f
                    shapeIntensities[find.mode] = shapeIntensity ?: 0.5f
                    // The saved makeup switch applies only when no recipe id was saved and a
                    // non-original palette was found.
                    if (makeupRecipeId == null) {
                        makeupOpen?.let {
                            beautyParams.makeupOpen = it
                        }
                    }
                    colorPaletteState.update {
                        it.copy(
                            mapLutIntensity = lutIntensities,
                            mapFaceIntensity = faceIntensities,
                            mapShapeIntensity = shapeIntensities,
                            cameraBeautyPaletteModel = find
                        )
                    }
                }
            } catch (e: Exception) {
                // Returning here also skips the camera-mode restore below.
                return
            }
            // Exceptions in this phase are swallowed. Any step after the failing one is silently
            // skipped, including the render update and the report.
            try {
                // When camera mode is active, the model with mode "cn" is dispatched as a mode
                // change after the palette restore above. Nothing is dispatched if no such model
                // exists.
                if (cameraModeActive) {
                    CameraBeautyPaletteData.paletteModels.find { it.mode == "cn" }?.let {
                        handleAction(
                            BeautyAction.ChangeModeAction(it)
                        )
                    }
                }
                // Flash is restored only when both the mode and the JSON model were read.
                if (flashMode != null && flashModel != null) {
                    // 闪光灯模式恢复
                    flashState.updateState { copy(mode = flashMode!!) }
                    val currentCameraFlashModel = this.getCurrentFlashModel()
                    // 保留当前的闪光类型
                    val type = currentCameraFlashModel.type
                    currentCameraFlashModel.copyValueFrom(flashModel!!)
                    currentCameraFlashModel.type = type
                    beautyParams.cameraFlashModel.copyValueFrom(flashModel!!)
                }
                // 活照片模式恢复
                liveMode?.let {
                    // Only live mode 1 with no active session turns on gridEnabled. Other values
                    // change nothing.
                    if (it == 1 && !hasActiveSession()) {
                        gridEnabled = true
                    }
                }
                // 比例恢复
                imageRatio?.let {
                    handleAction(CameraModeAction.ChooseRatioTypeAction(it))
                }
                // 定时拍摄恢复
                timer?.let {
                    TimerShootManager.getInstance()
                        .switchTimerMode(it, TimerShootManager.TYPE_PORTRAIT)
                    // Converts the countdown seconds that the manager reports after switching into
                    // a UI index. For example, 3 s gives 1, 5 s gives 2, and any other value gives
                    // 0.
                    val index = when (TimerShootManager.getInstance().getCountDownTimeSec(
                        TimerShootManager.TYPE_PORTRAIT
                    )) {
                        3 -> 1
                        5 -> 2
                        else -> 0
                    }
                    timerState.updateState { copy(timerMode = index) }
                }
                // 网格辅助线恢复
                gridMode?.let {
                    // A pending action is recorded only when the saved grid mode differs from the
                    // current selection.
                    if (adjustState.value.gridSelectMode != it) {
                        pendingAction = it
                    }
                }
                // 白平衡恢复
                wbIntensity?.let {
                    // The stored value is inverted before dispatch, so a saved 0.7 sends 0.3. A
                    // saved value near 0.5 was already filtered to null and sends nothing.
                    onBottomParamsAction(CameraAction5.ChangeAWBSemiCircleAction(1 - it))
                }
                // 曝光值恢复
                exposure?.let {
                    handleAction(CameraAction3.ChangeFocusAndExposureViewExposureAction(it))
                }
                // 柔焦开关恢复
                softenOpen?.let {
                    // softenOpen is non-null whenever the camera block ran past its flash model
                    // parse, because it defaults to false. In that case this action is always
                    // sent.
                    onBottomParamsAction(CameraAction5.SetIndexAction(it))
                }
                // 补光灯
                lightModelId?.let {
                    // An id that matches no preset in presetList is ignored.
                    CameraFilterPresets.presetList.find { m -> m.id == it }?.let { lightModel ->
                        onBottomParamsAction(CameraAction5.SetSubAction(lightModel))
                    }
                }
                // Assigned directly, so pendingFlag becomes null when camera-mode preservation is
                // off or its reads failed early.
                pendingFlag = isFrontCamera
                // 应用到渲染模型
                sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
                // 快门样式
                updateSlider {
                    it.copy(
                        useShutterStyle = CameraSettings.isUseRelensShutterStyle()
                    )
                }
                // Runs last, after every restore step in this block has been applied.
                reportCaptureSettings()
            } catch (e: Exception) {
            }
        }
    }
}
