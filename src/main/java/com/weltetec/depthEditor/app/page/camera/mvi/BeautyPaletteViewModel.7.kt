package com.weltetec.depthEditor.app.page.camera.mvi

import android.content.res.Configuration
import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.CameraFromFunction
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.FilterLutRepository
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import app.entitlement.PayRecordManager
import app.dslr.render.CameraRenderModel2
import app.dslr.render.requiresFullRender
import app.beauty.preset.scaleAndOffset
import util.FlashHelper
import analytics2.Analytics
import geometry2.nearlyEquals
import tracking.CameraBeautyReporter
import util2.FileUtils2
import kotlin.math.floor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

// Excerpt: this file shows part of the class BeautyPaletteViewModel. This part saves a captured
// photo with its settings and reports the shoot parameters to analytics.
// Used here, declared in other parts:
//   fun reportShootAnalytics()
//   fun getShutterText(): String
//   fun getIsoText(): String
//   fun buildThumbnailList(renderModel: CameraRenderModel2): ArrayList<android.util.Pair<String, String>>
class BeautyPaletteViewModel : CameraViewModel() {
    var capturing = false
    val beautyParams = CameraRenderModel2()
    val cameraState = MutableStateFlow(PCameraSharedViewState())
    val zoomState = MutableStateFlow(CameraBottomParamsViewState2())
    val adjustState = MutableStateFlow(PCameraTopMoreFeatureState())
    val colorPaletteState: MutableStateFlow<BeautyPaletteViewState> = MutableStateFlow(BeautyPaletteViewState())
    val beautyParamsState = MutableStateFlow(PCameraFaceViewState())
    val fillLightState = MutableStateFlow(PCameraMoodLightViewState())
    val pendingTasks = ArrayList<Runnable>()
    /**
     * Builds the media record and sends every shoot analytics event on the calling thread, then
     * starts the file save in the background. The method returns before the files are written.
     */
    fun savePhoto(
        bmp: Bitmap,
        noEffectBmp: Bitmap,
        jpegBarr: ByteArray,
        renderModel: CameraRenderModel2
    ) {
        // One timestamp names both files and fills the record's time, so the effect photo, its
        // no-effect copy and the record always share the same value.
        val timeStamp = System.currentTimeMillis()
        val photoPath = FileUtils2.getFilePath("camera/image/${timeStamp}.jpg")
        val noEffectPhotoPath = FileUtils2.getFilePath("camera/image/${timeStamp}_noEffect.jpg")
        val media = CameraMediaBean().apply {
            path = photoPath
            cameraId = "RELENS"
            time = timeStamp
            type = 0
            // When the sensor range is known, exposureTime is a 0..1 fraction mapped linearly into
            // that nanosecond range, then divided by 1e9 to get seconds. For example, with a range
            // of 100_000..1_000_000_000 ns and a fraction of 0.5, the result is (100_000 +
            // 999_900_000 * 0.5) / 1e9 = 0.50005 s.
            shutterSpeedValue = beautyParams.exposureTime.let {
                val exposureRange = exposureTimeRange
                if (exposureTimeSupported && exposureRange != null) {
                    (exposureRange.lower + (exposureRange.upper - exposureRange.lower) * it) / 1_000_000_000f
                } else {
                    // The fallback is always stored as 1/N seconds with a whole N. If floor gives
                    // 0, float division yields Infinity rather than throwing.
                    1f / floor(scaleAndOffset(1, it, 1992L, 8L)).toInt()
                }
            }
            originalEffectPath = photoPath
            noEffectPath = photoPath
            isNew = true
            // zoomValue is a 0..1 fraction between the zoom limits. For example, a minimum of 1, a
            // maximum of 10 and a value of 0.5 store 5.5.
            zoomValue = zoomState.value.run { zoomMin + (zoomMax - zoomMin) * zoomValue }
            isoValueString = getIsoText()
            ssValueString = getShutterText()
            height = bmp.height
            width = bmp.width
            // customPribeNo is set only when filterId matches an imported LUT. Otherwise it keeps
            // its default.
            FilterLutRepository.findImported(filterId)?.let { customPribeNo = it.name }
            useSolvoVex = renderModel.useSolvoVex
            // If two entries share a key, the later one overwrites the earlier.
            buildThumbnailList(renderModel).forEach {
                vipResourceMap[it.first] = it.second
            }
            isVipPhoto = renderModel.requiresFullRender()
            // An active camera benefit marks the photo as VIP regardless of the purchase record,
            // which is then not consulted.
            isVipWhenTake =
                if (NewUserBenefitManager.isCameraBenefitActive()) true else PayRecordManager.isPurchased("vip")
            mode = 1
            versionCode = CameraMediaBean.getLatestVersionCode()
            useNoEffectPath = false
        }
        CameraBeautyReporter.reportEvent("拍摄模式次数_beauty")
        Log.d("GACN4_9", "拍摄模式次数_beauty: ")
        CameraBeautyReporter.reportLensFacingCount(cameraState.value.isFrontCamera)
        // Orientations other than landscape and portrait send no orientation event.
        when (App.context.resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> CameraBeautyReporter.reportOrientationCount(false)
            Configuration.ORIENTATION_PORTRAIT -> CameraBeautyReporter.reportOrientationCount(true)
            else -> {}
        }
        // If the activity reference is empty, or the page type is neither of these two, no
        // source-page event is sent.
        activityRef.get()?.let {
            if (it.pageType == CameraFromFunction.HomeBeautyMode) {
                CameraBeautyReporter.reportEvent("首页_美颜模式_拍摄成功")
                Log.d("GACN4_9", "首页_美颜模式_拍摄成功:")
            } else if (it.pageType == CameraFromFunction.HomeBanner) {
                CameraBeautyReporter.reportEvent("首页banner_美颜模式_拍摄成功")
                Log.d("GACN4_9", "首页banner_美颜模式_拍摄成功: ")
            }
        }
        flashState.value.apply {
            // Mode 0 skips all flash reporting. Modes outside 1 to 7 still send the two flash
            // events and the effect and range reports, but no mode label.
            if (flashMode != 0) {
                // 开启闪光灯后进行拍摄
                Analytics.logEvent("相机_拍照_闪光灯_拍摄")
                Analytics.logEvent("相机_美颜模式_闪光灯_拍摄")
                Log.d("GACN4_9", "相机_美颜模式_闪光灯_拍摄: ")
                when (flashMode) {
                    1 -> CameraBeautyReporter.reportFlashShoot("自动")
                    2 -> CameraBeautyReporter.reportFlashShoot("晴闪")
                    3 -> CameraBeautyReporter.reportFlashShoot("暗闪")
                    4 -> CameraBeautyReporter.reportFlashShoot("通用")
                    5 -> CameraBeautyReporter.reportFlashShoot("常亮")
                    6 -> CameraBeautyReporter.reportFlashShoot(
                        "数码闪晴"
                    )
                    7 -> CameraBeautyReporter.reportFlashShoot(
                        "数码闪暗"
                    )
                }
                renderModel.cameraFlashModel.run {
                    // The pair must be built here, before the local `type` below shadows the flash
                    // model's own `type`. After this line, `type` means the constant being tested,
                    // not the model's value.
                    val p = type to power
                    val type = FLASH_TYPE.BRIGHT
                    when {
                        // Only the first matching branch reports. Power exactly 0 counts as effect
                        // tier 1, and levels 1 to 3 counted by isFlashPair go to tiers 2 to 4.
                        p == (type to 0) -> CameraBeautyReporter.reportFlashShootEffect1(
                            "晴闪"
                        )
                        FlashHelper.isFlashPair(1, type, p) -> CameraBeautyReporter.reportFlashShootEffect2(
                            "晴闪"
                        )
                        FlashHelper.isFlashPair(2, type, p) -> CameraBeautyReporter.reportFlashShootEffect3(
                            "晴闪"
                        )
                        FlashHelper.isFlashPair(3, type, p) -> CameraBeautyReporter.reportFlashShootEffect4(
                            "晴闪"
                        )
                        else -> {}
                    }
                    // This run block only gives the second `type` its own scope, so it can reuse
                    // the name without clashing with the `type` declared above.
                    run {
                        val type = FLASH_TYPE.NIGHT
                        when {
                            p == (type to 0) -> CameraBeautyReporter.reportFlashShootEffect1(
                                "暗闪"
                            )
                            FlashHelper.isFlashPair(1, type, p) -> CameraBeautyReporter.reportFlashShootEffect2(
                                "暗闪"
                            )
                            FlashHelper.isFlashPair(2, type, p) -> CameraBeautyReporter.reportFlashShootEffect3(
                                "暗闪"
                            )
                            FlashHelper.isFlashPair(3, type, p) -> CameraBeautyReporter.reportFlashShootEffect4(
                                "暗闪"
                            )
                            else -> {}
                        }
                    }
                    val type2 = FLASH_TYPE.STANDARD
                    when {
                        p == (type2 to 0) -> CameraBeautyReporter.reportFlashShootEffect1(
                            "通用"
                        )
                        FlashHelper.isFlashPair(1, type2, p) -> CameraBeautyReporter.reportFlashShootEffect2(
                            "通用"
                        )
                        FlashHelper.isFlashPair(2, type2, p) -> CameraBeautyReporter.reportFlashShootEffect3(
                            "通用"
                        )
                        FlashHelper.isFlashPair(3, type2, p) -> CameraBeautyReporter.reportFlashShootEffect4(
                            "通用"
                        )
                        else -> {}
                    }

                    val type3 = FLASH_TYPE.BRIGHT_DIGITAL
                    when {
                        p == (type3 to 0) -> CameraBeautyReporter.reportFlashShootEffect1(
                            "数码闪晴"
                        )
                        FlashHelper.isFlashPair(1, type3, p) -> CameraBeautyReporter.reportFlashShootEffect2(
                            "数码闪晴"
                        )
                        FlashHelper.isFlashPair(2, type3, p) -> CameraBeautyReporter.reportFlashShootEffect3(
                            "数码闪晴"
                        )
                        FlashHelper.isFlashPair(3, type3, p) -> CameraBeautyReporter.reportFlashShootEffect4(
                            "数码闪晴"
                        )
                        else -> {}
                    }
                    val type4 = FLASH_TYPE.DARK_DIGITAL
                    when {
                        p == (type4 to 0) -> CameraBeautyReporter.reportFlashShootEffect1(
                            "数码闪暗"
                        )
                        FlashHelper.isFlashPair(1, type4, p) -> CameraBeautyReporter.reportFlashShootEffect2(
                            "数码闪暗"
                        )
                        FlashHelper.isFlashPair(2, type4, p) -> CameraBeautyReporter.reportFlashShootEffect3(
                            "数码闪暗"
                        )
                        FlashHelper.isFlashPair(3, type4, p) -> CameraBeautyReporter.reportFlashShootEffect4(
                            "数码闪暗"
                        )
                        else -> {}
                    }
                }
                renderModel.cameraFlashModel.mnGlowModel.run {
                    // cameraFlashModel.run is re-entered so that `type` here is the flash model's
                    // type, not a member of mnGlowModel. toInt truncates toward zero, so a
                    // scattering of 2.9 is checked as level 2.
                    val p = renderModel.cameraFlashModel.run { type to scattering.toInt() }
                    // The range reports use levels 1 to 4 and have no level-0 case, so a
                    // scattering below 1 sends no range event.
                    val type = FLASH_TYPE.BRIGHT
                    when {
                        FlashHelper.isFlashPair(1, type, p) -> CameraBeautyReporter.reportFlashRangeShoot1(
                            "晴闪"
                        )

                        FlashHelper.isFlashPair(2, type, p) -> CameraBeautyReporter.reportFlashRangeShoot2(
                            "晴闪"
                        )

                        FlashHelper.isFlashPair(3, type, p) -> CameraBeautyReporter.reportFlashRangeShoot3(
                            "晴闪"
                        )

                        FlashHelper.isFlashPair(4, type, p) -> CameraBeautyReporter.reportFlashRangeShoot4(
                            "晴闪"
                        )

                        else -> {}
                    }
                    run {
                        val type1 = FLASH_TYPE.NIGHT
                        when {
                            FlashHelper.isFlashPair(1, type1, p) -> CameraBeautyReporter.reportFlashRangeShoot1(
                                "暗闪"
                            )

                            FlashHelper.isFlashPair(2, type1, p) -> CameraBeautyReporter.reportFlashRangeShoot2(
                                "暗闪"
                            )

                            FlashHelper.isFlashPair(3, type1, p) -> CameraBeautyReporter.reportFlashRangeShoot3(
                                "暗闪"
                            )

                            FlashHelper.isFlashPair(4, type1, p) -> CameraBeautyReporter.reportFlashRangeShoot4(
                                "暗闪"
                            )

                            else -> {}
                        }
                    }
                    val type2 = FLASH_TYPE.STANDARD
                    when {
                        FlashHelper.isFlashPair(1, type2, p) -> CameraBeautyReporter.reportFlashRangeShoot1(
                            "通用"
                        )

                        FlashHelper.isFlashPair(2, type2, p) -> CameraBeautyReporter.reportFlashRangeShoot2(
                            "通用"
                        )

                        FlashHelper.isFlashPair(3, type2, p) -> CameraBeautyReporter.reportFlashRangeShoot3(
                            "通用"
                        )

                        FlashHelper.isFlashPair(4, type2, p) -> CameraBeautyReporter.reportFlashRangeShoot4(
                            "通用"
                        )

                        else -> {}
                    }
                    val type3 = FLASH_TYPE.BRIGHT_DIGITAL
                    when {
                        FlashHelper.isFlashPair(1, type3, p) -> CameraBeautyReporter.reportFlashRangeShoot1(
                            "数码闪晴"
                        )

                        FlashHelper.isFlashPair(2, type3, p) -> CameraBeautyReporter.reportFlashRangeShoot2(
                            "数码闪晴"
                        )

                        FlashHelper.isFlashPair(3, type3, p) -> CameraBeautyReporter.reportFlashRangeShoot3(
                            "数码闪晴"
                        )

                        FlashHelper.isFlashPair(4, type3, p) -> CameraBeautyReporter.reportFlashRangeShoot4(
                            "数码闪晴"
                        )

                        else -> {}
                    }
                    val type4 = FLASH_TYPE.DARK_DIGITAL
                    when {
                        FlashHelper.isFlashPair(1, type4, p) -> CameraBeautyReporter.reportFlashRangeShoot1(
                            "数码闪暗"
                        )

                        FlashHelper.isFlashPair(2, type4, p) -> CameraBeautyReporter.reportFlashRangeShoot2(
                            "数码闪暗"
                        )

                        FlashHelper.isFlashPair(3, type4, p) -> CameraBeautyReporter.reportFlashRangeShoot3(
                            "数码闪暗"
                        )

                        FlashHelper.isFlashPair(4, type4, p) -> CameraBeautyReporter.reportFlashRangeShoot4(
                            "数码闪暗"
                        )

                        else -> {}
                    }
                }
            }
        }
        // Ratio codes outside 1101 to 1108 send no ratio event.
        val ratio = when (topRatioState.value.ratioType) {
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
        if (ratio != null) CameraBeautyReporter.reportRatioShoot(ratio)
        topTimerState.value.timerMode.also {
            // Timer modes other than 0, 1 and 2 send no timer event.
            when (it) {
                1 -> {
                    CameraBeautyReporter.reportEvent("相机_美颜模式_倒计时_3s")
                    Log.d("GACN4_9", "相机_美颜模式_倒计时_3s: ")
                }
                2 -> {
                    CameraBeautyReporter.reportEvent("相机_美颜模式_倒计时_5s")
                    Log.d("GACN4_9", "相机_美颜模式_倒计时_5s: ")
                }
                0 -> {
                    CameraBeautyReporter.reportEvent("相机_美颜模式_倒计时_关闭")
                    Log.d("GACN4_9", "相机_美颜模式_倒计时_关闭: ")
                }
            }
        }
        // Only grid mode 1 is reported. Other grid modes send nothing.
        if (adjustState.value.gridSelectMode == 1) {
            CameraBeautyReporter.reportEvent("相机_美颜模式_网格线_打开")
            Log.d("GACN4_9", "相机_美颜模式_网格线_打开: ")
        }
        if (renderModel.softenOpen) {
            CameraBeautyReporter.reportEvent("相机_美颜模式_去灰_开启_拍摄")
            Log.d("GACN4_9", "相机_美颜模式_去灰_开启_拍摄: ")
        } else {
            CameraBeautyReporter.reportEvent("相机_美颜模式_去灰_关闭_拍摄")
            Log.d("GACN4_9", "相机_美颜模式_去灰_关闭_拍摄: ")
        }
        zoomState.value.whiteBalanceModel.run {
            // Model 0 is reported as automatic, and awbValue is not read for it.
            if (model == 0) {
                CameraBeautyReporter.reportWhiteBalanceShoot("自动")
            } else {
                val awb = awbValue
                val awb2 = 1f - awb
                val warm = 0.4375f
                val cool = 0.651f
                // A `when` on a Float compares exactly. Only awbValue settings whose 1 - awb lands
                // exactly on one of these constants count as a preset. For example, awbValue
                // 0.5625 gives 0.4375, which reports warm. Any other value reports manual.
                when (awb2) {
                    cool -> CameraBeautyReporter.reportWhiteBalanceShoot("冷白皮")
                    warm -> CameraBeautyReporter.reportWhiteBalanceShoot("暖调")
                    else -> CameraBeautyReporter.reportWhiteBalanceShoot("手动")
                }
            }
        }
        // Ids outside 0 to 3 send no fill-light event.
        when(zoomState.value.selectItemId) {
            0 -> CameraBeautyReporter.reportFillLightShoot("自然光")
            1 -> CameraBeautyReporter.reportFillLightShoot("面光灯")
            2 -> CameraBeautyReporter.reportFillLightShoot("硬光灯")
            3 -> CameraBeautyReporter.reportFillLightShoot("柔光灯")
        }
        if (fillLightState.value.isOpen) {
            CameraBeautyReporter.reportEvent("相机_美颜模式_补光灯_氛围灯_开启_拍摄")
            Log.d("GACN4_9", "相机_美颜模式_补光灯_氛围灯_开启_拍摄: ")
        } else {
            CameraBeautyReporter.reportEvent("相机_美颜模式_补光灯_氛围灯_关闭_拍摄")
            Log.d("GACN4_9", "相机_美颜模式_补光灯_氛围灯_关闭_拍摄: ")
        }
        // 美颜调色盘
        colorPaletteState.value.run {
            Analytics.logEvent("相机_美颜模式_美颜调色盘_${style.gaName}_拍摄")
            // A mode with no stored coordinate defaults to the centre 0.5, so it is reported as
            // the origin.
            var result_x = paletteX[style.mode] ?: 0.5f
            val result_y = paletteY[style.mode] ?: 0.5f
            CameraBeautyReporter.reportEvent("相机_美颜模式_美颜调色盘_拍摄")
            Log.d("GACN4_9", "相机_美颜模式_美颜调色盘_拍摄: ")
            // The on-axis checks come before the quadrant checks. A coordinate within nearlyEquals
            // tolerance of 0.5 counts as on the axis even when it is strictly above or below.
            // Points on an axis fold into a neighbouring quadrant: y at 0.5 with x > 0.5 counts as
            // the first quadrant. A NaN coordinate matches no branch and sends nothing.
            if (result_y.nearlyEquals(0.5f) && result_x.nearlyEquals(0.5f)) {
                CameraBeautyReporter.reportBeautyPaletteShoot("原点")
            } else if (result_y.nearlyEquals(0.5f) && result_x > 0.5f) {
                CameraBeautyReporter.reportBeautyPaletteShoot("第一象限")
            } else if (result_y.nearlyEquals(0.5f) && result_x < 0.5f) {
                CameraBeautyReporter.reportBeautyPaletteShoot("第三象限")
            } else if (result_x.nearlyEquals(0.5f) && result_y > 0.5f) {
                CameraBeautyReporter.reportBeautyPaletteShoot("第二象限")
            } else if (result_x.nearlyEquals(0.5f) && result_y < 0.5f) {
                CameraBeautyReporter.reportBeautyPaletteShoot("第四象限")
            } else if (result_x < 0.5f && result_y > 0.5f) {
                CameraBeautyReporter.reportBeautyPaletteShoot("第二象限")
            } else if (result_x < 0.5f && result_y < 0.5f) {
                CameraBeautyReporter.reportBeautyPaletteShoot("第三象限")
            } else if (result_x > 0.5f && result_y < 0.5f) {
                CameraBeautyReporter.reportBeautyPaletteShoot("第四象限")
            } else if (result_x > 0.5f && result_y > 0.5f) {
                CameraBeautyReporter.reportBeautyPaletteShoot("第一象限")
            }
        }
        // Parameters near zero are dropped first. If none remain, neither the summary event nor
        // any per-parameter event is sent.
        renderModel.beautyCustomArgs
            .filterValues { !it.nearlyEquals(0f) }.takeIf { it.isNotEmpty() }?.run {
            CameraBeautyReporter.reportEvent("相机_美颜模式_美颜参数_拍摄")
            Log.d("GACN4_9", "相机_美颜模式_美颜参数_拍摄: ")

            // Keys are parameter ids, and each is reported under shape, face or other through a
            // different reporter call. Ids not listed here are skipped.
            this.forEach { (t, u) ->
                when (t) {
                    102 -> CameraBeautyReporter.reportBeautyShapeParam("瘦脸")
                    600 -> CameraBeautyReporter.reportBeautyShapeParam("缩头")
                    103 -> CameraBeautyReporter.reportBeautyShapeParam(
                        "下颌"
                    )
                    114 -> CameraBeautyReporter.reportBeautyShapeParam(
                        "下庭"
                    )
                    113 -> CameraBeautyReporter.reportBeautyShapeParam(
                        "中庭"
                    )
                    106 -> CameraBeautyReporter.reportBeautyShapeParam(
                        "v脸"
                    )
                    104 -> CameraBeautyReporter.reportBeautyShapeParam(
                        "下巴长短"
                    )
                    105 -> CameraBeautyReporter.reportBeautyShapeParam(
                        "瘦颧骨"
                    )
                    101 -> CameraBeautyReporter.reportBeautyShapeParam(
                        "脸颊"
                    )
                    107 -> CameraBeautyReporter.reportBeautyShapeParam(
                        "发际线"
                    )
                    108 -> CameraBeautyReporter.reportBeautyShapeParam(
                        "缩额头"
                    )
                    111 -> CameraBeautyReporter.reportBeautyShapeParam(
                        "颅顶"
                    )
                    0 -> CameraBeautyReporter.reportBeautyFaceParam(
                        "匀肤"
                    )
                    14 -> CameraBeautyReporter.reportBeautyFaceParam("肤色")
                    5 -> CameraBeautyReporter.reportBeautyFaceParam(
                        "祛痘"
                    )
                    3 -> CameraBeautyReporter.reportBeautyFaceParam(
                        "祛法令纹"
                    )
                    900 -> CameraBeautyReporter.reportBeautyFaceParam(
                        "面部丰盈"
                    )
                    700 -> CameraBeautyReporter.reportBeautyFaceParam(
                        "五官立体"
                    )
                    22 -> CameraBeautyReporter.reportBeautyFaceParam(
                        "清晰"
                    )
                    2 -> CameraBeautyReporter.reportBeautyFaceParam(
                        "祛眼袋"
                    )
                    7 -> CameraBeautyReporter.reportBeautyFaceParam(
                        "去油光"
                    )
                    9 -> CameraBeautyReporter.reportBeautyFaceParam(
                        "高光"
                    )
                    1 -> CameraBeautyReporter.reportBeautyFaceParam(
                        "白牙"
                    )
                    23 -> CameraBeautyReporter.reportBeautyFaceParam(
                        "气色"
                    )
                    203 -> CameraBeautyReporter.reportBeautyParamShoot(
                        "窄鼻"
                    )
                    201 -> CameraBeautyReporter.reportBeautyParamShoot(
                        "鼻翼"
                    )
                    407 -> CameraBeautyReporter.reportBeautyParamShoot(
                        "瞳孔"
                    )
                    412 -> CameraBeautyReporter.reportBeautyParamShoot(
                        "眼部提肌"
                    )
                    11 -> CameraBeautyReporter.reportBeautyParamShoot(
                        "亮唇"
                    )
                    18 -> CameraBeautyReporter.reportBeautyParamShoot(
                        "亮眼"
                    )
                    204 -> CameraBeautyReporter.reportBeautyParamShoot(
                        "鼻尖"
                    )
                    206 -> CameraBeautyReporter.reportBeautyParamShoot(
                        "人中"
                    )
                    300 -> CameraBeautyReporter.reportBeautyParamShoot(
                        "唇大小"
                    )
                    303 -> CameraBeautyReporter.reportBeautyParamShoot(
                        "唇厚度"
                    )
                    400 -> CameraBeautyReporter.reportBeautyParamShoot(
                        "眼大小"
                    )
                    401 -> CameraBeautyReporter.reportBeautyParamShoot(
                        "眼高"
                    )
                    406 -> CameraBeautyReporter.reportBeautyParamShoot(
                        "眼睑下至"
                    )
                }
            }
        }
        // The makeup on/off events are sent only when the palette style carries makeup args.
        // Otherwise the makeup switch is not reported here.
        if (colorPaletteState.value.style.makeupArgs.isNotEmpty()) {

            if (renderModel.makeupOpen) Analytics.logEvent("相机_美颜模式_美颜调色盘_美妆_开启_拍摄")
            else Analytics.logEvent("相机_美颜模式_美颜调色盘_美妆_关闭_拍摄")
        }

        if (renderModel.makeupOpen) {
            // A null or empty recipe id skips the makeup event.
            beautyParamsState.value.selectedMakeupRecipeId.takeIf { !it.isNullOrEmpty() }?.let {
                dialog.EffectSettingsDialog.logEvent(it, "makeupId", "相机_美颜模式_美颜参数_拍摄_美妆_", it, "action")
            }
        }

        if (beautyParamsState.value.facePresetId.isNotEmpty()) {
            Analytics.logEvent("相机_美颜模式_美颜_预设_拍摄")
        }

        // The save is launched, not awaited, so the files may not exist yet when this method
        // returns. viewModelScope cancels the job if the ViewModel is cleared first.
        viewModelScope.launch(
            Dispatchers.IO,
            block = SaveCameraPhotoCoroutine(
                jpegBarr,
                noEffectBmp,
                noEffectPhotoPath,
                media,
                bmp,
                photoPath,
                renderModel,
                this,
            )
        )
        // This runs right after the launch and does not wait for the save to finish or succeed.
        reportShootAnalytics()
    }
}
