package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import android.graphics.PointF
import android.util.Log
import android.util.Size
import analytics2.Analytics
import app.dslr.render.DslrCameraRenderModel
import mathutil.RangeUtils
import app.sizes.SizeTypeComparator
import com.weltetec.ccd.model.SizeTypeSize
import com.weltetec.depthEditor.app.page.camera.manager.DslrColorDefaultSettingConfig
import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraBean
import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraStyleBean
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent4
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEventKey
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraColorPanelState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraPanelState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCenterPositionState
import com.weltetec.depthEditor.app.page.camera.mvi.DslrBeautyPanelState
import com.weltetec.depthEditor.app.page.camera.mvi.DslrSharedViewState
import com.weltetec.depthEditor.app.page.camera.mvi.ShowableState
import geometry2.GeometryUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import preset.SizePreset
import quality.VideoQuality
import java.util.Collections
import kotlin.math.max
import kotlin.math.min

/**
 * Each feature key maps to the flow whose `isShow` flag `hasPendingWork` checks and
 * `resetStatesExcept` resets.
 */
class DslrCameraViewModel : CameraViewModel() {
    override val featureFlows: Map<CameraEventKey, StateFlow<ShowableState>>

    fun openLiveModeOrNot() {
        // Toggling is ignored while a capture or camera switch is in progress, so the live flag
        // cannot change under either.
        if (isCapturing || isSwitchingCamera) return
        // A null exclude closes every feature panel and clears the image list before the mode
        // flips.
        resetStatesExcept(null)
        val turnOn = !isLiveMode()
        if (turnOn) {
            Analytics.track("相机_拍照_Live图_点击")
            val style = "常规"
            Analytics.track("相机_拍照_Live图_${style}_点击")
        }
        CameraViewModel.updateState(liveModeState, LiveModeUpdateLambda(turnOn))
        val currentLiveMode = isLiveMode()
        // `renderParams` is changed in place, so both update events below carry the same object
        // and its latest values.
        val renderParams2 = renderParams
        renderParams2.isLive = currentLiveMode
        sendEvent(CameraEvent4.DSLRCameraRenderModelUpdateEvent(renderParams2))
        val liveNow = isLiveMode()
        Log.e("TAG", "openLiveModeOrNot: $liveNow")
        if (!isCapturing && !isSwitchingCamera) {
            val snapshot = cameraState.value
            if (snapshot.cameraViewPrepared) {
                var flash = toCameraCode(flashState.value.mode)
                // Live mode keeps flash code 1001; any other flash state is reset and sent as 1003
                if (liveNow) {
                    if (flash == 1001) {
                        flash = 1001
                    } else {
                        CameraViewModel.updateState(flashState, ResetFlagsStateAltLambda)
                        flash = 1003
                    }
                }
                renderParams2.cameraFlashModel.copyValueFrom(getFlashModel())
                sendEvent(CameraEvent4.DSLRCameraRenderModelUpdateEvent(renderParams2))
                // Throws if no size has been chosen yet, so this depends on
                // `updateSupportOutputSize` having already picked one for a prepared camera.
                val sizeBean = selectedSize!!
                val previewSize = sizeBean.size
                val ratio = cameraState.value.imageRatio
                sendEvent(
                    CameraEvent4.UpdateCameraViewDataByChangeShootModeEvent(
                        if (liveNow) 1 else 0,
                        previewSize,
                        ratio,
                        flash
                    )
                )
            }
        }
        if (isLiveMode()) {
            Analytics.track("Live图_开启")
            Analytics.track("相机_微单模式_Live_开启")
        } else {
            Analytics.track("Live图_关闭")
        }
    }

    override val cameraState = MutableStateFlow(DslrSharedViewState())

    fun updateCameraState(copy: (DslrSharedViewState) -> DslrSharedViewState) {
        while (true) {
            val base = cameraState.value
            // The transform may run more than once under contention, so it must not have side
            // effects.
            val updated = copy(cameraState.value)
            // Fails and retries when another writer changed the state after `base` was read.
            if (cameraState.compareAndSet(base, updated)) break
        }
    }

