package com.weltetec.depthEditor.app.page.camera.mvi

import android.graphics.RectF
import android.util.Log
import android.util.Size
import analytics2.Analytics
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import executor.MainThread
import geometry2.GeometryUtils
import java.util.Collections
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import preset.SizePreset
import quality.VideoQuality
import app.dslr.render.CameraRenderModel2
import app.context.ScreenUtil
import app.sizes.SizeTypeComparator
import util.DrmHelper

class BeautyPaletteViewModel : CameraViewModel() {
    // 编辑器渲染相关
    val beautyParams = CameraRenderModel2(0)

    val cameraState = MutableStateFlow(CameraState(0))

    val sliderState = MutableStateFlow(CameraBottomMenuViewState(0))

    // 相册缩略图事件
    val captureEvents = MutableSharedFlow<CameraProjectAlbumEvent>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    var capturing = false

    val zoomState = MutableStateFlow(ZoomState(0))

    val adjustState = MutableStateFlow(AdjustState2(false, 0))

    val frameLayoutState = MutableStateFlow(FrameLayoutState2(0))

    /**
     * 调色盘
     */
    val colorPaletteState = MutableStateFlow(ColorPaletteState(0))

    /**
     * 美颜
     */
    val beautyParamsState = MutableStateFlow(BeautyParamsState2(0))

    /**
     * 补光
     */
    val fillLightState = MutableStateFlow(FillLightState2(0))

    val actionFlows: Map<CameraEventKey, StateFlow<ShowableState>>

    var pendingFlag: Boolean? = null
    var currentZoom = 0f
    var gridEnabled: Boolean = false
    var cachedIntensity: Float? = null

    var cameraModeActive: Boolean = false


    override fun publishParams() {
        val snapshot = beautyParams.copy()
        // When the current palette mode has no stored intensity, the defaults are 50 for LUT and
        // 0.5f for soften and fill.
        MainThread.post(
            PortraitSettingsSaver(
                snapshot,
                colorPaletteState.value.palette.mode,
                colorPaletteState.value.lutIntensities[colorPaletteState.value.palette.mode]
                    ?: 50,
                colorPaletteState.value.softenIntensities[colorPaletteState.value.palette.mode]
                    ?: 0.5f,
                colorPaletteState.value.fillIntensities[colorPaletteState.value.palette.mode]
                    ?: 0.5f,
                beautyParamsState.value.facePresetId,
                beautyParamsState.value.selectedMakeupRecipeId,
                beautyParamsState.value.makeupIntensity,
                beautyParamsState.value.makeupIntensityMemory,
                topLiveState.value.liveMode,
                flashState.value.flashMode,
                cameraState.value.isFrontCamera,
                cameraState.value.imageRatio,
                topTimerState.value.timerMode,
                adjustState.value.gridSelectMode,
                zoomState.value.lightModeSelectId,
                zoomState.value.zoomValue
            )
        )
    }

