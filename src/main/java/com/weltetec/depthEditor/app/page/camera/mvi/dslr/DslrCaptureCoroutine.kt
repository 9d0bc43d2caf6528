/*
 * Finishes a camera capture: it checks the captured media, records analytics about the shot, and
 * gates VIP-only effects before the media is saved. A valid capture goes through three stages.
 * First come many analytics events describing the camera, lens, color, beauty and flash settings.
 * Next the VIP and free-try check may swap the save for a preview or open the purchase page. Last,
 * the save runs as a coroutine on Dispatchers.Default. A null or too-short capture skips all of
 * this and shows a retry overlay. The preview path and the error path both end by resetting the
 * same panel states, emitting the capture-ended event and toggling forceRefresh.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import analytics2.Analytics
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.CameraFromFunction
import com.weltetec.depthEditor.app.page.camera.CameraJumpIntent
import com.weltetec.depthEditor.app.page.camera.manager.DslrFreeTryManager
import com.weltetec.depthEditor.app.page.camera.mvi.CameraErrorOverlayViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEventInterceptViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraVipResourcePreviewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import launcher.CoroutineLauncher
import app.context.DateUtils2
import app.entitlement.PayRecordManager
import analytics.SmoothPlus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import mathutil.isAlmostEqual
import numeric.nearlyEquals
import app.dslr.render.DslrCameraRenderModel
import app.dslr.render.hasSpecialCameraEffect
import app.dslr.render.hasSpecialEffects
import dispatch.DeviceUtils
import analytics.GaManager
import tracking.CameraModeTracker
import util.FlashHelper
import java.util.Date

public suspend fun DslrCameraViewModel.captureAndSave(cameraMediaBean: CameraMediaBean?, cameraRenderModel: DslrCameraRenderModel) {
    // Cleared at the very start, so every exit path (error, VIP preview or save) leaves the view
    // model out of the capturing state.
    this.isCapturing = false
    // Emitted in this function only on the VIP-preview return and on the error path. The save path
    // does not emit it here.
    val thumbEvent = AlbumThumbEvent.CaptureEnded
    // A null bean, or a videoDuration below 1 (for example 0), skips the whole block and falls
    // through to the retry overlay at the end of the function.
    if ((cameraMediaBean != null && cameraMediaBean.videoDuration >= 1)) {
        val resourcePair = buildThumbnailItems(cameraRenderModel)
        val isVip = cameraRenderModel.hasSpecialCameraEffect()
        // Set when a VIP-only effect is used by a user without VIP rights
        var canTake = false
        // All three conditions must hold. The render model uses a special camera effect, the
        // new-user camera benefit is inactive, and PayRecordManager reports no valid "vip" item.
        // If any one fails, canTake stays false and the capture saves with no gating.
        if (isVip && !NewUserBenefitManager.isCameraBenefitActive() && PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid(
                "vip"
            ).not()
        ) {
            canTake = true
        }

        // Set before gating, so lastMedia and captured stay set even when the VIP preview
        // blocks the save.
        this.lastMedia = cameraMediaBean
        this.captured = true
        Analytics.sendEvent("\u76f8\u673a_\u5fae\u5355\u6a21\u5f0f_Live_\u5f00\u542f_\u62cd\u6444")
        // The SharedPreferences flags make each milestone event fire at most once per install.
        // Because this is an else-if chain, at most one of the three milestone events is sent per
        // capture, checked in this order.
        if (this.firstDayFlag == true && !SpHelper.spStore.getBoolean("SP_KEY_DSLR_HAS_SEND_FIRST_DAY_SHOOT_GA", false)) {
            SpHelper.putValue(true, "SP_KEY_DSLR_HAS_SEND_FIRST_DAY_SHOOT_GA")
            // Stored as a yyyy-MM-dd string of the current date, alongside the one-time first-day
            // flag.
            SpHelper.putValue(DateUtils2.formatDate("yyyy-MM-dd", Date()), "SP_KEY_DSLR_FIRST_ENTER_DATE")
            GaManager.instance.send("\u76f8\u673a_\u5fae\u5355\u6a21\u5f0f_\u9996\u6b21\u8fdb\u5165\u5b8c\u6210\u62cd\u6444\u7528\u6237")
        } else if (this.newUserWithinDay && !SpHelper.spStore.getBoolean("SP_KEY_DSLR_HAS_SEND_SECOND_DAY_SHOOT_GA", false)) {
            SpHelper.putValue(true, "SP_KEY_DSLR_HAS_SEND_SECOND_DAY_SHOOT_GA")
            GaManager.instance.send("\u76f8\u673a_\u5fae\u5355\u6a21\u5f0f_\u6b21\u65e5\u8fdb\u5165\u5b8c\u6210\u62cd\u6444\u7528\u6237")
        } else if (this.hdrEnabled && !SpHelper.spStore.getBoolean("SP_KEY_DSLR_HAS_SEND_7_DAY_SHOOT_GA", false)) {
            SpHelper.putValue(true, "SP_KEY_DSLR_HAS_SEND_7_DAY_SHOOT_GA")
            GaManager.instance.send("\u76f8\u673a_\u5fae\u5355\u6a21\u5f0f_\u7b2c7\u65e5\u8fdb\u5165\u5b8c\u6210\u62cd\u6444\u7528\u6237")
        }

        // get() can return null, and then the page-source events are skipped. A HomeFunction page
        // sends its event only when the jump intent is Banner.
        activityRef.get()?.run {
            if (getPageType() == CameraFromFunction.Home) {
                GaManager.instance.send("\u9996\u9875_\u5fae\u5355\u6a21\u5f0f_\u62cd\u6444\u6210\u529f")
            } else if (getPageType() == CameraFromFunction.HomeFunction) {
                if (pageContext.jumpIntent == CameraJumpIntent.Banner) {
                    GaManager.instance.send("\u9996\u9875banner_\u5fae\u5355\u6a21\u5f0f_\u62cd\u6444\u6210\u529f")
                }
            }
        }
        // If no camera bean matches the selected id, or its cameraName map has no "zh" entry, no
        // camera-name event is sent.
        val dslrCameraSelect = cameraBeans.find { it.cameraId == selectionState.value.selectCameraId }
        dslrCameraSelect?.run {
            cameraName["zh"]?.apply {
                GaManager.instance.send("\u76f8\u673a_\u5fae\u5355\u6a21\u5f0f_\u5fae\u5355\u76f8\u673a_" + this + "_\u62cd\u6444")
            }
        }
        // Same lookup pattern for the lens. A missing lens match sends nothing.
        val dslrLensSelect = lensBeans.find { it.lensId == selectionState.value.selectLensId }
        dslrLensSelect?.run {
            lensName.apply {
                GaManager.instance.send("\u76f8\u673a_\u5fae\u5355\u6a21\u5f0f_\u955c\u7247_" + this + "_\u62cd\u6444")
            }
        }

        // Null when no camera matched or when its styleList has no entry with the selected style
        // id.
        val dslrCameraStyleSelect = dslrCameraSelect?.styleList?.find { it.styleId == selectionState.value.selectStyleId }
        // True only when the style's default X and Y strengths match the color state's x and y
        // progress and its sliderProgress matches too, compared with isAlmostEqual. A missing
        // default-strength key counts as 0f. A null style gives false, so the non-default event is
        // sent.
        val isParamsDefault = dslrCameraStyleSelect?.run {
            (strengthMap["defStrengthX"] ?: 0f).isAlmostEqual(
                colorState.value.xProgress
            ) && ((strengthMap["defStrengthY"] ?: 0f).isAlmostEqual(colorState.value.yProgress))
                    && sliderProgress.isAlmostEqual(colorState.value.sliderProgress)
        } ?: false
        if (isParamsDefault) {
            GaManager.instance.send("\u76f8\u673a_\u5fae\u5355\u6a21\u5f0f_\u62cd\u6444_\u8c03\u8272\u76d8_\u9ed8\u8ba4\u53c2\u6570")
        } else {
            GaManager.instance.send("\u76f8\u673a_\u5fae\u5355\u6a21\u5f0f_\u62cd\u6444_\u8c03\u8272\u76d8_\u975e\u9ed8\u8ba4\u53c2\u6570")
        }
        // "NONEaa" means no beauty preset and sends nothing. The four known ids each map to their
        // own tracker label. Any other id is reported as a personal preset through
        // Analytics.sendEvent.
        if (filterState.value.presetId != "NONEaa") {
            when (filterState.value.presetId) {
                "JING_ZHIaa" -> {
                    CameraModeTracker.trackBeautyPresetShoot("\u7cbe\u81f4")
                }

                "SOFT_GLOWaa" -> {
                    CameraModeTracker.trackBeautyPresetShoot("\u67d4\u548c")
                }

                "SCULPT_PROaa" -> {
                    CameraModeTracker.trackBeautyPresetShoot("\u7acb\u4f53")
                }

                "NATUREaa" -> {
                    CameraModeTracker.trackBeautyPresetShoot("\u81ea\u7136")
                }

                else -> {
                    Analytics.sendEvent("相机_微单模式_美颜_预设_拍摄_个人预设")
                }
            }
        }

        GaManager.instance.send("\u76f8\u673a_\u5fae\u5355\u6a21\u5f0f_\u62cd\u6444\u5b8c\u6210")
        // Mode 0 skips all flash tracking. Modes outside 1–7 still send the general flash event
        // but no mode-specific one.
        if (flashState.value.mode != 0) {
            GaManager.instance.send("\u76f8\u673a_\u5fae\u5355\u6a21\u5f0f_\u95ea\u5149\u706f_\u62cd\u6444")
            when (flashState.value.mode) {
                1 -> CameraModeTracker.trackFlashShoot("\u81ea\u52a8")
                2 -> CameraModeTracker.trackFlashShoot("\u6674\u95ea")
                3 -> CameraModeTracker.trackFlashShoot("\u6697\u95ea")
                4 -> CameraModeTracker.trackFlashShoot("\u901a\u7528")
                5 -> CameraModeTracker.trackFlashShoot("\u5e38\u4eae")
                6 -> CameraModeTracker.trackFlashShoot("\u6570\u7801\u95ea\u6674")
                7 -> CameraModeTracker.trackFlashShoot("\u6570\u7801\u95ea\u6697")
            }
            // Pairs the flash type with its power. In the when below, the first matching branch
            // wins. Power 1 is matched by direct pair equality, and powers 0, 2 and 3 are matched
            // through FlashHelper.isFlashPair. A type or power that matches no branch sends no
            // effect event.
            val pair = cameraRenderModel.cameraFlashModel.type to cameraRenderModel.cameraFlashModel.power
            when {
                FlashHelper.isFlashPair(0, FLASH_TYPE.BRIGHT, pair) -> {
                    CameraModeTracker.trackFlashEffect1("\u6674\u95ea")
                }

                pair == (FLASH_TYPE.BRIGHT to 1) -> {
                    CameraModeTracker.trackFlashEffect2("\u6674\u95ea")
                }

                FlashHelper.isFlashPair(2, FLASH_TYPE.BRIGHT, pair) -> {
                    CameraModeTracker.trackFlashEffect3("\u6674\u95ea")
                }

                FlashHelper.isFlashPair(3, FLASH_TYPE.BRIGHT, pair) -> {
                    CameraModeTracker.trackFlashEffect4("\u6674\u95ea")
                }

                FlashHelper.isFlashPair(0, FLASH_TYPE.NIGHT, pair) -> {
                    CameraModeTracker.trackFlashEffect1("\u6697\u95ea")
                }

                pair == (FLASH_TYPE.NIGHT to 1) -> {
                    CameraModeTracker.trackFlashEffect2("\u6697\u95ea")
                }

                FlashHelper.isFlashPair(2, FLASH_TYPE.NIGHT, pair) -> {
                    CameraModeTracker.trackFlashEffect3("\u6697\u95ea")
                }

                FlashHelper.isFlashPair(3, FLASH_TYPE.NIGHT, pair) -> {
                    CameraModeTracker.trackFlashEffect4("\u6697\u95ea")
                }

                FlashHelper.isFlashPair(0, FLASH_TYPE.STANDARD, pair) -> {
                    CameraModeTracker.trackFlashEffect1("\u901a\u7528")
                }

                pair == (FLASH_TYPE.STANDARD to 1) -> {
                    CameraModeTracker.trackFlashEffect2("\u901a\u7528")
                }

                FlashHelper.isFlashPair(2, FLASH_TYPE.STANDARD, pair) -> {
                    CameraModeTracker.trackFlashEffect3("\u901a\u7528")
                }

                FlashHelper.isFlashPair(3, FLASH_TYPE.STANDARD, pair) -> {
                    CameraModeTracker.trackFlashEffect4("\u901a\u7528")
                }

                FlashHelper.isFlashPair(0, FLASH_TYPE.BRIGHT_DIGITAL, pair) -> {
                    CameraModeTracker.trackFlashEffect1("\u6570\u7801\u95ea\u6674")
                }

                pair == (FLASH_TYPE.BRIGHT_DIGITAL to 1) -> {
                    CameraModeTracker.trackFlashEffect2("\u6570\u7801\u95ea\u6674")
                }

                FlashHelper.isFlashPair(2, FLASH_TYPE.BRIGHT_DIGITAL, pair) -> {
                    CameraModeTracker.trackFlashEffect3("\u6570\u7801\u95ea\u6674")
                }

                FlashHelper.isFlashPair(3, FLASH_TYPE.BRIGHT_DIGITAL, pair) -> {
                    CameraModeTracker.trackFlashEffect4("\u6570\u7801\u95ea\u6674")
                }

                FlashHelper.isFlashPair(0, FLASH_TYPE.DARK_DIGITAL, pair) -> {
                    CameraModeTracker.trackFlashEffect1("\u6570\u7801\u95ea\u6697")
                }

                pair == (FLASH_TYPE.DARK_DIGITAL to 1) -> {
                    CameraModeTracker.trackFlashEffect2("\u6570\u7801\u95ea\u6697")
                }

                FlashHelper.isFlashPair(2, FLASH_TYPE.DARK_DIGITAL, pair) -> {
                    CameraModeTracker.trackFlashEffect3("\u6570\u7801\u95ea\u6697")
                }

                FlashHelper.isFlashPair(3, FLASH_TYPE.DARK_DIGITAL, pair) -> {
                    CameraModeTracker.trackFlashEffect4("\u6570\u7801\u95ea\u6697")
                }
            }
            // Scattering is truncated with toInt() before matching, so 2.7 becomes 2 and goes to
            // the second range bucket. Buckets run from 1 to 4 only, so a scattering below 1
            // (after truncation, 0) sends no range event.
            val pair2 = cameraRenderModel.cameraFlashModel.type to cameraRenderModel.cameraFlashModel.mnGlowModel.scattering.toInt()
            when {
                pair2 == (FLASH_TYPE.BRIGHT to 1) -> {
                    CameraModeTracker.trackFlashRange1("\u6674\u95ea")
                }

                FlashHelper.isFlashPair(2, FLASH_TYPE.BRIGHT, pair2) -> {
                    CameraModeTracker.trackFlashRange2("\u6674\u95ea")
                }

                FlashHelper.isFlashPair(3, FLASH_TYPE.BRIGHT, pair2) -> {
                    CameraModeTracker.trackFlashRange3("\u6674\u95ea")
                }

                FlashHelper.isFlashPair(4, FLASH_TYPE.BRIGHT, pair2) -> {
                    CameraModeTracker.trackFlashRange4("\u6674\u95ea")
                }

                pair2 == (FLASH_TYPE.NIGHT to 1) -> {
                    CameraModeTracker.trackFlashRange1("\u6697\u95ea")
                }

                FlashHelper.isFlashPair(2, FLASH_TYPE.NIGHT, pair2) -> {
                    CameraModeTracker.trackFlashRange2("\u6697\u95ea")
                }

                FlashHelper.isFlashPair(3, FLASH_TYPE.NIGHT, pair2) -> {
                    CameraModeTracker.trackFlashRange3("\u6697\u95ea")
                }

                FlashHelper.isFlashPair(4, FLASH_TYPE.NIGHT, pair2) -> {
                    CameraModeTracker.trackFlashRange4("\u6697\u95ea")
                }

                pair2 == (FLASH_TYPE.STANDARD to 1) -> {
                    CameraModeTracker.trackFlashRange1("\u901a\u7528")
                }

                FlashHelper.isFlashPair(2, FLASH_TYPE.STANDARD, pair2) -> {
                    CameraModeTracker.trackFlashRange2("\u901a\u7528")
                }

                FlashHelper.isFlashPair(3, FLASH_TYPE.STANDARD, pair2) -> {
                    CameraModeTracker.trackFlashRange3("\u901a\u7528")
                }

                FlashHelper.isFlashPair(4, FLASH_TYPE.STANDARD, pair2) -> {
                    CameraModeTracker.trackFlashRange4("\u901a\u7528")
                }

                pair2 == (FLASH_TYPE.BRIGHT_DIGITAL to 1) -> {
                    CameraModeTracker.trackFlashRange1("\u6570\u7801\u95ea\u6674")
                }

                FlashHelper.isFlashPair(2, FLASH_TYPE.BRIGHT_DIGITAL, pair2) -> {
                    CameraModeTracker.trackFlashRange2("\u6570\u7801\u95ea\u6674")
                }

                FlashHelper.isFlashPair(3, FLASH_TYPE.BRIGHT_DIGITAL, pair2) -> {
                    CameraModeTracker.trackFlashRange3("\u6570\u7801\u95ea\u6674")
                }

                FlashHelper.isFlashPair(4, FLASH_TYPE.BRIGHT_DIGITAL, pair2) -> {
                    CameraModeTracker.trackFlashRange4("\u6570\u7801\u95ea\u6674")
                }

                pair2 == (FLASH_TYPE.DARK_DIGITAL to 1) -> {
                    CameraModeTracker.trackFlashRange1("\u6570\u7801\u95ea\u6697")
                }

                FlashHelper.isFlashPair(2, FLASH_TYPE.DARK_DIGITAL, pair2) -> {
                    CameraModeTracker.trackFlashRange2("\u6570\u7801\u95ea\u6697")
                }

                FlashHelper.isFlashPair(3, FLASH_TYPE.DARK_DIGITAL, pair2) -> {
                    CameraModeTracker.trackFlashRange3("\u6570\u7801\u95ea\u6697")
                }

                FlashHelper.isFlashPair(4, FLASH_TYPE.DARK_DIGITAL, pair2) -> {
                    CameraModeTracker.trackFlashRange4("\u6570\u7801\u95ea\u6697")
                }
            }
        }

        // Keeps only the beauty arguments whose value is not nearly zero. The keys are numeric ids
        // that are mapped to tracker labels below.
        val rednessRemove = cameraRenderModel.beautyCustomArgs.filter {
            !it.value.toFloat().nearlyEquals(0f)
        }
        // The general beauty event is sent when any custom beauty argument is non-zero, or when a
        // preset other than "NONEaa" is active with no custom arguments.
        if (rednessRemove.isEmpty() && filterState.value.presetId != "NONEaa") {
            GaManager.instance.send("\u76f8\u673a_\u5fae\u5355\u6a21\u5f0f_\u7f8e\u989c_\u62cd\u6444")
        } else if (rednessRemove.isNotEmpty()) {
            GaManager.instance.send("\u76f8\u673a_\u5fae\u5355\u6a21\u5f0f_\u7f8e\u989c_\u62cd\u6444")
        }
        if (rednessRemove.isNotEmpty()) {
            rednessRemove.forEach {
                // Keys without a branch here, such as an id not listed, are skipped silently. Each
                // non-zero listed key fires its own shape, face or feature event.
                when (it.key) {
                    102 -> CameraModeTracker.trackBeautyShapeShoot("\u7626\u8138")
                    600 -> CameraModeTracker.trackBeautyShapeShoot("\u7f29\u5934")
                    103 -> CameraModeTracker.trackBeautyShapeShoot("\u4e0b\u988c")
                    114 -> CameraModeTracker.trackBeautyShapeShoot("\u4e0b\u5ead")
                    0 -> CameraModeTracker.trackBeautyFaceShoot("\u5300\u80a4")
                    14 -> CameraModeTracker.trackBeautyFaceShoot("\u80a4\u8272")
                    5 -> CameraModeTracker.trackBeautyFaceShoot("\u795b\u75d8")
                    3 -> CameraModeTracker.trackBeautyFaceShoot("\u795b\u6cd5\u4ee4\u7eb9")
                    900 -> CameraModeTracker.trackBeautyFaceShoot("\u9762\u90e8\u4e30\u76c8")
                    700 -> CameraModeTracker.trackBeautyFaceShoot("\u4e94\u5b98\u7acb\u4f53")
                    203 -> CameraModeTracker.trackBeautyFeatureShoot("\u7a84\u9f3b")
                    201 -> CameraModeTracker.trackBeautyFeatureShoot("\u9f3b\u7ffc")
                    407 -> CameraModeTracker.trackBeautyFeatureShoot("\u77b3\u5b54")
                    412 -> CameraModeTracker.trackBeautyFeatureShoot("\u773c\u90e8\u63d0\u808c")
                    11 -> CameraModeTracker.trackBeautyFeatureShoot("\u4eae\u5507")
                    18 -> CameraModeTracker.trackBeautyFeatureShoot("\u4eae\u773c")
                }
            }
        }

        val selectCameraId = selectionState.value.selectCameraId
        var jumpPay = false

        // Only captures that use a VIP effect without VIP rights reach the gating. Others go
        // straight to the save with jumpPay false.
        if (canTake) {
            // Without burst frames, gating uses per-camera free tries from DslrFreeTryManager. A
            // null remaining count is treated as 0.
            if (!hasBurstFrames()) {
                // No free tries left for this camera: show the VIP resource preview instead of saving
                if (cameraRenderModel.hasSpecialEffects() || (DslrFreeTryManager.getRemainingFreeTries(
                        selectCameraId
                    ) ?: 0) <= 0
                ) {
                    // The preview state gets the media, the render model and the thumbnail
                    // resources. The save launch below is never reached on this path, because the
                    // block returns.
                    CameraViewModel.updateState(vipState) {
                        CameraVipResourcePreviewState.create(true, cameraMediaBean, null, null, cameraRenderModel, resourcePair)
                    }
                    CameraViewModel.updateState(flashSupportState) {
                        CameraEventInterceptViewState(false)
                    }
                    CameraViewModel.updateState(beautyPanelState) {
                        it.copy(recordingLivePhoto = false)
                    }
                    this.eventChannel.emit(thumbEvent)
                    // Flipping the boolean always gives a state that differs from the previous
                    // one. A StateFlow skips values equal to its current one, so a plain copy
                    // would not notify collectors.
                    selectionState.update { it.copy(forceRefresh = !selectionState.value.forceRefresh) }
                    return
                }
                // Reached when tries remain. As an example, with 1 remaining try: the media is
                // marked VIP, one try is consumed, the count becomes 0, and the purchase page
                // opens. The save still proceeds, with jumpPay set to true.
                cameraMediaBean.isVipWhenTake = true
                DslrFreeTryManager.consumeFreeTry(selectCameraId)
                selectionState.update { it.copy(forceRefresh = !selectionState.value.forceRefresh) }
                if ((DslrFreeTryManager.getRemainingFreeTries(selectCameraId) ?: 0) == 0) {
                    handleEvent(CameraIntent.JumpToPurchasePage())
                    jumpPay = true
                }
            } else {
                // With burst frames, the generic free trial is consumed instead of the per-camera
                // one. The purchase page opens once getBurstCount() reports 0.
                consumeFreeTrial()
                cameraMediaBean.isVipWhenTake = true
                if (getBurstCount() == 0) {
                    handleEvent(CameraIntent.JumpToPurchasePage())
                    jumpPay = true
                }
            }
        }
        // The save runs through CoroutineLauncher on Dispatchers.Default, using the scope from
        // DeviceUtils.viewModelScope. It receives jumpPay, which is true only when this call has
        // just opened the purchase page.
        CoroutineLauncher.launch(DeviceUtils.viewModelScope(this), Dispatchers.Default) { SaveCaptureMediaSuspend(cameraMediaBean, jumpPay, this@captureAndSave).execute() }
        SmoothPlus.logMessage("Live", "name", "\u76f8\u673a_\u5fae\u5355\u6a21\u5f0f_\u62cd\u6444\u6210\u529f_", "Live", "action")
        trackCaptureAction()

        return
    }
    // Error path for a null or too-short capture. It shows the retry overlay, then performs the
    // same reset as the VIP-preview path: flash interception off, live-photo recording flag
    // cleared, capture-ended event emitted and forceRefresh toggled.
    CameraViewModel.updateState(errorOverlayState) {
        CameraErrorOverlayViewState(true, R.string.camera_error_take_picture_retry)
    }
    CameraViewModel.updateState(flashSupportState) {
        CameraEventInterceptViewState(false)
    }
    CameraViewModel.updateState(beautyPanelState) {
        it.copy(recordingLivePhoto = false)
    }
    this.eventChannel.emit(thumbEvent)
    selectionState.update { it.copy(forceRefresh = !selectionState.value.forceRefresh) }
}
