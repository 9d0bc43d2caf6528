package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import analytics.GaManager
import androidx.lifecycle.viewModelScope
import calc.ShutterCalc
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.camera.CameraFromFunction
import com.weltetec.depthEditor.app.page.camera.CameraJumpIntent
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.FilterLutRepository
import com.weltetec.depthEditor.app.page.camera.manager.DslrFreeTryManager
import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraBean
import com.weltetec.depthEditor.app.page.camera.model.DSLRLensBean
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent4
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction6
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraColorPanelState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraPanelState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraScrollPreviewViewState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCenterPositionState
import com.weltetec.depthEditor.app.page.camera.mvi.DslrBeautyPanelState
import com.weltetec.depthEditor.app.page.camera.mvi.DslrSharedViewState
import com.weltetec.depthEditor.app.page.camera.renderer.model.DSLRCameraRenderModel
import com.weltetec.depthEditor.app.page.camera.renderer.model.RenderModelVipUtil
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import com.weltetec.depthEditor.app.serviceManager.SpManager
import dateutil.DateUtil
import floatcompare.FloatCompare
import floatutil.FloatUtil
import report.GaReporter
import storage.FilePathUtil
import tracking.TrackEvent
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.floor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * View model for the DSLR camera page. It keeps page state in StateFlows and turns camera actions
 * into render updates, saves and analytics.
 */
class DslrCameraViewModel : CameraViewModel() {

    val cameraState = MutableStateFlow(DslrSharedViewState())
    val panelState = MutableStateFlow(DSLRCenterPositionState())
    val exposureState2 = MutableStateFlow(
        BaseShowViewState(
            show = false,
            defaultUpdate = 0
        )
    )
    val animationState = MutableStateFlow(
        BaseShowViewState(
            show = false,
            defaultUpdate = 0
        )
    )
    val actionFlow = MutableStateFlow(RunBeanUpdate(DSLRCameraBean()))
    val exposureState = MutableStateFlow(
        DSLRCameraScrollPreviewViewState(
            show = false,
            defaultUpdate = 0
        )
    )
    val selectionState = MutableStateFlow(
        DSLRCameraPanelState(
            show = false,
            defaultUpdate = 0
        )
    )
    val filterState = MutableStateFlow(
        DslrBeautyPanelState(
            show = false,
            defaultUpdate = 0
        )
    )
    val focusState = MutableStateFlow(
        FocusState(
            show = false,
            defaultUpdate = 0
        )
    )
    /**
     * Recomputed whenever either the selection panel or the filter panel changes its show flag.
     */
    val buttonCombinedFlow = combine(selectionState, filterState) {
        selectionState,
        filterBeautyPanelState ->
        ButtonStateModel(selectionState.show, filterBeautyPanelState.show)
    }
    val beautyParamsStateFlow = MutableStateFlow(DSLRCameraColorPanelState())
    val exposureFlow2 = MutableStateFlow(object : BackPressState(defaultUpdate = 0L) {
        // After the base back handling, exposureState2 is moved to ExposureMode.
        override fun onBlockReallyBack(page: PageContext<*>?) {
            super.onBlockReallyBack(page)
            updateState(exposureState2, ExposureMode)
        }
    })
    val cameraBeans = ArrayList<DSLRCameraBean>()
    val lensBeans = ArrayList<DSLRLensBean>()

    val zoomState = MutableStateFlow(
        AdjustInvertParams(
            show = false,
            defaultUpdate = 0
        )
    )

    val captureState = MutableStateFlow<Any>(
        CaptureState(
            visibility = false,
            defaultUpdate = 0L
        )
    )

    val renderParams = DSLRCameraRenderModel()
    var beautyLevels: HashMap<Int, Float>? = null

    val adjustValuesByCamera = HashMap<Int, Map<Int, Int>>()

    val hasShownTip = AtomicBoolean(false)


    var brightness = 6f


    // Seventh-day flag: when true, the next completed shoot records "相机_微单模式_第7日进入完成拍摄用户" once.
    var hdrEnabled: Boolean = false
    var captured: Boolean = false
    // First-day flag: when true, the next completed shoot records "相机_微单模式_首次进入完成拍摄用户" once.
    var firstDayFlag: Boolean? = null
    // 微单模式——第二日进入完成拍摄用户
    var newUserWithinDay: Boolean = false

