package com.weltetec.depthEditor.app.page.camera.mvi

import analytics2.Analytics
import com.weltetec.depthEditor.app.page.camera.NewCameraActivity
import com.weltetec.depthEditor.app.page.camera.manager.BeautyPaletteDefaultSettingConfig
import com.weltetec.depthEditor.app.page.camera.manager.CameraBeautyPaletteData
import com.weltetec.depthEditor.app.page.camera.model.CameraBeautyPaletteModel
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.dslr.render.CameraRenderModel2
import render.requiresFullRender
import stateflow.StateFlowUpdates
import app.context.DateUtils2
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

class BeautyPaletteViewModel : CameraViewModel() {
    val beautyParamsState = MutableStateFlow(PCameraFaceViewState())
    val colorPaletteState = MutableStateFlow(BeautyPaletteState())
    val portraitActivationState = MutableStateFlow(PortraitActivationState(false))

    var cameraModeActive = false
    var pendingFlag: Boolean? = null
    var firstDayEntered: Boolean? = null
    lateinit var actionFlows: Map<CameraEventKey, StateFlow<ShowableState>>
    var capturing: Boolean = false
    var isLoading: Boolean = false
    var cachedAmbient: Boolean? = null
    var pendingCapture: Boolean = false
    var isCapturing: Boolean = false
    var cachedIntensity: Float? = null

    // Hides every other panel when the panel of the given key is shown
    override fun onActionPanelShown(shownKey: CameraEventKey) {
        for ((key, flow) in actionFlows) {
            // Keys are compared by identity, so only the exact shown key keeps its panel.
            if (key !== shownKey) {
                when (flow) {
                    layoutPanelState -> {
                        val wasShowing = layoutPanelState.value.isShowing
                        updateState(layoutPanelState, HideLayoutPanelLambda)
                        // The preview is relaid out here only if the layout panel was actually
                        // visible, and again once after all panels are processed.
                        if (wasShowing) {
                            updatePreviewLayout()
                        }
                    }

                    modePanelState -> {
                        updateState(modePanelState, HideModePanelLambda)
                    }

                    adjustState -> {
                        updateState(adjustState, HideAdjustPanelLambda)
                    }

                    morePanelState -> {
                        updateState(morePanelState, HideMorePanelLambda)
                    }
                }
            }
        }
        // Runs after every other panel is hidden so the action bar and preview reflect the final
        // panel state.
        updateState(actionBarState, UpdateActionBarLambda)
        updatePreviewLayout()
    }