    override fun updateSupportOutputSize(
        supportOutputSizes: List<Size>,
        supportVideoQualities: List<VideoQuality>
    ) {
        val isFront = cameraState.value.isFrontCamera
        val faceMode = isFaceMode()

        // Face mode sizes come from the video ratio; every other mode uses the image ratio.
        val ratio = if (faceMode) {
            cameraState.value.videoRatio
        } else {
            cameraState.value.imageRatio
        }
        // The ratio code picks the size list; unknown codes fall back to the sorted 9:16 list
        val mSupportOutputSizes: List<SizeTypeSize> = when (ratio) {
            1101 -> GeometryUtils.getSizeTypes_3_4(supportOutputSizes, supportVideoQualities)
            1102 -> GeometryUtils.getSizeTypes_9_16(supportOutputSizes, supportVideoQualities, isFront)
            1103 -> GeometryUtils.getSizeTypes_1_1(supportOutputSizes, supportVideoQualities)
            1104 -> GeometryUtils.getSizeTypes_2_3(supportOutputSizes, supportVideoQualities)
            1105 -> GeometryUtils.getSizeTypes_235(supportOutputSizes, supportVideoQualities, isFront)
            1106 -> GeometryUtils.getSizeTypes_4_3(supportOutputSizes, supportVideoQualities, isFront)
            1107 -> GeometryUtils.getSizeTypes_16_9(supportOutputSizes, supportVideoQualities, isFront)
            1108 -> GeometryUtils.getSizeTypes_3_2(supportOutputSizes, supportVideoQualities, isFront)

            else -> {
                GeometryUtils.getSizeTypes_9_16(supportOutputSizes, supportVideoQualities, isFront).apply {
                    Collections.sort(this, SizeTypeComparator())
                }
            }
        }
        // The list is reversed in place, so the generator must return a mutable list. After
        // reversal, index 0 is the fallback choice below.
        Collections.reverse(mSupportOutputSizes)

        this.supportSizes.clear()
        this.supportSizes.addAll(mSupportOutputSizes)

        for (tempSize in supportSizes) {
            Log.e(
                "RefactorCameraAreaViewS",
                "updateSupportOutputSize:temp ${tempSize.size}"
            )
        }

        for (tempSize in supportOutputSizes) {
            Log.e(
                "RefactorCameraAreaViewS",
                "updateSupportOutputSize:temp support $tempSize"
            )
        }

        // The 1080p, 2K and 4K availability flags are recomputed after `supportSizes` is refilled,
        // so they reflect the new list.
        CameraViewModel.updateState(resolutionState) {
            val mNoSize2k = noSize2kForRatio()
            val mNoSize4k = noSize4kForRatio()
            copy(

                showUnsupportToast = false,
                showNoSelfieHashToast = false,
                show1K1PhoneToast = false,
                show1K = noSize1080pForRatio(),
                mNoSize2K = mNoSize2k,
                mNoSize4K = mNoSize4k

            )
        }

        // With an empty list nothing is selected and `selectedSize` keeps its previous value.
        if (supportSizes.size > 0) {
            for (supportSize in supportSizes) {
                // The first 1080p entry of any ratio wins and ends the method. Only when none
                // exists does the first entry become the selection.
                when (supportSize.sizeType) {
                    SizePreset.SIZE_1080P_1_1,
                    SizePreset.SIZE_1080P_3_4,
                    SizePreset.SIZE_1080P,
                    SizePreset.SIZE_1080P_2_3,
                    SizePreset.SIZE_1080P_235,
                    SizePreset.SIZE_1080P_4_3,
                    SizePreset.SIZE_1080P_3_2,
                    SizePreset.SIZE_1080P_16_9
                    -> {
                        selectedSize = supportSize
                        if (faceMode) {
                            sendEvent(CameraEvent4.ResetVideoSizeEvent(supportSize, ratio))
                            // In live mode the size is resent without touching the resolution
                            // panel state.
                            CameraViewModel.updateState(resolutionState, ShutterStepOneLambda)
                        } else if (isLiveMode()) {
                            selectedSize?.let { sz ->
                                sendEvent(
                                    CameraEvent4.ResetVideoSizeEvent(sz, ratio)
                                )
                            }
                        }
                        return
                    }

                    else -> {}
                }
            }

            val firstSize = supportSizes[0]
            selectedSize = firstSize
            if (faceMode) {
                // Sizes that are neither 720p nor 1080p leave the resolution state unchanged but
                // are still sent as the video size.
                when (firstSize.sizeType) {
                    SizePreset.SIZE_720P,
                    SizePreset.SIZE_720P_3_4,
                    SizePreset.SIZE_720P_1_1,
                    SizePreset.SIZE_720P_2_3,
                    SizePreset.SIZE_720P_235,
                    SizePreset.SIZE_720P_4_3,
                    SizePreset.SIZE_720P_16_9,
                    SizePreset.SIZE_720P_3_2,
                    -> CameraViewModel.updateState(resolutionState, ShutterResetTwoLambda)

                    SizePreset.SIZE_1080P_1_1,
                    SizePreset.SIZE_1080P_3_4,
                    SizePreset.SIZE_1080P,
                    SizePreset.SIZE_1080P_2_3,
                    SizePreset.SIZE_1080P_235,
                    SizePreset.SIZE_1080P_4_3,
                    SizePreset.SIZE_1080P_3_2,
                    SizePreset.SIZE_1080P_16_9,
                    -> CameraViewModel.updateState(resolutionState, ShutterStepOneTwoLambda)

                    else -> {}
                }

                sendEvent(
                    CameraEvent4.ResetVideoSizeEvent(firstSize, ratio)
                )
            } else if (isLiveMode()) {
                selectedSize?.let { sz ->
                    sendEvent(
                        CameraEvent4.ResetVideoSizeEvent(sz, ratio)
                    )
                }
            }
        }
    }