    val downloadedIds = HashSet<Any>()

    var isPreviewing = false

    var pendingFlashMode: Int? = null


    override fun handleAction(action: CameraAction6) {
        when (action) {

            is CameraAction6.TakePhotoAction -> {
                sendEvent(CameraEvent4.DSLRCameraRenderModelUpdateEvent(rendererModel = renderParams))
            }

            is CameraAction6.CancelRecordVideoAction -> {
                isPreviewing = action.preview
            }

            is CameraAction6.AddCaptureVideoFrameIndexAction -> {
                // A set, so a frame index that is reported twice is stored once.
                downloadedIds.add(action.index)
            }

            is CameraAction6.FinishRecordVideoAction -> {
                if (isDslrMode() && !isFaceMode()) {
                    // camera 4 takes the LUT of its selected style unless the camera code is 1003
                    if (cameraState.value.cameraCode != 1003 && selectionState.value.cameraId == 4) {
                        val bean = cameraBeans.firstOrNull {
                            it.cameraId == selectionState.value.cameraId
                        }
                        bean?.let {
                            renderParams.lutPath = it.getLutPath("def", selectionState.value.styleId)
                        }
                    }
                    // The update is sent before the capture coroutine starts, so the capture sees
                    // the current render parameters.
                    sendEvent(CameraEvent4.DSLRCameraRenderModelUpdateEvent(rendererModel = renderParams))

                    val mediaBean = action.mediaBean
                    // Unlike photo generation, this cast throws if the render model is not a
                    // DSLRCameraRenderModel, so callers must always pass one in this mode.
                    val rendererModel = action.renderModel as DSLRCameraRenderModel
                    viewModelScope.launch(
                        Dispatchers.Main,
                        block = DslrCaptureCoroutine(this, mediaBean, rendererModel)
                    )
                } else {
                    val mediaBean = action.mediaBean
                    val rendererModel = action.renderModel as DSLRCameraRenderModel
                    viewModelScope.launch(
                        Dispatchers.Main,
                        block = VideoCaptureSuspend(this, mediaBean, rendererModel)
                    )
                }
            }

            is CameraAction6.StartRecordVideoAction -> {
                // Cleared at every start, so a flag left over from an earlier recording is never
                // read as this recording having started.
                recordingStarted = false
                val flashCameraCode = toCameraCode(flashState.value.flashMode)

                // Reset and release happen only when flash is available and the flash mode maps to
                // code 1002. All other modes leave the camera untouched.
                if (cameraState.value.flashAvailable && flashCameraCode == 1002) {
                    updateState(resetState, CameraEventKey)
                    viewModelScope.launch(
                        Dispatchers.Main,
                        block = ReleaseCameraActivityCoroutine(this)
                    )
                }
            }

            is CameraAction6.GeneratePhotoAction -> {
                val rendererModel = action.renderModel
                // Render models of any other type end the action here, so no file is saved and no
                // shooting events are sent.
                if (rendererModel !is DSLRCameraRenderModel) {
                    return
                }
                // camera 4 takes the LUT of its selected style unless the camera code is 1003
                if (cameraState.value.cameraCode != 1003 && selectionState.value.cameraId == 4) {
                    val bean = cameraBeans.firstOrNull {
                        it.cameraId == selectionState.value.cameraId
                    }
                    bean?.let {
                        renderParams.lutPath = it.getLutPath("def", selectionState.value.styleId)
                    }
                }
                sendEvent(CameraEvent4.DSLRCameraRenderModelUpdateEvent(rendererModel = renderParams))

                val photoFile = FilePathUtil.getPath("camera/image/${System.currentTimeMillis()}.jpg")
                FilePathUtil.getPath("camera/image/${System.currentTimeMillis()}_noEffect.jpg")
                val bitmap = action.bitmap
                val mediaBean = CameraMediaBean().apply {
                    setPath(photoFile)
                    setCameraId("RELENS")
                    setTime(System.currentTimeMillis())
                    setType(0)
                    val shutterProgress = renderParams.shutterProgress
                    // The exposure range is in nanoseconds, so dividing by 1e9f gives seconds. For
                    // example, with lower 0, upper 1e9 and progress 0.5, the speed is 0.5 s.
                    // Without a valid range the speed is always written as 1/n seconds, n being
                    // the floored denominator.
                    val shutterSpeedSeconds = if (rangeValid && shutterRange != null) {
                        ((shutterRange!!.upper - shutterRange!!.lower) * shutterProgress + shutterRange!!.lower) / 1e9f
                    } else {
                        1f / floor(ShutterCalc.denominator(1, shutterProgress, 1992L, 8L)).toInt()
                    }
                    setShutterSpeedValue(shutterSpeedSeconds)
                    setOriginalEffectPath(photoFile)
                    setNoEffectPath(photoFile)
                    setNew(true)
                    // Linear interpolation between the zoom limits. For example, min 1, max 10 and
                    // progress 0.5 give 5.5.
                    setZoomValue((maxZoom - minZoom) * cameraState.value.zoomProgress + minZoom)
                    setIsoValueString(isoText())
                    setSsValueString(shutterSpeedText())
                    setHeight(bitmap.height)
                    setWidth(bitmap.width)

                    // 检查是否包含自定义滤镜
                    val lutModel = FilterLutRepository.findImportedLut(filterId)
                    // A custom LUT name is stored only when the current filter id matches an
                    // imported LUT.
                    lutModel?.let {
                        setCustomPribeNo(it.name)
                    }
                    setUseSolvoVex(rendererModel.useSolvoVex)

                    // Every thumbnail pair is copied into vipResourceMap, and a later pair with
                    // the same key overwrites an earlier one.
                    val itemList = buildThumbnailItems(rendererModel)
                    itemList.forEach {
                        vipResourceMap[it.first] = it.second
                    }

                    setVipPhoto(RenderModelVipUtil.isVip(rendererModel))
                    setVipWhenTake(true)
                    setVersionCode(CameraMediaBean.getLatestVersionCode())
                    setMode(2)
                    setUseNoEffectPath(false)
                }

                // Saving runs on the IO dispatcher and is only launched here. Every analytics
                // event below is sent without waiting for the save to finish or succeed.
                viewModelScope.launch(
                    Dispatchers.IO,
                    block = PhotoSaveSuspend(
                        action.output,
                        action.outputOptions,
                        bitmap,
                        photoFile,
                        rendererModel,
                        this,
                        mediaBean
                    )
                )

                // Set before the analytics below, so it is true for every shot that reaches this
                // point.
                captured = true
                // GA event on completed shooting
                if (firstDayFlag == true && !SpManager.sp
                        .getBoolean("SP_KEY_DSLR_HAS_SEND_FIRST_DAY_SHOOT_GA", false)
                ) {
                    // 首次进入用户当天第一次完成拍摄
                    SpManager.put(true, "SP_KEY_DSLR_HAS_SEND_FIRST_DAY_SHOOT_GA")
                    // Only the first-day branch records the first enter date, and only on the shot
                    // that sends that event.
                    SpManager.put(DateUtil.format("yyyy-MM-dd", Date()), "SP_KEY_DSLR_FIRST_ENTER_DATE")
                    GaManager.instance.send("相机_微单模式_首次进入完成拍摄用户")
                } else if (newUserWithinDay && !SpManager.sp
                        .getBoolean("SP_KEY_DSLR_HAS_SEND_SECOND_DAY_SHOOT_GA", false)
                ) {
                    // 进入用户次日完成拍摄
                    SpManager.put(true, "SP_KEY_DSLR_HAS_SEND_SECOND_DAY_SHOOT_GA")
                    GaManager.instance.send("相机_微单模式_次日进入完成拍摄用户")
                } else if (hdrEnabled && !SpManager.sp
                        .getBoolean("SP_KEY_DSLR_HAS_SEND_7_DAY_SHOOT_GA", false)
                ) {
                    // 第7天使用的用户完成拍摄
                    SpManager.put(true, "SP_KEY_DSLR_HAS_SEND_7_DAY_SHOOT_GA")
                    GaManager.instance.send("相机_微单模式_第7日进入完成拍摄用户")
                }

                val activity = activityRef.get()
                if (activity != null) {
                    // Home and home-banner success events depend on the activity. They are skipped
                    // once the activity reference has been cleared.
                    if (activity.getCameraFrom() == CameraFromFunction.Home) {
                        GaManager.instance.send("首页_微单模式_拍摄成功")
                    } else if (activity.getCameraFrom() == CameraFromFunction.Promotion) {
                        if (activity.pageContext.jumpIntent == CameraJumpIntent.HomeBanner) {
                            GaManager.instance.send("首页banner_微单模式_拍摄成功")
                        }
                    }
                }


                GaManager.instance.send("相机_微单模式_拍摄完成")
                GaReporter.sendNamed("照片", "name", "相机_微单模式_拍摄成功_", "照片", "action")

                val cameraBean =
                    cameraBeans.firstOrNull { it.cameraId == selectionState.value.cameraId }
                cameraBean?.let { it.cameraName["zh"] }?.let {
                    GaManager.instance.send("相机_微单模式_微单相机_${it}_拍摄")
                }
                val lensBean = lensBeans.firstOrNull { it.lensId == selectionState.value.lensId }
                lensBean?.let {
                    GaManager.instance.send("相机_微单模式_镜片_${it.lensName}_拍摄")
                }

                val selectedBean = cameraBeans.firstOrNull { it.cameraId == selectionState.value.cameraId }
                selectedBean?.let { bean ->
                    val styleBean = bean.styleList.firstOrNull { it.styleId == selectionState.value.styleId }
                    styleBean?.let {
                        // Strength entries must be stored as Float or be absent. An absent key
                        // counts as 0f when compared with the current palette.
                        val defStrengthX = it.strengthMap["defStrengthX"] as Float? ?: 0f
                        val defStrengthY = it.strengthMap["defStrengthY"] as Float? ?: 0f
                        val sliderProgress = it.sliderProgress
                        val beautyState = beautyParamsStateFlow.value

                        val isAllDefault = FloatCompare.isEqual(defStrengthX, beautyState.strengthX)
                                && FloatCompare.isEqual(defStrengthY, beautyState.strengthY)
                                && FloatCompare.isEqual(sliderProgress, beautyState.sliderProgress)

                        if (isAllDefault) {
                            GaManager.instance.send("相机_微单模式_拍摄_调色盘_默认参数")
                        } else {
                            GaManager.instance.send("相机_微单模式_拍摄_调色盘_非默认参数")
                        }
                    } ?: GaManager.instance.send("相机_微单模式_拍摄_调色盘_非默认参数")
                } ?: GaManager.instance.send("相机_微单模式_拍摄_调色盘_非默认参数")

                val finalType = filterState.value.presetKey
                // "NONEaa" means no preset. Any key other than the four listed is reported as a
                // personal preset.
                if (finalType != "NONEaa") {
                    when (filterState.value.presetKey) {
                        "JING_ZHIaa" -> {
                            GaManager.instance.sendBeautyPresetShoot("精致")
                        }
                        "SOFT_GLOWaa" -> {
                            GaManager.instance.sendBeautyPresetShoot("柔和")
                        }
                        "SCULPT_PROaa" -> {
                            GaManager.instance.sendBeautyPresetShoot("立体")
                        }
                        "NATUREaa" -> {
                            GaManager.instance.sendBeautyPresetShoot("自然")
                        }
                        else -> {
                            TrackEvent.send("相机_微单模式_美颜_预设_拍摄_个人预设")
                        }
                    }
                }
                val flashMode = flashState.value.flashMode
                // Flash mode 0 is off and sends nothing. A mode outside 1..7 still sends the
                // generic flash event, but no mode label.
                if (flashMode != 0) {
                    GaManager.instance.send("相机_微单模式_闪光灯_拍摄")

                    when (flashMode) {
                        1 -> {
                            GaManager.instance.sendFlashModeShoot("自动")
                        }
                        2 -> {
                            GaManager.instance.sendFlashModeShoot("晴闪")
                        }
                        3 -> {
                            GaManager.instance.sendFlashModeShoot("暗闪")
                        }
                        4 -> {
                            GaManager.instance.sendFlashModeShoot("通用")
                        }
                        5 -> {
                            GaManager.instance.sendFlashModeShoot("常亮")
                        }
                        6 -> {
                            GaManager.instance.sendFlashModeShoot("数码闪晴")
                        }
                        7 -> {
                            GaManager.instance.sendFlashModeShoot("数码闪暗")
                        }
                    }

                    val flashModel = renderParams.flashModel
                    val flashPower = flashModel.type to flashModel.power
                    // Only powers 0..3 of the five listed types are reported. Any other pair sends
                    // no power event.
                    when (flashPower) {
                        FLASH_TYPE.BRIGHT to 0 -> {
                            GaManager.instance.sendFlashPower0Shoot("晴闪")
                        }
                        FLASH_TYPE.BRIGHT to 1 -> {
                            GaManager.instance.sendFlashPower1Shoot("晴闪")
                        }
                        FLASH_TYPE.BRIGHT to 2 -> {
                            GaManager.instance.sendFlashPower2Shoot("晴闪")
                        }
                        FLASH_TYPE.BRIGHT to 3 -> {
                            GaManager.instance.sendFlashPower3Shoot("晴闪")
                        }
                        FLASH_TYPE.NIGHT to 0 -> {
                            GaManager.instance.sendFlashPower0Shoot("暗闪")
                        }
                        FLASH_TYPE.NIGHT to 1 -> {
                            GaManager.instance.sendFlashPower1Shoot("暗闪")
                        }
                        FLASH_TYPE.NIGHT to 2 -> {
                            GaManager.instance.sendFlashPower2Shoot("暗闪")
                        }
                        FLASH_TYPE.NIGHT to 3 -> {
                            GaManager.instance.sendFlashPower3Shoot("暗闪")
                        }
                        FLASH_TYPE.STANDARD to 0 -> {
                            GaManager.instance.sendFlashPower0Shoot("通用")
                        }
                        FLASH_TYPE.STANDARD to 1 -> {
                            GaManager.instance.sendFlashPower1Shoot("通用")
                        }
                        FLASH_TYPE.STANDARD to 2 -> {
                            GaManager.instance.sendFlashPower2Shoot("通用")
                        }
                        FLASH_TYPE.STANDARD to 3 -> {
                            GaManager.instance.sendFlashPower3Shoot("通用")
                        }
                        FLASH_TYPE.BRIGHT_DIGITAL to 0 -> {
                            GaManager.instance.sendFlashPower0Shoot("数码闪晴")
                        }
                        FLASH_TYPE.BRIGHT_DIGITAL to 1 -> {
                            GaManager.instance.sendFlashPower1Shoot("数码闪晴")
                        }
                        FLASH_TYPE.BRIGHT_DIGITAL to 2 -> {
                            GaManager.instance.sendFlashPower2Shoot("数码闪晴")
                        }
                        FLASH_TYPE.BRIGHT_DIGITAL to 3 -> {
                            GaManager.instance.sendFlashPower3Shoot("数码闪晴")
                        }
                        FLASH_TYPE.DARK_DIGITAL to 0 -> {
                            GaManager.instance.sendFlashPower0Shoot("数码闪暗")
                        }
                        FLASH_TYPE.DARK_DIGITAL to 1 -> {
                            GaManager.instance.sendFlashPower1Shoot("数码闪暗")
                        }
                        FLASH_TYPE.DARK_DIGITAL to 2 -> {
                            GaManager.instance.sendFlashPower2Shoot("数码闪暗")
                        }
                        FLASH_TYPE.DARK_DIGITAL to 3 -> {
                            GaManager.instance.sendFlashPower3Shoot("数码闪暗")
                        }
                    }



                    // Scattering is truncated toward zero before matching, so 2.7 reports as 2.
                    // Only values 1..4 send an event.
                    val flashScattering = flashModel.type to flashModel.mnGlowModel.scattering.toInt()
                    when (flashScattering) {
                        FLASH_TYPE.BRIGHT to 1 -> GaManager.instance.sendFlashScattering1Shoot("晴闪")
                        FLASH_TYPE.BRIGHT to 2 -> GaManager.instance.sendFlashScattering2Shoot("晴闪")
                        FLASH_TYPE.BRIGHT to 3 -> GaManager.instance.sendFlashScattering3Shoot("晴闪")
                        FLASH_TYPE.BRIGHT to 4 -> GaManager.instance.sendFlashScattering4Shoot("晴闪")
                        FLASH_TYPE.NIGHT to 1 -> GaManager.instance.sendFlashScattering1Shoot("暗闪")
                        FLASH_TYPE.NIGHT to 2 -> GaManager.instance.sendFlashScattering2Shoot("暗闪")
                        FLASH_TYPE.NIGHT to 3 -> GaManager.instance.sendFlashScattering3Shoot("暗闪")
                        FLASH_TYPE.NIGHT to 4 -> GaManager.instance.sendFlashScattering4Shoot("暗闪")
                        FLASH_TYPE.STANDARD to 1 -> GaManager.instance.sendFlashScattering1Shoot("通用")
                        FLASH_TYPE.STANDARD to 2 -> GaManager.instance.sendFlashScattering2Shoot("通用")
                        FLASH_TYPE.STANDARD to 3 -> GaManager.instance.sendFlashScattering3Shoot("通用")
                        FLASH_TYPE.STANDARD to 4 -> GaManager.instance.sendFlashScattering4Shoot("通用")
                        FLASH_TYPE.BRIGHT_DIGITAL to 1 -> GaManager.instance.sendFlashScattering1Shoot("数码闪晴")
                        FLASH_TYPE.BRIGHT_DIGITAL to 2 -> GaManager.instance.sendFlashScattering2Shoot("数码闪晴")
                        FLASH_TYPE.BRIGHT_DIGITAL to 3 -> GaManager.instance.sendFlashScattering3Shoot("数码闪晴")
                        FLASH_TYPE.BRIGHT_DIGITAL to 4 -> GaManager.instance.sendFlashScattering4Shoot("数码闪晴")
                        FLASH_TYPE.DARK_DIGITAL to 1 -> GaManager.instance.sendFlashScattering1Shoot("数码闪暗")
                        FLASH_TYPE.DARK_DIGITAL to 2 -> GaManager.instance.sendFlashScattering2Shoot("数码闪暗")
                        FLASH_TYPE.DARK_DIGITAL to 3 -> GaManager.instance.sendFlashScattering3Shoot("数码闪暗")
                        FLASH_TYPE.DARK_DIGITAL to 4 -> GaManager.instance.sendFlashScattering4Shoot("数码闪暗")
                    }
                }

                // 微单模式_美颜_拍摄
                val beautyModels = renderParams.beautyParams.filter {
                    !FloatUtil.isEqual(it.value, 0f)
                }
                // The beauty-shoot event is sent once per shot, either when any beauty parameter
                // is non-zero or when a preset other than "NONEaa" is selected.
                if (beautyModels.isEmpty()) {
                    if (filterState.value.presetKey != "NONEaa") {
                        GaManager.instance.send("相机_微单模式_美颜_拍摄")
                    }
                } else {
                    GaManager.instance.send("相机_微单模式_美颜_拍摄")
                }
                if (beautyModels.isNotEmpty()) {
                    // Only the listed keys map to labels. Other non-zero keys count toward the
                    // event above but send nothing of their own.
                    for ((k, _) in beautyModels) {
                        when (k) {
                            102 -> {
                                GaManager.instance.sendFaceShapeShoot("瘦脸")
                            }
                            600 -> {
                                GaManager.instance.sendFaceShapeShoot("缩头")
                            }
                            103 -> {
                                GaManager.instance.sendFaceShapeShoot("下颌")
                            }
                            114 -> {
                                GaManager.instance.sendFaceShapeShoot("下庭")
                            }
                            0 -> {
                                GaManager.instance.sendSkinShoot("匀肤")
                            }
                            14 -> {
                                GaManager.instance.sendSkinShoot("肤色")
                            }
                            5 -> {
                                GaManager.instance.sendSkinShoot("祛痘")
                            }
                            3 -> {
                                GaManager.instance.sendSkinShoot("祛法令纹")
                            }
                            900 -> {
                                GaManager.instance.sendSkinShoot("面部丰盈")
                            }
                            700 -> {
                                GaManager.instance.sendSkinShoot("五官立体")
                            }
                            203 -> {
                                GaManager.instance.sendFeatureShoot("窄鼻")
                            }
                            201 -> {
                                GaManager.instance.sendFeatureShoot("鼻翼")
                            }
                            407 -> {
                                GaManager.instance.sendFeatureShoot("瞳孔")
                            }
                            412 -> {
                                GaManager.instance.sendFeatureShoot("眼部提肌")
                            }
                            11 -> {
                                GaManager.instance.sendFeatureShoot("亮唇")
                            }
                            18 -> {
                                GaManager.instance.sendFeatureShoot("亮眼")
                            }
                        }
                    }
                }

                // Runs after every shooting event for this photo has been sent.
                onPhotoTaken()
            }

            is CameraAction6.ReceiveBackPressAction -> {
                if (isDslrMode()) {
                    onBackInDslrMode()
                } else {
                    onBackInNormalMode()
                }
            }

            is CameraAction6.EnterPreviewAction -> {
                updateSupportOutputSizes(action.supportOutputSizes, action.supportVideoQualities)
                sendEvent(CameraEvent4.DSLRCameraRenderModelUpdateEvent(rendererModel = renderParams))
            }

            is CameraAction6.ReceiveLiveIsoValueAction -> {
                // The live value is mapped linearly onto 0..1 over the range. For example, lower
                // 100, upper 1600 and value 850 give 0.5. Values outside the range are not
                // clamped, and the range needs upper > lower to avoid dividing by zero.
                if (rangeValid && shutterRange != null && rangeEnabled) {
                    val range = (shutterRange!!.lower to shutterRange!!.upper)
                    val myV = action.value
                    val pos = (myV - range.first) * 1f / (range.second - range.first)

                    renderParams.shutterProgress = pos
                }
            }

            is CameraAction6.ReceiveLiveSsValueAction -> {
                // Same linear mapping as above, here written to isoProgress. For example, lower
                // 1000, upper 3000 and value 1500 give 0.25.
                if (rangeValid && isoRange != null && rangeEnabled) {
                    val range = (isoRange!!.lower to isoRange!!.upper)
                    val myV = action.value
                    val pos = (myV - range.first) * 1f / (range.second - range.first)

                    renderParams.isoProgress = pos
                }
            }

            is CameraAction6.StopVideoRecordEvent -> {
                val target = cameraBeans.firstOrNull {
                    it.cameraId == selectionState.value.cameraId
                }
                // If the selected camera still needs its free-try notice and no burst frames are
                // pending, the notice is emitted and nothing is shot. Shooting happens on the next
                // stop event, once the target is marked notified.
                if (target != null && !hasBurstFrames() && DslrFreeTryManager.shouldNotify(target)) {
                    val item = RunBeanUpdate(target)
                    updateState(actionFlow, item)
                    DslrFreeTryManager.markNotified(target)
                    return
                } else {
                    if (isFaceMode()) {
                        startVideoRecording()
                    } else if (isDslrMode()) {
                        takePhoto()
                    } else {
                        takePhoto2()
                    }
                }


            }

            is CameraAction6.MoveFocusAction -> {
                sendEvent(
                    CameraEvent4.UpdateCameraFocusPointEvent(
                        action.x,
                        action.y, true
                    )
                )
            }

            is CameraAction6.OnFocusAction -> {
                updateFocus(null)
            }
            is CameraAction6.FlagCanStopRecordVideoAction -> {
                // The stop event is sent only while hasShownTip is false. Once set, every later
                // call does nothing.
                if (!hasShownTip.get()) {
                    sendEvent(CameraEvent4.StopVideoRecordEvent)
                }
                hasShownTip.set(true)
            }
            else -> {
                // Actions not handled here fall through to the base view model.
                return super.handleAction(action)
            }
        }
    }

    fun handleEvent(event: CameraOverlayEvent) {
        when (event) {
            CameraOverlayEvent.CameraOverlayIdle -> {
                // The animation is hidden before the intro plays, so its state starts from show =
                // false.
                animationState.update {
                    it.copy(show = false)
                }
                playIntroAnimation()
            }
            is CameraOverlayEvent.CameraOverlayTimeOut -> {
                // A timeout is acted on only if the overlay still shows the same camera, so a
                // stale timeout for an earlier selection is ignored.
                if (exposureState.value.cameraId == event.cameraId) {
                    updateState(exposureState, SetActionIndexState)
                }
            }
            else -> {}
        }
    }

}