    fun applyPaletteModel(model: CameraBeautyPaletteModel) {
        val lutRange = BeautyPaletteDefaultSettingConfig.instance.findByMode(model.mode)

        // The per-mode value from the palette state wins over the configured default for the mode.
        // For the LUT fraction only, the model's own default is the last fallback, so lutFraction
        // is never null while the face and shape scales can be.
        val faceScale = colorPaletteState.value.faceIntensities[model.mode] ?: lutRange?.faceIntensity
        val shapeScale = colorPaletteState.value.shapeIntensities[model.mode] ?: lutRange?.shapeIntensity
        val lutFraction = colorPaletteState.value.lutIntensities[model.mode]
            ?: lutRange?.lutIntensity
            ?: model.defaultLutIntensity
        val lutNormalized = model.mapLutIntensity(lutFraction)

        val computedAdjustValues = hashMapOf<Int, Float>()
        val computedBeautyValues = hashMapOf<Int, Float>()

        if (faceScale != null && shapeScale != null) {
            if (colorPaletteState.value.beautyArgs.faceArgs.isNotEmpty()
                || colorPaletteState.value.beautyArgs.shapeArgs.isNotEmpty()
            ) {
                model.faceArgs.forEach { (key, raw) ->
                    val offset = CameraBeautyPaletteData.faceLevelOffsets[key] ?: .0F
                    val signed = CameraBeautyPaletteData.signedIntensity(raw, key)
                    // Scales the distance from the level offset, e.g. offset 0.2, signed 0.8,
                    // scale 0.5 gives 0.5. A scale of 0 leaves the offset.
                    val adjusted = offset + (signed - offset) * faceScale
                    computedBeautyValues[key] = adjusted
                }
                model.shapeArgs.forEach { (key, raw) ->
                    val offset = CameraBeautyPaletteData.shapeLevelOffsets[key] ?: .0F
                    val limit = CameraBeautyPaletteData.shapeLevels[key] ?: 1F

                    // Places the value between the key's offset and its shape level limit, e.g.
                    // offset 0, limit 1, scale 0.3 gives 0.3.
                    val adjusted = offset + (limit - offset) * shapeScale

                    computedBeautyValues[key] = adjusted
                }
            } else {
                // Zero entries of the default args get no value. A key listed in both level tables
                // takes the face scale.
                UserArgs().toMap().forEach { (key, raw) ->
                    if (raw != 0F) {
                        // 其他情况，要按照level面板来计算
                        if (CameraBeautyPaletteData.defaultLevels.containsKey(key)) {
                            val offset = CameraBeautyPaletteData.faceLevelOffsets[key] ?: .0F
                            val limit = CameraBeautyPaletteData.defaultLevels[key] ?: 1F
                            computedBeautyValues[key] = offset + (limit - offset) * faceScale
                        } else if (CameraBeautyPaletteData.shapeLevels.containsKey(key)) {
                            val offset = CameraBeautyPaletteData.shapeLevelOffsets[key] ?: .0F
                            val limit = CameraBeautyPaletteData.shapeLevels[key] ?: 1F
                            computedBeautyValues[key] = offset + (limit - offset) * shapeScale
                        }
                    }
                }
            }
        } else {
            // Raw model args are copied only when both face and shape maps are non-empty.
            // Otherwise the default user args are used.
            if (model.faceArgs.isNotEmpty() && model.shapeArgs.isNotEmpty()) {
                model.faceArgs.forEach {
                    computedBeautyValues[it.key] = it.value
                }
                model.shapeArgs.forEach {
                    computedBeautyValues[it.key] = it.value
                }
            } else {
                computedBeautyValues.putAll(UserArgs().toMap())
            }
        }

        // update ui
        val portraitUserArgs = UserArgs.fromMap(computedBeautyValues)
        updateState(beautyParamsState, ApplyUserArgsToPanelState(portraitUserArgs))

        model.adjustArgs.forEach {
            val specifyDefault = CameraBeautyPaletteData.keyedAdjustments[it.key] ?: 100F
            val specifyNormal = CameraBeautyPaletteData.defaultIntensities[it.key] ?: 0F
            // The negated test also sends NaN into the interpolation branch. Below 0.5 the value
            // moves linearly from the normal intensity at 0 to the default at 0.5, e.g. default
            // 100, normal 0, lut 0.25 gives 50. From 0.5 up it stays at the default.
            if (!(lutNormalized >= 0.5F)) {
                computedAdjustValues[it.key] = (specifyDefault - specifyNormal) * lutNormalized * 2 + specifyNormal
            } else {
                computedAdjustValues[it.key] = specifyDefault
            }
        }

        // update render args
        beautyParams.beautyLutIntensity = lutNormalized
        // Each map is cleared before filling so keys from an earlier palette do not survive in the
        // render model.
        beautyParams.adjustArgs.clear()
        beautyParams.adjustArgs.putAll(computedAdjustValues)
        beautyParams.beautyCustomArgs.clear()
        beautyParams.beautyCustomArgs.putAll(computedBeautyValues)  // 美颜变化

        sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
    }

    override fun onModeEvent(type: Int) {
        when (type) {
            100 -> {
                updateState(guideState, ResetGuideState)
            }

            101 -> {
                updateState(guideState, DefaultGuideStateLambda)
            }
        }
    }


