package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import analytics2.Analytics
import android.graphics.PointF
import androidx.lifecycle.viewModelScope
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView.DslrBeautyPresets
import com.weltetec.depthEditor.app.page.camera.manager.DslrColorDefaultSettingConfig
import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraBean
import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraStyleBean
import com.weltetec.depthEditor.app.page.camera.model.DSLRLensBean
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent4
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBottomMenuState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraColorPanelState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraPanelState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCenterPositionState
import com.weltetec.depthEditor.app.page.camera.mvi.DslrBeautyPanelState
import com.weltetec.depthEditor.app.page.camera.mvi.DslrSharedViewState
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel
import app.media3.GeometryUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.random.Random
import app.dslr.render.DslrCameraRenderModel
import app.dslr.render.DslrOverlayModel
import app.dslr.render.StarModel
import app.toast.ToastUtils

/**
 * 微单相机模式
 */
class DslrCameraViewModel : CameraViewModel() {

    //<editor-fold desc="状态">
    var focusPoints = hashMapOf<Int, PointF>()//风格的X/Y强度
    var beautyLevels = hashMapOf<Int, Float>()//滤镜强度

    // 每个相机的调节参数
    val adjustValuesByCamera = hashMapOf<Int, Map<Int, Int>>()

    val cameraState = MutableStateFlow(DslrSharedViewState())
    val panelState = MutableStateFlow(DSLRCenterPositionState())
    val beautyPanelState = MutableStateFlow(DSLRBottomMenuState())
    lateinit var selectionState: MutableStateFlow<DSLRCameraPanelState>
    lateinit var filterState: MutableStateFlow<DslrBeautyPanelState>
    lateinit var focusState: MutableStateFlow<DSLRCenterPositionState>
    lateinit var beautyParamsStateFlow: MutableStateFlow<DSLRCameraColorPanelState>
    lateinit var zoomState: MutableStateFlow<DslrSharedViewState>
    lateinit var captureState2: MutableStateFlow<DSLRBottomMenuState>
    //</editor-fold>

    //<editor-fold desc="重要数据">
    //渲染相关的参数
    lateinit var renderParams: DslrCameraRenderModel
    //相机数据
    val cameraBeans = arrayListOf<DSLRCameraBean>()
    val cameraBeanBackup = arrayListOf<DSLRCameraBean>()
    //镜片数据
    val lensBeans = arrayListOf<DSLRLensBean>()
    //</editor-fold>

    //<editor-fold desc="美颜">
    var currentFilterId: String? = null
    val cachedFilterMap: HashMap<Any, Any> = hashMapOf()

    val hasBurstFrames: Boolean
        get() = getBurstCount() > 0

