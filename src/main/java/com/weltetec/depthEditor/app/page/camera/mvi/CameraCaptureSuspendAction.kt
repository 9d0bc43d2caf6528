/*
 * Finishes a Live photo capture in one suspend call that runs in a fixed order: clear the
 * capturing flag, reject a missing or empty recording, build the thumbnails and decide whether a
 * purchase prompt is needed, emit analytics for the shot's settings, then either show the
 * membership preview or start saving. Every setting it reports is read from the view model's state
 * holders or from the render model passed in. State changes go through CameraViewModel.updateState
 * and updateBottomMenuState. Both the failure exit and the purchase exit reset the flash intercept
 * and the recording flag, and send the default album event.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import android.content.res.Configuration
import android.util.Log
import androidx.lifecycle.viewModelScope
import analytics2.Analytics
import app.context.AppInfo
import app.dslr.render.CameraRenderModel2
import app.dslr.render.requiresFullRender
import app.entitlement.PayRecordManager
import launcher.CoroutineLauncher
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.CameraFromFunction
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import geometry2.nearlyEquals
import kotlinx.coroutines.Dispatchers
import tracking.CameraBeautyReporter
import util.FlashHelper.Companion.isFlashPair

// Live 图拍摄完成后的处理：上报埋点，然后弹出会员资源提示或保存媒体。
class CameraCaptureSuspendAction(
    private val viewModel: BeautyPaletteViewModel,
    private val cameraMediaBean: CameraMediaBean?,
    private val cameraRenderModel: CameraRenderModel2,
) {
    /**
     * Runs once per finished recording and returns along one of three paths: failure overlay,
     * membership preview, or a background save.
     */
    suspend fun execute() {
        // Cleared before any check, so every exit path, including the failure one, leaves the view
        // model no longer capturing.
        viewModel.isCapturing = false
        // A null bean or a videoDuration of 0 or less counts as a failed recording, so nothing is
        // reported or saved.
        if (cameraMediaBean == null || cameraMediaBean.videoDuration < 1L) {
            CameraViewModel.updateState(viewModel.errorOverlayState) { CameraErrorOverlayViewState(show = true, textResId = R.string.record_video_failed) }
            CameraViewModel.updateState(viewModel.flashSupportState) { CameraEventInterceptViewState(false) }
            viewModel.updateBottomMenuState { copy(recordingLivePhoto = false) }
            viewModel.sendEvent(viewModel.captureEvents, CameraProjectAlbumEvent.ProjectAlbumDefaultEvent)
            return
        }
        // The ratio returned here is passed only to the membership preview state further down. The
        // save path does not use it.
        val ratio = viewModel.buildThumbnailList(cameraRenderModel)
        // All three conditions must hold to block the save: the render needs full processing, the
        // new-user camera benefit is not active, and the "vip" pay record is not valid. It is
        // computed before the analytics run, and the decision is only acted on after them.
        val shouldShowPurchase = cameraRenderModel.requiresFullRender() && !NewUserBenefitManager.isCameraBenefitActive() && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
        // Stored before either outcome, so the view model keeps this media whether it is saved or
        // shown in the membership preview.
        viewModel.lastMediaBean = cameraMediaBean
        val sizeLabelMap = CameraAreaView2.SIZE_LABEL_MAP
        val ratioType = viewModel.ratioState.value.ratioType
        val context = AppInfo.context
        // These primary events fire on every successful capture, whatever the page or the
        // settings.
        CameraBeautyReporter.logActionPrimary("拍摄模式次数_beauty")
        Log.d("GACN4_9", "拍摄模式次数_beauty: ")
        // The lens-facing report takes the front-camera flag straight from the current camera
        // state.
        CameraBeautyReporter.reportLensFacingCount(viewModel.cameraState.value.isFrontCamera)
        val orientation = App.context.resources.configuration.orientation
        // Portrait reports true and landscape reports false. Any other orientation value reports
        // nothing.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) CameraBeautyReporter.reportOrientationCount(false) else if (orientation == Configuration.ORIENTATION_PORTRAIT) CameraBeautyReporter.reportOrientationCount(true)
        // Page-specific success events are sent only when the reference still yields an activity
        // and its page type is Home or HomeBanner. Other page types add nothing here.
        viewModel.activityRef.get()?.let { act ->
            if (act.getPageType() == CameraFromFunction.Home) {
                CameraBeautyReporter.logActionPrimary("首页_美颜模式_拍摄成功")
                Log.d("GACN4_9", "首页_美颜模式_拍摄成功:")
            } else if (act.getPageType() == CameraFromFunction.HomeBanner) {
                CameraBeautyReporter.logActionPrimary("首页banner_美颜模式_拍摄成功")
                Log.d("GACN4_9", "首页banner_美颜模式_拍摄成功: ")
            }
        }
        Analytics.logAction("相机_美颜模式_Live图_拍摄")
        Log.d("GACN4_9", "相机_美颜模式_Live图_拍摄: ")
        // Mode 0 skips every flash event. Any non-zero mode logs the generic flash events and then
        // a label per mode.
        viewModel.flashState.value.mode.let { flash ->
            if (flash != 0) {
                Analytics.logAction("相机_拍照_闪光灯_拍摄")
                Analytics.logAction("相机_美颜模式_闪光灯_拍摄")
                Log.d("GACN4_9", "相机_美颜模式_闪光灯_拍摄: ")
                // Only modes 1 through 7 have labels. A non-zero mode outside that range still
                // logs the generic flash events above but no mode label.
                when (flash) {
                    1 ->
                        CameraBeautyReporter.reportFlashShoot("自动")
                    2 ->
                        CameraBeautyReporter.reportFlashShoot("晴闪")
                    3 ->
                        CameraBeautyReporter.reportFlashShoot("暗闪")
                    4 ->
                        CameraBeautyReporter.reportFlashShoot("通用")
                    5 ->
                        CameraBeautyReporter.reportFlashShoot("常亮")
                    6 ->
                        CameraBeautyReporter.reportFlashShoot("数码闪晴")
                    7 ->
                        CameraBeautyReporter.reportFlashShoot("数码闪暗")
                }
                cameraRenderModel.cameraFlashModel.apply {
                    // The flash type is paired with its power, and each branch asks isFlashPair
                    // about one level (0 to 3) and one FLASH_TYPE. Because a when stops at its
                    // first match, at most one effect report is sent per shot.
                    val ft = type to power
                    when {
                        isFlashPair(0, FLASH_TYPE.BRIGHT, ft) -> CameraBeautyReporter.reportFlashShootEffect1("晴闪")
                        isFlashPair(1, FLASH_TYPE.BRIGHT, ft) -> CameraBeautyReporter.reportFlashShootEffect2("晴闪")
                        isFlashPair(2, FLASH_TYPE.BRIGHT, ft) -> CameraBeautyReporter.reportFlashShootEffect3("晴闪")
                        isFlashPair(3, FLASH_TYPE.BRIGHT, ft) -> CameraBeautyReporter.reportFlashShootEffect4("晴闪")
                        isFlashPair(0, FLASH_TYPE.NIGHT, ft) -> CameraBeautyReporter.reportFlashShootEffect1("暗闪")
                        isFlashPair(1, FLASH_TYPE.NIGHT, ft) -> CameraBeautyReporter.reportFlashShootEffect2("暗闪")
                        isFlashPair(2, FLASH_TYPE.NIGHT, ft) -> CameraBeautyReporter.reportFlashShootEffect3("暗闪")
                        isFlashPair(3, FLASH_TYPE.NIGHT, ft) -> CameraBeautyReporter.reportFlashShootEffect4("暗闪")
                        isFlashPair(0, FLASH_TYPE.STANDARD, ft) -> CameraBeautyReporter.reportFlashShootEffect1("通用")
                        isFlashPair(1, FLASH_TYPE.STANDARD, ft) -> CameraBeautyReporter.reportFlashShootEffect2("通用")
                        isFlashPair(2, FLASH_TYPE.STANDARD, ft) -> CameraBeautyReporter.reportFlashShootEffect3("通用")
                        isFlashPair(3, FLASH_TYPE.STANDARD, ft) -> CameraBeautyReporter.reportFlashShootEffect4("通用")
                        isFlashPair(0, FLASH_TYPE.BRIGHT_DIGITAL, ft) -> CameraBeautyReporter.reportFlashShootEffect1("数码闪晴")
                        isFlashPair(1, FLASH_TYPE.BRIGHT_DIGITAL, ft) -> CameraBeautyReporter.reportFlashShootEffect2("数码闪晴")
                        isFlashPair(2, FLASH_TYPE.BRIGHT_DIGITAL, ft) -> CameraBeautyReporter.reportFlashShootEffect3("数码闪晴")
                        isFlashPair(3, FLASH_TYPE.BRIGHT_DIGITAL, ft) -> CameraBeautyReporter.reportFlashShootEffect4("数码闪晴")
                        isFlashPair(0, FLASH_TYPE.DARK_DIGITAL, ft) -> CameraBeautyReporter.reportFlashShootEffect1("数码闪暗")
                        isFlashPair(1, FLASH_TYPE.DARK_DIGITAL, ft) -> CameraBeautyReporter.reportFlashShootEffect2("数码闪暗")
                        isFlashPair(2, FLASH_TYPE.DARK_DIGITAL, ft) -> CameraBeautyReporter.reportFlashShootEffect3("数码闪暗")
                        isFlashPair(3, FLASH_TYPE.DARK_DIGITAL, ft) -> CameraBeautyReporter.reportFlashShootEffect4("数码闪暗")
                    }
                    // This second check pairs the type with the glow scattering converted by
                    // toInt, which drops any fractional part, and tests levels 1 to 4. Like the
                    // power check above, it reports at most once.
                    val range = type to mnGlowModel.scattering.toInt()
                    when {
                        isFlashPair(1, FLASH_TYPE.BRIGHT, range) -> CameraBeautyReporter.reportFlashRangeShoot1("晴闪")
                        isFlashPair(2, FLASH_TYPE.BRIGHT, range) -> CameraBeautyReporter.reportFlashRangeShoot2("晴闪")
                        isFlashPair(3, FLASH_TYPE.BRIGHT, range) -> CameraBeautyReporter.reportFlashRangeShoot3("晴闪")
                        isFlashPair(4, FLASH_TYPE.BRIGHT, range) -> CameraBeautyReporter.reportFlashRangeShoot4("晴闪")
                        isFlashPair(1, FLASH_TYPE.NIGHT, range) -> CameraBeautyReporter.reportFlashRangeShoot1("暗闪")
                        isFlashPair(2, FLASH_TYPE.NIGHT, range) -> CameraBeautyReporter.reportFlashRangeShoot2("暗闪")
                        isFlashPair(3, FLASH_TYPE.NIGHT, range) -> CameraBeautyReporter.reportFlashRangeShoot3("暗闪")
                        isFlashPair(4, FLASH_TYPE.NIGHT, range) -> CameraBeautyReporter.reportFlashRangeShoot4("暗闪")
                        isFlashPair(1, FLASH_TYPE.STANDARD, range) -> CameraBeautyReporter.reportFlashRangeShoot1("通用")
                        isFlashPair(2, FLASH_TYPE.STANDARD, range) -> CameraBeautyReporter.reportFlashRangeShoot2("通用")
                        isFlashPair(3, FLASH_TYPE.STANDARD, range) -> CameraBeautyReporter.reportFlashRangeShoot3("通用")
                        isFlashPair(4, FLASH_TYPE.STANDARD, range) -> CameraBeautyReporter.reportFlashRangeShoot4("通用")
                        isFlashPair(1, FLASH_TYPE.BRIGHT_DIGITAL, range) -> CameraBeautyReporter.reportFlashRangeShoot1("数码闪晴")
                        isFlashPair(2, FLASH_TYPE.BRIGHT_DIGITAL, range) -> CameraBeautyReporter.reportFlashRangeShoot2("数码闪晴")
                        isFlashPair(3, FLASH_TYPE.BRIGHT_DIGITAL, range) -> CameraBeautyReporter.reportFlashRangeShoot3("数码闪晴")
                        isFlashPair(4, FLASH_TYPE.BRIGHT_DIGITAL, range) -> CameraBeautyReporter.reportFlashRangeShoot4("数码闪晴")
                        isFlashPair(1, FLASH_TYPE.DARK_DIGITAL, range) -> CameraBeautyReporter.reportFlashRangeShoot1("数码闪暗")
                        isFlashPair(2, FLASH_TYPE.DARK_DIGITAL, range) -> CameraBeautyReporter.reportFlashRangeShoot2("数码闪暗")
                        isFlashPair(3, FLASH_TYPE.DARK_DIGITAL, range) -> CameraBeautyReporter.reportFlashRangeShoot3("数码闪暗")
                        isFlashPair(4, FLASH_TYPE.DARK_DIGITAL, range) -> CameraBeautyReporter.reportFlashRangeShoot4("数码闪暗")
                    }
                }
            }
            // Although it sits inside the let on the flash mode, this and everything below runs
            // for every flash mode. Only the block above is gated by the non-zero check. Ratio
            // codes outside 1101 to 1108 report nothing.
            when (viewModel.ratioState.value.ratioType) {
                1102 -> CameraBeautyReporter.reportRatioShoot("9:16")
                1101 -> CameraBeautyReporter.reportRatioShoot("3:4")
                1103 -> CameraBeautyReporter.reportRatioShoot("1:1")
                1104 -> CameraBeautyReporter.reportRatioShoot("2:3")
                1108 -> CameraBeautyReporter.reportRatioShoot("3:2")
                1106 -> CameraBeautyReporter.reportRatioShoot("4:3")
                1105 -> CameraBeautyReporter.reportRatioShoot("1:2.35")
                1107 -> CameraBeautyReporter.reportRatioShoot("16:9")
                else -> {}
            }
            // Timer mode 1 maps to 3 s, 2 to 5 s, and 0 to off. Any other mode value sends no
            // countdown event.
            when (viewModel.timerState.value.timerMode) {
                1 -> {
                    CameraBeautyReporter.logActionPrimary("相机_美颜模式_倒计时_3s")
                    Log.d("GACN4_9", "相机_美颜模式_倒计时_3s: ")
                }
                2 -> {
                    CameraBeautyReporter.logActionPrimary("相机_美颜模式_倒计时_5s")
                    Log.d("GACN4_9", "相机_美颜模式_倒计时_5s: ")
                }
                0 -> {
                    CameraBeautyReporter.logActionPrimary("相机_美颜模式_倒计时_关闭")
                    Log.d("GACN4_9", "相机_美颜模式_倒计时_关闭: ")
                }
            }
            // Only grid mode 1 is reported. When the grid is off, no event is sent.
            if (viewModel.adjustState.value.gridSelectMode == 1) {
                CameraBeautyReporter.logActionPrimary("相机_美颜模式_网格线_打开")
                Log.d("GACN4_9", "相机_美颜模式_网格线_打开: ")
            }
            // Exactly one of the two soften events is sent, based on the render model's flag at
            // capture time.
            if (cameraRenderModel.softenOpen) {
                CameraBeautyReporter.logActionPrimary("相机_美颜模式_去灰_开启_拍摄")
                Log.d("GACN4_9", "相机_美颜模式_去灰_开启_拍摄: ")
            } else {
                CameraBeautyReporter.logActionPrimary("相机_美颜模式_去灰_关闭_拍摄")
                Log.d("GACN4_9", "相机_美颜模式_去灰_关闭_拍摄: ")
            }
            // White balance type 0 reports automatic. Otherwise 1 - intensity is compared by exact
            // float equality with two preset values, so a value that only comes close to a preset
            // falls through to the manual label.
            viewModel.zoomState.value.whiteBalanceModel.let { model ->
                if (model.whiteBalanceType == 0) {
                    CameraBeautyReporter.reportWhiteBalanceShoot("自动")
                } else when (1.0f - model.intensity) {
                    0.651f -> CameraBeautyReporter.reportWhiteBalanceShoot("冷白皮")
                    0.4375f -> CameraBeautyReporter.reportWhiteBalanceShoot("暖调")
                    else -> CameraBeautyReporter.reportWhiteBalanceShoot("手动")
                }
            }
            // The fill-light choice is read from the zoom state. Item ids 0 to 3 have labels, and
            // any other id sends nothing.
            when (viewModel.zoomState.value.selectItemId) {
                0 ->
                    CameraBeautyReporter.reportFillLightShoot("自然光")
                1 ->
                    CameraBeautyReporter.reportFillLightShoot("面光灯")
                2 ->
                    CameraBeautyReporter.reportFillLightShoot("硬光灯")
                3 ->
                    CameraBeautyReporter.reportFillLightShoot("柔光灯")
            }
            // The atmosphere-light event reports the fill-light open flag separately from the
            // fill-light type reported above.
            if (viewModel.fillLightState.value.isOpen) {
                CameraBeautyReporter.logActionPrimary("相机_美颜模式_补光灯_氛围灯_开启_拍摄")
                Log.d("GACN4_9", "相机_美颜模式_补光灯_氛围灯_开启_拍摄: ")
            } else {
                CameraBeautyReporter.logActionPrimary("相机_美颜模式_补光灯_氛围灯_关闭_拍摄")
                Log.d("GACN4_9", "相机_美颜模式_补光灯_氛围灯_关闭_拍摄: ")
            }
            // The palette name is put into the event string as-is. The intensity and saturation
            // are looked up by the palette mode id.
            viewModel.colorPaletteState.value.let { palette ->
                val id = palette.cameraBeautyPaletteModel.mode
                val name = palette.cameraBeautyPaletteModel.gAName
                Analytics.logAction("相机_美颜模式_美颜调色盘_${name}_拍摄")
                // A mode with no stored value defaults to 0.5, the centre of the palette, so a
                // palette with neither entry reports as the origin.
                val intensity = palette.mapFaceIntensity[id] ?: 0.5f
                val saturation = palette.mapShapeIntensity[id] ?: 0.5f
                CameraBeautyReporter.logActionPrimary("相机_美颜模式_美颜调色盘_拍摄")
                Log.d("GACN4_9", "相机_美颜模式_美颜调色盘_拍摄: ")
                // The on-axis cases come before the strict comparisons, so a value near 0.5 is
                // treated as lying on an axis. For example, intensity 0.7 with saturation 0.5
                // gives the first quadrant, while 0.3 with 0.8 reaches the strict branch and gives
                // the second quadrant.
                when {
                    intensity.nearlyEquals(0.5f) && saturation.nearlyEquals(0.5f) ->
                        CameraBeautyReporter.reportBeautyPaletteShoot("原点")
                    saturation.nearlyEquals(0.5f) && intensity > 0.5f ->
                        CameraBeautyReporter.reportBeautyPaletteShoot("第一象限")
                    saturation.nearlyEquals(0.5f) && intensity < 0.5f ->
                        CameraBeautyReporter.reportBeautyPaletteShoot("第三象限")
                    intensity.nearlyEquals(0.5f) && saturation > 0.5f ->
                        CameraBeautyReporter.reportBeautyPaletteShoot("第二象限")
                    intensity.nearlyEquals(0.5f) && saturation < 0.5f ->
                        CameraBeautyReporter.reportBeautyPaletteShoot("第四象限")
                    intensity < 0.5 && saturation > 0.5 ->
                        CameraBeautyReporter.reportBeautyPaletteShoot("第二象限")
                    intensity < 0.5 && saturation < 0.5 ->
                        CameraBeautyReporter.reportBeautyPaletteShoot("第三象限")
                    intensity > 0.5 && saturation < 0.5 ->
                        CameraBeautyReporter.reportBeautyPaletteShoot("第四象限")
                    intensity > 0.5f && saturation > 0.5 ->
                        CameraBeautyReporter.reportBeautyPaletteShoot("第一象限")
                }
            }
            // Arguments whose value is near zero are dropped. If none remain, takeIf yields null
            // and neither the summary event nor any per-parameter event is sent.
            cameraRenderModel.beautyCustomArgs.filter { !it.value.nearlyEquals(0f) }.takeIf { it.isNotEmpty() }?.also {
                CameraBeautyReporter.logActionPrimary("相机_美颜模式_美颜参数_拍摄")
                Log.d("GACN4_9", "相机_美颜模式_美颜参数_拍摄: ")
                // Each remaining key goes to one of three reporters by id (shape, face, or other
                // features). A key without a listed id is skipped without a report.
                it.forEach { (argsInt, _) ->
                    when (argsInt) {
                        102 -> CameraBeautyReporter.reportBeautyShapeParam("瘦脸")
                        600 -> CameraBeautyReporter.reportBeautyShapeParam("缩头")
                        103 -> CameraBeautyReporter.reportBeautyShapeParam("下颌")
                        114 -> CameraBeautyReporter.reportBeautyShapeParam("下庭")
                        113 -> CameraBeautyReporter.reportBeautyShapeParam("中庭")
                        106 -> CameraBeautyReporter.reportBeautyShapeParam("v脸")
                        104 -> CameraBeautyReporter.reportBeautyShapeParam("下巴长短")
                        105 -> CameraBeautyReporter.reportBeautyShapeParam("瘦颧骨")
                        101 -> CameraBeautyReporter.reportBeautyShapeParam("脸颊")
                        107 -> CameraBeautyReporter.reportBeautyShapeParam("发际线")
                        108 -> CameraBeautyReporter.reportBeautyShapeParam("缩额头")
                        111 -> CameraBeautyReporter.reportBeautyShapeParam("颅顶")
                        0 -> CameraBeautyReporter.reportBeautyFaceParam("匀肤")
                        14 -> CameraBeautyReporter.reportBeautyFaceParam("肤色")
                        5 -> CameraBeautyReporter.reportBeautyFaceParam("祛痘")
                        3 -> CameraBeautyReporter.reportBeautyFaceParam("祛法令纹")
                        900 -> CameraBeautyReporter.reportBeautyFaceParam("面部丰盈")
                        700 -> CameraBeautyReporter.reportBeautyFaceParam("五官立体")
                        22 -> CameraBeautyReporter.reportBeautyFaceParam("清晰")
                        2 -> CameraBeautyReporter.reportBeautyFaceParam("祛眼袋")
                        7 -> CameraBeautyReporter.reportBeautyFaceParam("去油光")
                        9 -> CameraBeautyReporter.reportBeautyFaceParam("高光")
                        1 -> CameraBeautyReporter.reportBeautyFaceParam("白牙")
                        23 -> CameraBeautyReporter.reportBeautyFaceParam("气色")
                        203 -> CameraBeautyReporter.reportBeautyParamShoot("窄鼻")
                        201 -> CameraBeautyReporter.reportBeautyParamShoot("鼻翼")
                        407 -> CameraBeautyReporter.reportBeautyParamShoot("瞳孔")
                        412 -> CameraBeautyReporter.reportBeautyParamShoot("眼部提肌")
                        11 -> CameraBeautyReporter.reportBeautyParamShoot("亮唇")
                        18 -> CameraBeautyReporter.reportBeautyParamShoot("亮眼")
                        204 -> CameraBeautyReporter.reportBeautyParamShoot("鼻尖")
                        206 -> CameraBeautyReporter.reportBeautyParamShoot("人中")
                        300 -> CameraBeautyReporter.reportBeautyParamShoot("唇大小")
                        303 -> CameraBeautyReporter.reportBeautyParamShoot("唇厚度")
                        400 -> CameraBeautyReporter.reportBeautyParamShoot("眼大小")
                        401 -> CameraBeautyReporter.reportBeautyParamShoot("眼高")
                        406 -> CameraBeautyReporter.reportBeautyParamShoot("眼睑下至")
                    }
                }
            }
            viewModel.colorPaletteState.value.let {
                // The makeup on/off event is sent only when the selected palette carries makeup
                // arguments. The on/off state comes from the render model.
                if (it.cameraBeautyPaletteModel.makeupArgs.isNotEmpty()) {
                    if (cameraRenderModel.makeupOpen) Analytics.logAction("相机_美颜模式_美颜调色盘_美妆_开启_拍摄") else Analytics.logAction("相机_美颜模式_美颜调色盘_美妆_关闭_拍摄")
                }
            }
            // The recipe event needs makeup turned on and a recipe id that is neither null nor
            // empty, and the id is appended to the event name.
            if (cameraRenderModel.makeupOpen) viewModel.beautyParamsState.value.selectedMakeupRecipeId?.takeIf { it.isNotEmpty() }?.let {
                Analytics.logAction("相机_美颜模式_美颜参数_拍摄_美妆_$it")
            }
            // The preset event is sent once whenever any face preset id is set. The id itself is
            // not included.
            viewModel.beautyParamsState.value.facePresetId.let {
                if (it.isNotEmpty()) Analytics.logAction("相机_美颜模式_美颜_预设_拍摄")
            }
            // When the purchase gate holds, the media is not saved here. Instead the membership
            // preview receives the bean, the render model and the thumbnail ratio.
            if (shouldShowPurchase) {
                CameraViewModel.updateState(viewModel.vipState) { CameraVipResourcePreviewState(true, cameraMediaBean, null, null, cameraRenderModel, ratio) }
                // These resets and the album event match the failure path, so the bottom menu and
                // the flash intercept end in the same state whichever early exit is taken.
                CameraViewModel.updateState(viewModel.flashSupportState) { CameraEventInterceptViewState(false) }
                viewModel.updateBottomMenuState { copy(recordingLivePhoto = false) }
                viewModel.sendEvent(viewModel.captureEvents, CameraProjectAlbumEvent.ProjectAlbumDefaultEvent)
                return
            }
            // Saving runs in the view model's scope on the Default dispatcher, and the same scope
            // is handed to CameraSaveMediaCoroutine.run. Because it is launched, execute returns
            // without waiting for the save to finish.
            CoroutineLauncher.launch(viewModel.viewModelScope, Dispatchers.Default) { CameraSaveMediaCoroutine(cameraMediaBean, viewModel).run(viewModel.viewModelScope) }
            // Because let is inline, this return leaves execute itself, not just the lambda.
            return
        }
    }
}