    override fun onModeEventHandled(type: Int) {
        when (type) {
            100 -> {
                updateState(guideState, ZeroGuideStateLambda)
                resetFilterParams()
            }

            101 -> {
                updateState(guideState, DefaultGuideStateCopyLambda)
                resetLightParams()
            }

        }
    }

    fun checkShowPortraitActivation(countShoot: Boolean) {
        val spStore = SpHelper.spStore
        var shootTimes = spStore.getInt("SP_KEY_PORTRAIT_CLICK_SHOOT_TIMES", 0)
        // The stored count stops at 2, the threshold checked below, so later shots no longer write
        // it.
        if (shootTimes < 2 && countShoot) {
            shootTimes++
            SpHelper.putValue(shootTimes, "SP_KEY_PORTRAIT_CLICK_SHOOT_TIMES")
        }
        if (!beautyParamsState.value.isShowing && !colorPaletteState.value.isShowing) {
            if (requiresFullRender(beautyParams)) {
                val activity: NewCameraActivity? = activityRef.get()
                // When a full render is needed, no prompt is shown without a live, active activity
                // or while suppressed.
                if (activity == null || !activity.isActive || activationSuppressed) {
                    return
                }
            }
            if (shootTimes >= 2 && !spStore.getBoolean("SP_KEY_HAS_SHOW_PORTRAIT_BOTTOM_ACTIVATION", false)) {
                // mark the bottom activation as shown, retrying until the state update wins
                do {
                    // Retries until the compare-and-set succeeds against the value just read, so a
                    // concurrent update cannot be overwritten.
                    val expected = portraitActivationState.value
                } while (!StateFlowUpdates.compareAndSetShown(expected, true, portraitActivationState, expected))
                // Persisted after the state change so the bottom activation is shown only once.
                SpHelper.putValue(true, "SP_KEY_HAS_SHOW_PORTRAIT_BOTTOM_ACTIVATION")
            }
        }
    }

    fun resetBeautyState(resetBeauty: Boolean) {
        if (resetBeauty) {
            // Works on a copy so beautyParams keeps its values. The non-reset path sends them
            // unchanged.
            val resetRender = CameraRenderModel2()
            resetRender.copyFrom(beautyParams)
            resetRender.makeupArgs.clear()
            resetRender.beautyCustomArgs.clear()
            resetRender.adjustArgs.clear()

            resetRender.beautyLutIntensity = 0.5F
            resetRender.beautyLutPath = null
            sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(resetRender))
        } else {
            sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The first activation prompt that shows ends handling. Pending tasks run only when no
        // prompt appears.
        if (tryShowPortraitActivation()) return
        if (tryShowDslrActivation()) return
        if (tryShowDslrVideoActivation()) return
        runPendingTasks()
    }

    override fun onPause() {
        // Do nothing
    }

    fun runPendingTasks() {
        pendingTasks.forEach { it.run() }
        // Tasks are cleared after running so each runs at most once.
        pendingTasks.clear()
    }