    /**
     * 切换 Live 模式
     */
    fun toggleLiveMode() {
        // Taps while a transition is running or the view model is busy are ignored entirely.
        if (!isTransitioning && !isBusy) {
            // 关闭之前的功能
            resetOtherFlows(null)

            // 设置Live
            val next = if (isLiveMode()) {
                DrmHelper.logDebug(
                    "相机_美颜模式_Live图_关闭",
                    "action",
                    "相机_美颜模式_Live图_关闭",
                    "GACN4_9",
                    "相机_美颜模式_Live图_关闭: "
                )
                false
            } else {
                DrmHelper.logDebug(
                    "相机_美颜模式_Live图_开启",
                    "action",
                    "相机_美颜模式_Live图_开启",
                    "GACN4_9",
                    "相机_美颜模式_Live图_开启 "
                )
                true
            }
            if (next) {
                // With the fixed shoot mode name, the second event is "相机_拍照_Live图_常规_点击".
                Analytics.logEvent("相机_拍照_Live图_点击")
                val shootModeName = "常规"
                Analytics.logEvent("相机_拍照_Live图_${shootModeName}_点击")
            }
            updateState(
                topLiveState,
                SetLiveModeStateUpdate(
                    if (next) 1 else 0
                )
            )

            // 渲染参数同步Live模式
            val liveMode = isLiveMode()
            beautyParams.isLive = liveMode
            post(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
            val liveOpened = isLiveMode()
            Log.e("TAG", "openLiveModeOrNot: $liveOpened")

            if (!isTransitioning && !isBusy) {
                if (cameraState.value.cameraViewPrepared) {
                    // 切换拍照模式比例
                    var flash = mapTimerMode(flashState.value.flashMode)
                    // When Live opens, any flash mode except 1001 resets the flash state to its
                    // default and sends 1003 instead.
                    if (liveOpened) {
                        if (flash == 1001) {
                            flash = 1001
                        } else {
                            updateState(flashState, ResetDefaultState)
                            flash = 1003
                        }
                    }

                    // The render model takes the flash settings after any reset above, so both
                    // posts carry the same flash state.
                    beautyParams.cameraFlashModel.copyValueFrom(flashModel())
                    post(CameraEvent4.PCameraRenderModelUpdateEvent(beautyParams))
                    val imageRatio = cameraState.value.imageRatio
                    post(
                        CameraEvent4.UpdateCameraViewDataByChangeShootModeEvent(
                            if (liveOpened) 1 else 0,
                            selectedSize!!.size,
                            imageRatio,
                            flash
                        )
                    )
                }
            }

            if (isLiveMode()) {
                // 打开 Live
                Analytics.logEvent("Live图_开启")
            } else {
                // 关闭 Live
                Analytics.logEvent("Live图_关闭")
            }
        }
    }

    /**
     * 以比较并交换的方式更新底部菜单状态
     */
    fun updateSlider(update: (CameraBottomMenuViewState) -> CameraBottomMenuViewState) {
        // Retries until no other writer changed sliderState between the read and the
        // compareAndSet. The update lambda can run more than once, so it must have no side
        // effects.
        do {
            val old = sliderState.value
        } while (!sliderState.compareAndSet(old, update(sliderState.value)))
    }

    // 根据预览区域位置更新各面板布局
    fun updatePreviewLayout() {
        // While fill light is open, the panels are reset instead of being laid out around the
        // preview.
        if (fillLightState.value.isOpen) {
            if (isAnyItemEnabled()) {
                updateState(frameLayoutState, ResetPrimaryIntensityUpdate)
            } else {
                updateState(frameLayoutState, ResetIntensityToZeroUpdate)
            }
            updateState(zoomState, ResetFaceParamsUpdate)
            updateState(sliderState, ResetMainSliderUpdate)
            updateState(sliderState, ResetSecondarySliderUpdate)
        } else {
            // 当前画幅
            val imageRatio = ratioState.value.ratioType
            // 得到实际画幅比例
            val imageRatioValue = when (imageRatio) {
                1102 -> 9f / 16f
                1101 -> 3f / 4f
                1104 -> 2f / 3f
                1105 -> 0.42553192f
                1106 -> 4f / 3f
                1107 -> 16f / 9f
                1108 -> 3f / 2f
                else -> 1f
            }

            // 得到预览区宽度
            val previewWidth = if (imageRatio == 1102 || imageRatio == 1105) {
                ScreenUtil.getScreenWidth()
            } else if (ScreenUtil.getScreenWidth() * 1f / ScreenUtil.getRealScreenHeight() < 0.5f) {
                ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(20f)
            } else {
                ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(48f)
            }
            val previewHeight = ScreenUtil.getRealScreenHeight()

            // 得到预览区比例
            val previewRatioValue = previewWidth.toFloat() / previewHeight.toFloat()

            // 预览区 宽 高
            val (w, h) = if (previewRatioValue >= imageRatioValue) {
                Pair((previewHeight * imageRatioValue).toInt(), previewHeight)
            } else {
                Pair(previewWidth, (previewWidth / imageRatioValue).toInt())
            }

            // Ratios 1106, 1107 and 1108 are vertically centred. All others put 35% of the spare
            // height above the preview, so the 1920 example above gives top=(2400-1920)*0.35=168.
            val top = (ScreenUtil.getRealScreenHeight() - h) * when (imageRatio) {
                1106, 1107, 1108 -> {
                    0.5f
                }
                else -> 0.35f
            }

            val left = ScreenUtil.getScreenWidth() * 0.5f - (w) / 2f
            val right = ScreenUtil.getScreenWidth() * 0.5f + (w) / 2f
            val bottom = top + h

            val previewRect = RectF(left, top, right, bottom)
            val topLimit = ScreenUtil.getRealScreenHeight() * 0.15f - ScreenUtil.dpToPx(40f)
            val topLimitV1 = ScreenUtil.getRealScreenHeight() * 0.15f + ScreenUtil.dpToPx(40f)
            val topDistance = topLimit / 2f
            val topDistanceV1 = topLimitV1 / 2f
            // An open panel takes priority over the position checks. The top thresholds are
            // checked from the smaller (topDistance) to the larger (topDistanceV1).
            if (isAnyItemEnabled()) {
                updateState(frameLayoutState, RetainIntensityUpdate)
            } else if (previewRect.top < topDistance) {
                updateState(frameLayoutState, ResetIntensityToZeroSecondUpdate)
            } else if (previewRect.top < topDistanceV1) {
                updateState(frameLayoutState, TopPanelOffsetReducer(previewRect, topDistance))
            } else {
                updateState(frameLayoutState, ResetTopPanelOffsetReducer)
            }

            val bottomLimit =
                ScreenUtil.getRealScreenHeight() * 0.836f - ScreenUtil.dpToPx(6f) - ScreenUtil.dpToPx(
                    59f
                )
            val bottomLimitV1 =
                ScreenUtil.getRealScreenHeight() * 0.836f - ScreenUtil.dpToPx(6f)

            // bottomLimitV1 is 59dp below bottomLimit, so it must be tested first, or the middle
            // branch would also catch previews that pass V1.
            if (previewRect.bottom > bottomLimitV1) {
                updateState(zoomState, UpdateBottomParamsLambda(previewRect, bottomLimit))
            } else if (previewRect.bottom > bottomLimit) {
                updateState(zoomState, UpdateBottomMenuOffsetLambda(previewRect, bottomLimit))
            } else {
                updateState(zoomState, UpdateBottomParamsLambda2(bottomLimit, previewRect))
            }

            // This threshold lies below bottomLimitV1 by 18.5% of the screen width.
            val bottomLimitV2 =
                ScreenUtil.getRealScreenHeight() * 0.836f - ScreenUtil.dpToPx(6f) + ScreenUtil.getScreenWidth() * 0.185f
            if (previewRect.bottom > bottomLimitV2) {
                updateState(sliderState, ResetShootStateLambda)
            } else {
                updateState(sliderState, ResetSliderStateUpdate)
            }

            val bottomLimitV3 = ScreenUtil.getRealScreenHeight() - ScreenUtil.dpToPx(10f)
            if (previewRect.bottom > bottomLimitV3) {
                updateState(sliderState, ResetSliderDefaultsUpdate)
            } else {
                updateState(sliderState, ResetSliderValuesUpdate)
            }
        }
    }

    /**
     * 更新 范围
     */
    fun updateZoomRange() {
        // 设置范围
        val defaultValue = if (cameraState.value.isFrontCamera) 1f else 0.5f
        val maxValue = if (cameraState.value.isFrontCamera) 3f else 6f
        // The lower bound is the larger of the device limit and the per-camera default, and the
        // upper bound is the smaller. For example, a back camera with zoomMinLimit 0.6 and
        // zoomMaxLimit 10 gives a range of 0.6..6.
        val min = max(zoomMinLimit, defaultValue)
        val max = min(maxValue, zoomMaxLimit)
        updateState(zoomState, ZoomRangeReducer(max, min))
    }

    /**
     * 重置事件
     */
    override fun onReset() {
        // 父类
        super.onReset()

        updateSlider(VipBottomMenuStateUpdate)
    }

    /**
     * Live 开关
     */
    override fun onLiveChanged(live: Boolean) {
        updateState(cameraState, ClearFlagsAltStateUpdate)
    }

    override fun updateSupportedSizes(
        supportOutputSizes: List<Size>,
        supportVideoQualities: List<VideoQuality>
    ) {
        val imageRatio = cameraState.value.imageRatio
        val list = when (imageRatio) {
            1102 -> GeometryUtils.getSizeTypes_9_16(
                supportOutputSizes,
                supportVideoQualities,
                cameraState.value.isFrontCamera
            )
            1101 -> GeometryUtils.getSizeTypes_3_4(supportOutputSizes, supportVideoQualities)
            1103 -> GeometryUtils.getSizeTypes_1_1(supportOutputSizes, supportVideoQualities)
            1104 -> GeometryUtils.getSizeTypes_2_3(supportOutputSizes, supportVideoQualities)
            1105 -> GeometryUtils.getSizeTypes_235(
                supportOutputSizes,
                supportVideoQualities,
                cameraState.value.isFrontCamera
            )
            1106 -> GeometryUtils.getSizeTypes_4_3(
                supportOutputSizes,
                supportVideoQualities,
                cameraState.value.isFrontCamera
            )
            1107 -> GeometryUtils.getSizeTypes_16_9(
                supportOutputSizes,
                supportVideoQualities,
                cameraState.value.isFrontCamera
            )
            1108 -> GeometryUtils.getSizeTypes_3_2(
                supportOutputSizes,
                supportVideoQualities,
                cameraState.value.isFrontCamera
            )
            else -> {
                val temp = GeometryUtils.getSizeTypes_9_16(
                    supportOutputSizes,
                    supportVideoQualities,
                    cameraState.value.isFrontCamera
                )
                Collections.sort(temp, SizeTypeComparator())
                temp
            }
        }
        // Reverses the helper's order, so sizeTypeList[0], which is the fallback below, comes from
        // the end of that order.
        Collections.reverse(list)
        // sizeTypeList is refilled in place, so anything holding the same list sees the new sizes.
        sizeTypeList.clear()
        sizeTypeList.addAll(list)

        // 调试输出
        for (temp in sizeTypeList) {
            Log.e("RefactorCameraAreaViewS", "updateSupportOutputSize:temp ${temp.size}")
        }
        for (temp in supportOutputSizes) {
            Log.e("RefactorCameraAreaViewS", "updateSupportOutputSize:temp support ${temp}")
        }

        // 默认1080P
        if (sizeTypeList.size > 0) {
            var result = false
            for (temp in sizeTypeList) {
                if (arrayOf(
                        SizePreset.SIZE_1080P_1_1,
                        SizePreset.SIZE_1080P_3_4,
                        SizePreset.SIZE_1080P,
                        SizePreset.SIZE_1080P_2_3,
                        SizePreset.SIZE_1080P_235,
                        SizePreset.SIZE_1080P_4_3,
                        SizePreset.SIZE_1080P_3_2,
                        SizePreset.SIZE_1080P_16_9,
                    ).contains(temp.sizeType)
                ) {
                    result = true
                    selectedSize = temp

                    // In Live mode the video size has to follow the newly chosen size, together
                    // with the current ratio.
                    if (isLiveMode()) {
                        selectedSize?.let {
                            post(
                                CameraEvent4.ResetVideoSizeEvent(
                                    it,
                                    imageRatio
                                )
                            )
                        }
                    }
                    break
                }
            }
            if (!result) {
                selectedSize = sizeTypeList[0]

                if (isLiveMode()) {
                    selectedSize?.let { post(CameraEvent4.ResetVideoSizeEvent(it, imageRatio)) }
                }
            }
        }
    }

    /**
     * 加载相册缩略图
     */
    override fun loadLatestPhoto() {
        updateSlider(VipBottomMenuReducer)
        val urls: List<CameraMediaBean> =
            CameraMediaManager.getInstance().getUsefulPhotos()
        // With no photos, a null thumbnail is emitted, which clears the album thumbnail. Otherwise
        // the first entry of getUsefulPhotos is used.
        if (urls.isEmpty()) {
            emitTo(
                captureEvents,
                CameraProjectAlbumEvent.RefreshProjectAlbumThumbWithoutAnimationEvent(null)
            )
        } else {
            emitTo(
                captureEvents,
                CameraProjectAlbumEvent.RefreshProjectAlbumThumbWithoutAnimationEvent(urls[0])
            )
        }
        updateState(focusLockState, FocusLockVisibilityReducer)
    }

    // 是否有任一功能面板处于显示状态
    override fun isAnyItemEnabled(): Boolean {
        // An empty actionFlows map gives false.
        return actionFlows.values.any {
            it.value.isShow()
        }
    }

    /**
     * 累计当前调色盘模式的使用次数，第 3 次时上报
     */
    fun recordPaletteUsage() {
        if (colorPaletteState.value.isAdjusted()) {
            val mode = colorPaletteState.value.palette.mode
            // The counts are copied into a new map, so the state is replaced rather than changed
            // in place.
            val counts = colorPaletteState.value.usageCounts.toMutableMap()
            var count = counts[mode] ?: 0
            count++
            counts[mode] = count
            // The event is logged only on the transition to exactly 3 (2 to 3). Later uses keep
            // counting but do not log again.
            if (count == 3) {
                Analytics.logEvent("相机_美颜模式_美颜调色盘_设为默认值_触发")
            }
            updateState(colorPaletteState, PaletteUsageCountUpdate(counts))
        }
    }
}