    override fun onCleared() {}

    override val renderParams = DslrCameraRenderModel()
    override fun hasPendingWork(): Boolean {
        // True while any feature panel is showing.
        return featureFlows.values.any { f -> f.value.isShow }
    }

    /**
     * Camera id maps to a style id, which maps to how many times that style was changed away from
     * its defaults.
     */
    val panelModelChangeMap =
        hashMapOf<Int, MutableMap<Int, Int>>()
    override val panelState = MutableStateFlow(DSLRCenterPositionState())
    override val selectionState = MutableStateFlow(DSLRCameraPanelState())
    override val filterState = MutableStateFlow(DslrBeautyPanelState())
    override val beautyParamsStateFlow = MutableStateFlow(DSLRCameraColorPanelState())
    override var aeLocked = false

    var focusPointMap = hashMapOf<Int, PointF>()
    var sliderProgressMap = hashMapOf<Int, Float>()
    val cameraBeans = arrayListOf<DSLRCameraBean>()
    /**
     * Counts a change only when the current style's focus point or slider differs from its
     * defaults. A value that was never recorded counts as default. If the camera or style cannot
     * be found, the change is always counted.
     */
    fun recordStyleDefaultReset() {
        val focused = selectionState.value
        val currentCamera = cameraBeans.find { it.cameraId == focused.selectCameraId }
        if (currentCamera != null) {
            val currentStyle = currentCamera.styleList.find { it.styleId == focused.selectStyleId }
            if (currentStyle != null) {
                // A configured default setting takes precedence over the defaults stored on the
                // style bean.
                val defSetting = DslrColorDefaultSettingConfig.instance.findDefaultSetting(currentCamera.cameraId, currentStyle.styleId)
                val curFocusPoint = focusPointMap[currentStyle.styleId]
                val focusPointIsNormal = if (curFocusPoint != null) {
                    if (defSetting != null) {
                        // Float values are compared exactly, so a point that is near the default
                        // but not equal to it still counts as changed.
                        curFocusPoint.x == defSetting.xProgress && curFocusPoint.y == defSetting.yProgress
                    } else {
                        val defaultStrengthX = currentStyle.strengthMap["defStrengthX"] ?: 0f
                        val defaultStrengthY = currentStyle.strengthMap["defStrengthY"] ?: 0f
                        curFocusPoint.x == defaultStrengthX && curFocusPoint.y == defaultStrengthY
                    }
                } else true

                var currentStyleProgress = sliderProgressMap[currentStyle.styleId]
                val sliderProgressIsNormal = if (currentStyleProgress != null) {
                    if (defSetting != null) {
                        currentStyleProgress == defSetting.sliderProgress
                    } else {
                        currentStyleProgress == currentStyle.sliderProgress
                    }
                } else true
                if (focusPointIsNormal && sliderProgressIsNormal) return
            }
        }

        val latest = selectionState.value
        val currentCameraMap = panelModelChangeMap[latest.selectCameraId] ?: mutableMapOf()
        val count = currentCameraMap[latest.selectStyleId] ?: 0
        val newCount = count + 1
        currentCameraMap[latest.selectStyleId] = newCount

        // Tracked only when the count reaches exactly 3, so each camera and style pair reports at
        // most once.
        if (newCount == 3) {
            Analytics.track("相机_微单模式_调色盘_设为默认值_触发")
        }

        panelModelChangeMap[latest.selectCameraId] = currentCameraMap

        CameraViewModel.updateState(beautyParamsStateFlow, MapStateUpdater(currentCameraMap))
    }