    fun reportShootAnalytics() {
        activityRef.get()?.reportEnterRetention()

        if (cameraModeActive) {
            Analytics.report("2507前置默认模式_手动_拍摄")

            Analytics.report("2507前置默认模式_B版_手动_拍摄")

            Analytics.report("2507前置默认模式_B版_手动_人像模式_拍摄")
            Analytics.report("2507默认镜头_默认模式_手动_拍摄_1B2B")
        }

        // In each chain at most one event is reported per call. The flag is stored before
        // reporting so every event is sent at most once per install's preferences.
        if (firstDayEntered == true && !SpHelper.spStore.getBoolean("SP_KEY_PORTRAIT_HAS_SEND_FIRST_DAY_SHOOT_GA", false)) {
            SpHelper.putValue(true, "SP_KEY_PORTRAIT_HAS_SEND_FIRST_DAY_SHOOT_GA")
            SpHelper.putValue(DateUtils2.formatDate("yyyy-MM-dd", Date()), "SP_KEY_PORTRAIT_FIRST_ENTER_DATE")
            Analytics.report("相机_人像模式_首次进入完成拍摄用户")
        } else if (capturing && !SpHelper.spStore.getBoolean("SP_KEY_PORTRAIT_HAS_SEND_SECOND_DAY_SHOOT_GA", false)) {
            SpHelper.putValue(true, "SP_KEY_PORTRAIT_HAS_SEND_SECOND_DAY_SHOOT_GA")
            Analytics.report("相机_人像模式_次日进入完成拍摄用户")
        } else if (isLoading && !SpHelper.spStore.getBoolean("SP_KEY_PORTRAIT_HAS_SEND_7_DAY_SHOOT_GA", false)) {
            SpHelper.putValue(true, "SP_KEY_PORTRAIT_HAS_SEND_7_DAY_SHOOT_GA")
            Analytics.report("相机_人像模式_第7日进入完成拍摄用户")
        }
        if (cachedAmbient == true && !SpHelper.spStore.getBoolean("SP_KEY_PORTRAIT_HAS_SEND_FIRST_DAY_SHOOT_GA_IN_CAMERA_AB_TEST", false)) {
            SpHelper.putValue(true, "SP_KEY_PORTRAIT_HAS_SEND_FIRST_DAY_SHOOT_GA_IN_CAMERA_AB_TEST")
            SpHelper.putValue(DateUtils2.formatDate("yyyy-MM-dd", Date()), "SP_KEY_PORTRAIT_FIRST_ENTER_DATE_IN_CAMERA_AB_TEST")
            val alpha = "2507AB实验_相机_人像模式_首次进入完成拍摄用户_1B2B"
            Analytics.report(alpha)
        } else if (pendingCapture && !SpHelper.spStore.getBoolean("SP_KEY_PORTRAIT_HAS_SEND_SECOND_DAY_SHOOT_GA_IN_CAMERA_AB_TEST", false)) {
            SpHelper.putValue(true, "SP_KEY_PORTRAIT_HAS_SEND_SECOND_DAY_SHOOT_GA_IN_CAMERA_AB_TEST")
            Analytics.report("2507AB实验_相机_人像模式_次日进入完成拍摄用户_1B2B")
        } else if (isCapturing && !SpHelper.spStore.getBoolean("SP_KEY_PORTRAIT_HAS_SEND_7_DAY_SHOOT_GA_IN_CAMERA_AB_TEST", false)) {
            SpHelper.putValue(true, "SP_KEY_PORTRAIT_HAS_SEND_7_DAY_SHOOT_GA_IN_CAMERA_AB_TEST")
            Analytics.report("2507AB实验_相机_人像模式_第7日进入完成拍摄用户_1B2B")
        }
    }

    fun applyAdjustIntensity(feature: MakeupRecipeBean, value: Int) {
        val result = mutableMapOf<String, Float>()
        feature.makeupArgs.forEach { (k, v) ->
            if (value <= 50) {
                // value runs from 0 to 100 with 50 as the recipe default. For example, default 0.4
                // and value 25 gives 0.2.
                result[k] = v.defaultValue * value / 50.0f
            } else {
                // Above 50 the value rises from the default to the max, e.g. default 0.4, max 1.0,
                // value 75 gives 0.55.
                result[k] = (v.maxValue - v.defaultValue) * (value - 50) / 50.0f + v.defaultValue
            }
        }
        beautyParams.makeupArgs.clear()
        beautyParams.makeupArgs.putAll(result)
    }

    val adjustState = MutableStateFlow(PCameraTopMoreFeatureState(false))

    val beautyParams = CameraRenderModel2()

    val isProcessing = AtomicBoolean(false)
    val pendingTasks = arrayListOf<Runnable>()
}
