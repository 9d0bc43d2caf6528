/*
 * Handles the result of a camera capture. A null media bean, or one whose videoDuration is below
 * 1, ends the shot with the shoot error overlay. A valid bean instead decides whether the VIP
 * resource preview must be shown, builds the badge list, stores the media in lastMediaBean and,
 * when flash is on, sends flash analytics for mode, power and glow scattering. It then either
 * shows the preview and finishes shooting, or saves the media on a background coroutine. Every
 * update goes through the view model's state holders and dispatchEvent, and isCapturing is cleared
 * before either outcome.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import android.util.Pair
import androidx.lifecycle.viewModelScope
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import app.entitlement.ProFeatureChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dslr.render.CameraRenderModel
import tracking.FlashLightTracker
import util.FlashHelper

/**
 * Runs as an extension on CameraViewModel2, so it reads and writes that view model's state holders
 * directly; cameraRenderModel supplies the filter, recipe, preset, distortion and flash settings
 * checked for the preview.
 */
suspend fun CameraViewModel2.cameraShot(cameraMediaBean: CameraMediaBean?, cameraRenderModel: CameraRenderModel) {
    // Cleared first so the failure return below also leaves capture mode.
    isCapturing = false
    // Either case counts as a failed shot: a bean with videoDuration 0 takes this branch just as a
    // null one does.
    if (cameraMediaBean == null || cameraMediaBean.videoDuration < 1L) {
        // The error path shows the overlay, drops the flash intercept, reapplies the bottom menu
        // state and ends live loading, the same steps the preview path repeats before
        // finishShooting.
        errorOverlayState.updateState {
            CameraErrorOverlayViewState(true, R.string.shoot_error)
        }
        flashSupportState.updateState {
            CameraEventInterceptViewState(false)
        }
        // copy() with no arguments sets the bottom menu state again with the same values.
        updateBottomMenuState {
            copy()
        }
        dispatchEvent(CameraBottomMenuEvent.LiveLoadingEndedEvent)
        return
    }
    // The VIP checker's shared instance is used through the ProFeatureChecker interface for all
    // entitlement checks below.
    val proFeatureChecker: ProFeatureChecker = app.entitlement.VipChecker.VipCheckerHolder.INSTANCE
    // Shots using only free resources skip the preview; otherwise it is shown to non-VIP users.
    var shouldShowVipResourcePreview =
        !(proFeatureChecker.canUseTuneFilter(cameraRenderModel.cameraFilterModel.filterId) &&
                proFeatureChecker.canUseCameraRecipe(cameraRenderModel.presetRenderModel.renderRecipeId) &&
                proFeatureChecker.canUseBraviNor(cameraRenderModel.presetRenderModel.renderPresetId) &&
                (cameraRenderModel.distortionMode == 0 && !isFlashModelUsable(
                    cameraRenderModel.cameraFlashModel
                ) && !isInBurstMode()))
    // The flag starts true if any single check fails, for example canUseTuneFilter returning
    // false, a non-zero distortionMode, a usable flash model or burst mode; a user with VIP then
    // has it cleared here, so only non-VIP users reach the preview branch.
    if (shouldShowVipResourcePreview && proFeatureChecker.hasVip()) {
        shouldShowVipResourcePreview = false
    }
    // buildBadgeList returns a list of Pair(asset path, label) that is later handed to the preview
    // state.
    val resourcePair = buildBadgeList(cameraRenderModel)
    // remove matches by equality on both members, so the smart default badge is dropped only when
    // its asset path and its localized label match exactly; the label is read from the activity
    // held by activityRef, which must still be present.
    resourcePair.remove(
        Pair(
            "file:///android_asset/camera_res/thumb/shot_icon_smart_default.webp",
            activityRef.get()!!.getString(R.string.cam_smart_default)
        )
    )
    // Stored only on the success path; the early return keeps the previous value.
    lastMediaBean = cameraMediaBean
    // The mode comes from the flashState holder, while power and scattering below are read from
    // cameraParams.cameraFlashModel, not from cameraRenderModel.
    val flashState = this.flashState.value
    val flashMode = flashState.flashMode
    // Mode 0 skips all flash analytics.
    if (flashMode != 0) {
        // Sent once per flash shot before the mode, power and range events.
        FlashLightTracker.INSTANCE.startFlashCapture("相机_拍照_闪光灯_拍摄")
        // Modes 1 to 7 each send their own label; any other non-zero mode sends only the start
        // event.
        when (flashMode) {
            1 -> FlashLightTracker.INSTANCE.shootFlash("自动")
            2 -> FlashLightTracker.INSTANCE.shootFlash("晴闪")
            3 -> FlashLightTracker.INSTANCE.shootFlash("暗闪")
            4 -> FlashLightTracker.INSTANCE.shootFlash("通用")
            5 -> FlashLightTracker.INSTANCE.shootFlash("常亮")
            6 -> FlashLightTracker.INSTANCE.shootFlash("数码闪晴")
            7 -> FlashLightTracker.INSTANCE.shootFlash("数码闪暗")
        }
        val model = cameraParams.cameraFlashModel
        // Track the flash power level (0..3) per flash type.
        val pair = model.type to model.power
        // The first matching branch wins, so at most one power event is sent; the event number is
        // the level plus one, for example a NIGHT model matching level 2 sends shootFlashEffect3
        // with the NIGHT label, and a type or power with no branch sends nothing.
        when {
            FlashHelper.isFlashPair(
                0,
                FLASH_TYPE.BRIGHT,
                pair
            ) -> {
                FlashLightTracker.INSTANCE.shootFlashEffect1("晴闪")
            }
            FlashHelper.isFlashPair(
                1,
                FLASH_TYPE.BRIGHT,
                pair
            ) -> {
                FlashLightTracker.INSTANCE.shootFlashEffect2("晴闪")
            }
            FlashHelper.isFlashPair(
                2,
                FLASH_TYPE.BRIGHT,
                pair
            ) -> {
                FlashLightTracker.INSTANCE.shootFlashEffect3("晴闪")
            }
            FlashHelper.isFlashPair(
                3,
                FLASH_TYPE.BRIGHT,
                pair
            ) -> {
                FlashLightTracker.INSTANCE.shootFlashEffect4("晴闪")
            }
            FlashHelper.isFlashPair(
                0,
                FLASH_TYPE.NIGHT,
                pair
            ) -> {
                FlashLightTracker.INSTANCE.shootFlashEffect1("暗闪")
            }
            FlashHelper.isFlashPair(
                1,
                FLASH_TYPE.NIGHT,
                pair
            ) -> {
                FlashLightTracker.INSTANCE.shootFlashEffect2("暗闪")
            }
            FlashHelper.isFlashPair(
                2,
                FLASH_TYPE.NIGHT,
                pair
            ) -> {
                FlashLightTracker.INSTANCE.shootFlashEffect3("暗闪")
            }
            FlashHelper.isFlashPair(
                3,
                FLASH_TYPE.NIGHT,
                pair
            ) -> {
                FlashLightTracker.INSTANCE.shootFlashEffect4("暗闪")
            }
            FlashHelper.isFlashPair(
                0,
                FLASH_TYPE.STANDARD,
                pair
            ) -> {
                FlashLightTracker.INSTANCE.shootFlashEffect1("通用")
            }
            FlashHelper.isFlashPair(
                1,
                FLASH_TYPE.STANDARD,
                pair
            ) -> {
                FlashLightTracker.INSTANCE.shootFlashEffect2("通用")
            }
            FlashHelper.isFlashPair(
                2,
                FLASH_TYPE.STANDARD,
                pair
            ) -> {
                FlashLightTracker.INSTANCE.shootFlashEffect3("通用")
            }
            FlashHelper.isFlashPair(
                3,
                FLASH_TYPE.STANDARD,
                pair
            ) -> {
                FlashLightTracker.INSTANCE.shootFlashEffect4("通用")
            }
            FlashHelper.isFlashPair(
                0,
                FLASH_TYPE.BRIGHT_DIGITAL,
                pair
            ) -> {
                FlashLightTracker.INSTANCE.shootFlashEffect1("数码闪晴")
            }
            FlashHelper.isFlashPair(
                1,
                FLASH_TYPE.BRIGHT_DIGITAL,
                pair
            ) -> {
                FlashLightTracker.INSTANCE.shootFlashEffect2("数码闪晴")
            }
            FlashHelper.isFlashPair(
                2,
                FLASH_TYPE.BRIGHT_DIGITAL,
                pair
            ) -> {
                FlashLightTracker.INSTANCE.shootFlashEffect3("数码闪晴")
            }
            FlashHelper.isFlashPair(
                3,
                FLASH_TYPE.BRIGHT_DIGITAL,
                pair
            ) -> {
                FlashLightTracker.INSTANCE.shootFlashEffect4("数码闪晴")
            }
            FlashHelper.isFlashPair(
                0,
                FLASH_TYPE.DARK_DIGITAL,
                pair
            ) -> {
                FlashLightTracker.INSTANCE.shootFlashEffect1("数码闪暗")
            }
            FlashHelper.isFlashPair(
                1,
                FLASH_TYPE.DARK_DIGITAL,
                pair
            ) -> {
                FlashLightTracker.INSTANCE.shootFlashEffect2("数码闪暗")
            }
            FlashHelper.isFlashPair(
                2,
                FLASH_TYPE.DARK_DIGITAL,
                pair
            ) -> {
                FlashLightTracker.INSTANCE.shootFlashEffect3("数码闪暗")
            }
            FlashHelper.isFlashPair(
                3,
                FLASH_TYPE.DARK_DIGITAL,
                pair
            ) -> {
                FlashLightTracker.INSTANCE.shootFlashEffect4("数码闪暗")
            }
        }
        // Track the glow scattering range (1..4) per flash type.
        val mpair = model.type to model.mnGlowModel.scattering.toInt()
        // scattering is truncated by toInt(), so 2.7 is treated as 2 and sends shootFlashRange2;
        // here the event number equals the level, the first match wins, and levels outside 1 to 4
        // have no branch and send no range event.
        when {
            FlashHelper.isFlashPair(
                1,
                FLASH_TYPE.BRIGHT,
                mpair
            ) -> {
                FlashLightTracker.INSTANCE.shootFlashRange1("晴闪")
            }
            FlashHelper.isFlashPair(
                2,
                FLASH_TYPE.BRIGHT,
                mpair
            ) -> {
                FlashLightTracker.INSTANCE.shootFlashRange2("晴闪")
            }
            FlashHelper.isFlashPair(
                3,
                FLASH_TYPE.BRIGHT,
                mpair
            ) -> {
                FlashLightTracker.INSTANCE.shootFlashRange3("晴闪")
            }
            FlashHelper.isFlashPair(
                4,
                FLASH_TYPE.BRIGHT,
                mpair
            ) -> {
                FlashLightTracker.INSTANCE.shootFlashRange4("晴闪")
            }
            FlashHelper.isFlashPair(
                1,
                FLASH_TYPE.NIGHT,
                mpair
            ) -> {
                FlashLightTracker.INSTANCE.shootFlashRange1("暗闪")
            }
            FlashHelper.isFlashPair(
                2,
                FLASH_TYPE.NIGHT,
                mpair
            ) -> {
                FlashLightTracker.INSTANCE.shootFlashRange2("暗闪")
            }
            FlashHelper.isFlashPair(
                3,
                FLASH_TYPE.NIGHT,
                mpair
            ) -> {
                FlashLightTracker.INSTANCE.shootFlashRange3("暗闪")
            }
            FlashHelper.isFlashPair(
                4,
                FLASH_TYPE.NIGHT,
                mpair
            ) -> {
                FlashLightTracker.INSTANCE.shootFlashRange4("暗闪")
            }
            FlashHelper.isFlashPair(
                1,
                FLASH_TYPE.STANDARD,
                mpair
            ) -> {
                FlashLightTracker.INSTANCE.shootFlashRange1("通用")
            }
            FlashHelper.isFlashPair(
                2,
                FLASH_TYPE.STANDARD,
                mpair
            ) -> {
                FlashLightTracker.INSTANCE.shootFlashRange2("通用")
            }
            FlashHelper.isFlashPair(
                3,
                FLASH_TYPE.STANDARD,
                mpair
            ) -> {
                FlashLightTracker.INSTANCE.shootFlashRange3("通用")
            }
            FlashHelper.isFlashPair(
                4,
                FLASH_TYPE.STANDARD,
                mpair
            ) -> {
                FlashLightTracker.INSTANCE.shootFlashRange4("通用")
            }
            FlashHelper.isFlashPair(
                1,
                FLASH_TYPE.BRIGHT_DIGITAL,
                mpair
            ) -> {
                FlashLightTracker.INSTANCE.shootFlashRange1("数码闪晴")
            }
            FlashHelper.isFlashPair(
                2,
                FLASH_TYPE.BRIGHT_DIGITAL,
                mpair
            ) -> {
                FlashLightTracker.INSTANCE.shootFlashRange2("数码闪晴")
            }
            FlashHelper.isFlashPair(
                3,
                FLASH_TYPE.BRIGHT_DIGITAL,
                mpair
            ) -> {
                FlashLightTracker.INSTANCE.shootFlashRange3("数码闪晴")
            }
            FlashHelper.isFlashPair(
                4,
                FLASH_TYPE.BRIGHT_DIGITAL,
                mpair
            ) -> {
                FlashLightTracker.INSTANCE.shootFlashRange4("数码闪晴")
            }
            FlashHelper.isFlashPair(
                1,
                FLASH_TYPE.DARK_DIGITAL,
                mpair
            ) -> {
                FlashLightTracker.INSTANCE.shootFlashRange1("数码闪暗")
            }
            FlashHelper.isFlashPair(
                2,
                FLASH_TYPE.DARK_DIGITAL,
                mpair
            ) -> {
                FlashLightTracker.INSTANCE.shootFlashRange2("数码闪暗")
            }
            FlashHelper.isFlashPair(
                3,
                FLASH_TYPE.DARK_DIGITAL,
                mpair
            ) -> {
                FlashLightTracker.INSTANCE.shootFlashRange3("数码闪暗")
            }
            FlashHelper.isFlashPair(
                4,
                FLASH_TYPE.DARK_DIGITAL,
                mpair
            ) -> {
                FlashLightTracker.INSTANCE.shootFlashRange4("数码闪暗")
            }
        }
    }
    // Preview path: the media, the render model and the badge list go into the VIP preview state
    // with the two middle arguments null, and the save below is not started.
    if (shouldShowVipResourcePreview) {
        vipState.updateState {
            CameraVipResourcePreviewState.create(true, cameraMediaBean, null, null, cameraRenderModel, resourcePair)
        }
        flashSupportState.updateState {
            CameraEventInterceptViewState(false)
        }
        updateBottomMenuState {
            copy()
        }
        dispatchEvent(CameraBottomMenuEvent.LiveLoadingEndedEvent)
        // Only this branch calls finishShooting in this function.
        finishShooting()
    } else {
        // Saving runs on Dispatchers.Default inside viewModelScope, so cameraShot returns without
        // waiting and the save is cancelled if the view model is cleared.
        viewModelScope.launch(Dispatchers.Default) {
            saveCaptureMediaCoroutine(cameraMediaBean)
        }
    }
}