    lateinit var flashOff: FlashModel
    lateinit var brightFlashModel: FlashModel
    lateinit var flashAuto: FlashModel //自动闪光灯
    lateinit var flashRedEye: FlashModel//防止红眼
    lateinit var brightDigitalFlashModel: FlashModel
    lateinit var darkDigitalFlashModel: FlashModel

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The intro animation plays only when neither the activation guide nor the video-mode
        // guide has to be shown.
        if (!needActivationGuide() && !needVideoModeGuide()) {
            playIntroAnimation()
        }
    }


    override fun onCleared2() {
        return
    }

    fun getBurstCount(): Int {
        return cameraState.value.burstCount
    }

    fun getIsoText(): String {
        return if (supportManualExposure && isoRange != null) {
            val gapPercent = renderParams.isoProgress
            // Linear interpolation across the device ISO range, truncated. For example, a range of
            // 100..3200 at progress 0.25 gives 100 + 3100 * 0.25 = 875.
            val currentV = (isoRange!!.lower + (isoRange!!.upper - isoRange!!.lower) * gapPercent).toInt()
            return currentV.toString()
        } else {
            // Fixed ISO scale of 50..3200 when manual exposure is unavailable. For example,
            // progress 0.5 gives 50 + 1575 = 1625.
            val gapPercent = renderParams.isoProgress
            ((50 + 3150 * gapPercent)).toInt().toString()
        }
    }

    fun getShutterSpeedText(): String {
        return if (supportManualExposure && exposureTimeRange != null) {
            val gapPercent = renderParams.shutterProgress
            // The exposure range is in nanoseconds, so dividing by 1e9 gives seconds. For example,
            // 1,000,000..100,000,000 ns at progress 0.5 gives 0.0505 s.
            val currentV = (exposureTimeRange!!.lower + (exposureTimeRange!!.upper - exposureTimeRange!!.lower) * gapPercent) * 1.0f / 1000000000
            val currentV2 = 1.0 / currentV
            // The reciprocal is rounded to the nearest integer. 1 / 0.0505 ≈ 19.8, which shows as
            // "1/20".
            return "1/${(currentV2 + 0.5).toInt()}"
        } else {
            val gapPercent = renderParams.shutterProgress
            // Fixed denominator scale of 8..2000. Progress 0.5 gives 8 + 996 = 1004, shown as
            // "1/1004".
            val currentV = 8 + 1992 * gapPercent
            "1/${currentV.toInt()}"
        }
    }

    override fun getFlashBrightDigitalModel(): FlashModel {
        return brightDigitalFlashModel
    }

    override fun getFlashBrightModel(): FlashModel {
        return brightFlashModel
    }

    override fun getFlashDarkDigitalModel(): FlashModel {
        return darkDigitalFlashModel
    }

    override fun getFlashAutoModel(): FlashModel {
        return flashAuto
    }

    override fun getFlashOffModel(): FlashModel {
        return flashOff
    }

    override fun getFlashRedEyeModel(): FlashModel {
        return flashRedEye
    }

    fun trackCaptureAction() {
        activityRef.get()?.reportEnterRetention()
        // Camera 9 is logged under a fixed label and needs no style count. Other cameras are
        // logged only when they have more than one style and both names exist in "zh".
        if (selectionState.value.selectCameraId != 9) {
            cameraBeans.firstOrNull { it.cameraId == selectionState.value.selectCameraId }?.let { it ->
                if (it.styleList.size > 1) {
                    val styleId = selectionState.value.selectStyleId
                    val clickStyleName = it.cameraName["zh"]
                    val clickParamName = it.styleList.firstOrNull { it2 ->
                        it2.styleId == styleId
                    }?.styleName?.get("zh") ?: return@let
                    if (clickStyleName != null) {
                        val logText1 = "相机_微单模式_微单相机_${clickStyleName}_拍摄_$clickParamName"
                        Analytics.logEvent(logText1)
                    }
                }
            }
        } else {
            cameraBeans.firstOrNull { it.cameraId == selectionState.value.selectCameraId }?.styleList?.firstOrNull { it.styleId == selectionState.value.selectStyleId }?.styleName?.get(
                "zh"
            )?.let {
                val logText1 = "相机_微单模式_微单相机_i16_拍摄_${it}"
                Analytics.logEvent(logText1)
            }
        }
    }

    fun refreshCameraState() {
        setPendingAction(null)
        beautyPanelState.updateState { copy(isVisible = true) }
        updateSharedState { copy(shootMode = 1) }

        // Auto flash (1003) is used unless the mode is already 1001 and auto is not forced.
        val flashMode = if (cameraState.value.forceAutoFlash || cameraState.value.flashMode != 1001) {
            1003
        } else 1001

        // The panel flash type follows the resolved mode: 0 for auto, 5 otherwise.
        val s = if (flashMode == 1003) 0 else 5
        flashTypeState.updateState { copy(flashType = s) }
        val rp = renderParams
        // The render flash must be copied after flashTypeState changes, so getCurrentFlashModel
        // reflects the new type.
        rp.cameraFlashModel.copyValueFrom(getCurrentFlashModel())

        val filterState = filterState.value
        DslrBeautyPresets.softGlowItems
        // Beauty render args are cleared only for the "NONEaa" preset with no custom args. Any
        // other preset gets the fixed args below, and its custom args go into cachedFilterMap.
        if (filterState.presetId == "NONEaa" && filterState.isCustomArgsEmpty()) {
            rp.beautyCustomArgs.clear()
            currentFilterId = "NONEaa"
            cachedFilterMap.clear()
        } else {
            currentFilterId = filterState.presetId
            cachedFilterMap.clear()
            cachedFilterMap.putAll(filterState.customArgs)

            val map = hashMapOf<Int, Float>()
            map[0] = 0.3f
            map[14] = 0.2f
            rp.beautyCustomArgs.clear()
            rp.beautyCustomArgs.putAll(map)
        }

        viewModelScope.launch(kotlinx.coroutines.O_2.a) { initAdjustParams(1, true) }
        currentSizeType?.let {
            val previewSize = it.size
            val zAspectRatio = cameraState.value.ratioType
            // The event carries flashMode explicitly because the shared state is only updated on
            // the next line.
            sendEvent(CameraEvent4.UpdateCameraViewDataByChangeShootModeEvent(1, previewSize, zAspectRatio, flashMode))
        }
        updateSharedState { copy(flashMode = flashMode) }
        val z = cameraState.value.ratioType
        ratioState.updateState { copy(ratioType = z) }
        val rebuildOption = cameraState.value.rebuildOption
        val forceAutoFlash = cameraState.value.forceAutoFlash
        // The rebuild is sent after the shared and ratio states hold the new flash mode and ratio.
        sendEvent(CameraEvent4.RebuildCameraViewByRatioEvent(true, flashMode, z, rebuildOption, forceAutoFlash))
        sendEvent(CameraEvent4.DSLRCameraRenderModelUpdateEvent(rp))
    }

    fun selectStyle(styleBean: DSLRCameraStyleBean, cameraBean: DSLRCameraBean) {
        selectionState.updateState { copy(selectCameraId = cameraBean.cameraId, selectStyleId = styleBean.styleId) }
        val default = DslrColorDefaultSettingConfig.findDefaultSetting(cameraBean.cameraId, styleBean.styleId)
        // The defaults are written only on the first selection of a style, so later user changes
        // survive reselection. The map is keyed by style id alone.
        if (focusPoints[styleBean.styleId] == null) {
            focusPoints[styleBean.styleId] = if (default != null) {
                //设置默认焦段值
                PointF(default.xProgress, default.yProgress)
            } else {
                PointF(
                    styleBean.strengthMap["defStrengthX"] ?: 0f,
                    styleBean.strengthMap["defStrengthY"] ?: 0f
                )
            }
        }
        // Same as above for strength. DslrColorDefaultSettingConfig takes priority over the bean's
        // own slider value.
        if (beautyLevels[styleBean.styleId] == null) {
            if (default != null) {
                //设置风格默认强度
                beautyLevels[styleBean.styleId] = default.sliderProgress
            } else {
                beautyLevels[styleBean.styleId] = styleBean.sliderProgress
            }
        }
        //相机调色板配置
        if (!adjustValuesByCamera.containsKey(cameraBean.cameraId)) {
            // Each camera gets an empty, ordered adjustment map on first use.
            adjustValuesByCamera[cameraBean.cameraId] = LinkedHashMap<Int, Int>()
        }
        beautyParamsStateFlow.updateState {
            // toMutableMap hands the state a copy, so edits to the state do not write into the
            // stored map.
            copy(adjustValues = adjustValuesByCamera[cameraBean.cameraId]!!.toMutableMap())
        }
        val focusPoint = focusPoints[styleBean.styleId] ?: PointF()
        // The point is applied before the strength, and both read the values stored above.
        applyStylePoint(styleBean, focusPoint.x, focusPoint.y, null)
        applyStyleStrength(cameraBean, styleBean.styleId, beautyLevels[styleBean.styleId] ?: styleBean.sliderProgress)
        if (cameraBean.cameraId == 9) {
            cameraBeans.firstOrNull { it.cameraId == cameraBean.cameraId }?.let {
                val styleName =
                    it.styleList.firstOrNull { styleList -> styleList.styleId == styleBean.styleId }?.styleName?.get("zh")
                        ?: return@let
                val logText1 = "相机_微单模式_微单相机_i16_调色盘_${styleName}_选中"
                Analytics.logEvent(logText1)
            }
        }
    }

    fun applyStyleStrength(cameraBean: DSLRCameraBean, styleId: Int, progress: Float) {
        // An unknown styleId returns without touching render params, beautyLevels or state.
        val styleBean = cameraBean.styleList.firstOrNull { it.styleId == styleId } ?: return
        val renderParams1 = renderParams
        renderParams1.apply {
            lutPath = cameraBean.getLutPath("def", selectionState.value.selectStyleId)
            lutFromAsset = cameraBean.fromAsset
            cameraId = cameraBean.cameraId
            if (cameraBean.cameraId == 1) {
                renderParams1.lutIntensity = 0.8f
                val renderParams2 = GeometryUtils.clamp(0.533f, 0.375f, 0.4375f)
                // The lower bound is 0.4375, so the temperature stays within 0.25..0.5625. For
                // example, progress 0.6 gives 1 - 0.6 = 0.4.
                renderParams1.whiteBalance.temperature = 1 - GeometryUtils.clamp(progress, renderParams2, 0.75f)
                applyWhiteBalanceTemperature(renderParams1.whiteBalance.temperature)
            } else if (cameraBean.cameraId == 14) {
                // 强度限制在 0-0.6
                renderParams1.lutIntensity =
                    GeometryUtils.clamp(progress, 0f, 0.6f)
                renderParams1.whiteBalance.temperature = 0.5f
                applyWhiteBalanceTemperature(0.5f)
            } else {
                // min and max are ordered first, so a style whose minProgress exceeds maxProgress
                // still clamps correctly.
                renderParams1.lutIntensity =
                    GeometryUtils.clamp(progress, Math.min(styleBean.minProgress, styleBean.maxProgress),  Math.max(styleBean.minProgress, styleBean.maxProgress))
                renderParams1.whiteBalance.temperature = 0.5f
                applyWhiteBalanceTemperature(0.5f)
            }
        }
        // The raw progress is stored, not the clamped intensity, so the slider restores to where
        // the user left it.
        beautyLevels[styleId] = progress
        sendEvent(CameraEvent4.DSLRCameraRenderModelUpdateEvent(renderParams1))
        beautyParamsStateFlow.updateState { copy(sliderProgress = progress) }
    }

    fun applyLensSelection(index: Int, type: Int?) {
        selectionState.updateState { copy(selectLensId = index) }
        // The lens id is read back from state. An unknown id returns after the selection is
        // already stored and before any render change.
        val lensId = selectionState.value.selectLensId
        val lensBean = lensBeans.firstOrNull { it.lensId == lensId } ?: return
        val lensName = lensBean.lensName
        val logText1 = "相机_微单模式_镜片_${lensName}_选中"
        Analytics.logEvent(logText1)
        renderParams.apply {
            overlayModel = DslrOverlayModel(lensBean.overlayId, lensBean.resPath, lensBean.blendType)
            // The adjust values are cleared first, so keys absent from the new lens do not carry
            // over from the previous one.
            lensAdjustRenderArgs.adjustValuesMap.clear()
            starModel.apply {
                // This resets the current StarModel object, which is then replaced on the next
                // statements. Anything still holding the old object sees zeros.
                starImgPath = ""
                threshold = 0f
                quantity = 0f
                scale = 0f
                angle = 0f
                opacity = 0f
            }
            lensBean.adjustValuesMap.forEach { (paramType, value) ->
                lensAdjustRenderArgs.adjustValuesMap[paramType] = value
            }
            starModel = StarModel(
                lensBean.starResPath,
                lensBean.opacity,
                lensBean.threshold,
                lensBean.quantity,
                lensBean.scale,
                lensBean.angle,
            )
            when (index) {
                1 -> {
                    // Index 1 picks one of four variants: the given type, or a random one from
                    // 0..3 when type is null.
                    val realType = type ?: Random(System.currentTimeMillis()).nextInt(4)
                    when (realType) {
                        // Variant 0 keeps the lens bean's own overlay and star values.
                        0 -> {
                            ToastUtils.maxWidth
                        }
                        1 -> {
                            // These variants overwrite the overlay and star opacity that were just
                            // built from the lens bean.
                            overlayModel.apply {
                                overlayId = 101601
                                overlayPath = DslrLensCache.getLensResPath(1)
                                blendType = "screen"
                            }
                            starModel.apply { opacity = 1.0f }
                            ToastUtils.maxWidth
                        }
                        2 -> {
                            overlayModel.apply {
                                overlayId = 101605
                                overlayPath = DslrLensCache.getLensResPath(2)
                                blendType = "screen"
                            }
                            starModel.apply { opacity = 1.0f }
                            ToastUtils.maxWidth
                        }
                        3 -> {
                            overlayModel.apply {
                                overlayId = 101607
                                overlayPath = DslrLensCache.getLensResPath(3)
                                blendType = "colordodge"
                            }
                            starModel.apply { opacity = 0.6f }
                            ToastUtils.maxWidth
                        }
                    }
                }
            }
        }
    }

    //</editor-fold>
}