    override fun resetStatesExcept(exclude: CameraEventKey?) {
        for ((key, flow) in featureFlows) {
            // Flows not listed below are left untouched. The image list is cleared even if it was
            // excluded.
            if (key == exclude) continue
            when (flow) {
                activeCameraFlow -> CameraViewModel.updateState(activeCameraFlow, ClearCameraUpdate)
                flashState -> CameraViewModel.updateState(flashState, ResetPanelUpdate)
                exposureState -> CameraViewModel.updateState(exposureState, ResetStateLambda)
                zoomState -> CameraViewModel.updateState(zoomState, ZoomResetLambda)
                resolutionState -> CameraViewModel.updateState(
                    resolutionState,
                    ShutterResetLambda
                )
            }
        }
        CameraViewModel.updateState(imageListState, ImageListClearLambda)
    }


    fun hasActiveFlags(): Boolean {
        return selectionState.value.show || beautyParamsStateFlow.value.show || filterState.value.show
    }

    fun applyStylePoint(
        styleBean: DSLRCameraStyleBean,
        x: Float,
        y: Float,
        isMoving: Boolean?
    ) {
        // For every key in a max map that also has a min entry, the point is mapped between the
        // smaller and the larger of the two values. This means a min above its max still gives a
        // valid range.
        val minXMap = styleBean.minRenderArgsX
        val maxXMap = styleBean.maxRenderArgsX
        val minYMap = styleBean.minRenderArgsY
        val maxYMap = styleBean.maxRenderArgsY
        val adjust = renderParams
        adjust.adjustRenderArgs.adjustValuesMap.apply {
            maxXMap.forEach {
                val minV = minXMap[it.key]
                if (minV != null) {
                    val from = min(minV, it.value)
                    val to = max(minV, it.value)
                    put(it.key, RangeUtils.lerpRange(x, from, to))
                }
            }
            // Y runs after X, so a key present in both maps ends up with the Y result.
            maxYMap.forEach {
                val minV = minYMap[it.key]
                if (minV != null) {
                    val from = min(minV, it.value)
                    val to = max(minV, it.value)
                    put(it.key, RangeUtils.lerpRange(y, from, to))
                }
            }
        }
        focusPointMap.put(styleBean.styleId, PointF(x, y))
        // A null `isMoving` keeps the current moving flag.
        val movingNow = isMoving ?: beautyParamsStateFlow.value.moving
        CameraViewModel.updateState(beautyParamsStateFlow, PointMoveUpdate(x, y, movingNow))
        sendEvent(CameraEvent4.DSLRCameraRenderModelUpdateEvent(adjust))
    }
}
