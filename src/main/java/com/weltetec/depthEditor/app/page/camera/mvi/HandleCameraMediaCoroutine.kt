/*
 * Handles a finished video capture. It first clears the processing flags. Invalid media gives an
 * error overlay. Otherwise it records the media, starts saving it in the background, and then
 * shows either a filter purchase preview, a one-time watermark tip, or the loaded media with audio
 * monitoring.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.R
import com.tencent.mmkv.MMKV
import coroutine.CoroutineLauncher
import app.entitlement.VipChecker
import kotlinx.coroutines.Dispatchers
import lifecycle.ViewModelScopes
import app.dslr.render.CameraRenderModel
import util.MessageHelper
import kotlin.math.max

class HandleCameraMediaCoroutine(
    private val viewModel: CameraViewModel2,
    private val cameraMediaBean: CameraMediaBean?,
    private val cameraRenderModel: CameraRenderModel
) {
    suspend operator fun invoke() {
        // The flags are reset before any check, so the processing indicator clears even when the
        // method returns early on an error.
        viewModel.isHandlingMedia = false
        viewModel.updateBottomMenuState {
            copy(isProcessing = false)
        }

        // A null bean or a duration below 1 shows the capture error overlay and stops here, so
        // nothing is saved.
        if (cameraMediaBean == null || cameraMediaBean.videoDuration < 1) {
            PCameraViewModel.updateState(viewModel.errorToastState) {
                CameraErrorOverlayViewState(true, R.string.cc_media_video_capture_error)
            }
            return
        }

        val curCameraFilter = cameraRenderModel.cameraFilterModel
        // True for a user without VIP unless the filter check passes, beauty mode is 0 and flash
        // is unavailable. For example, a non-VIP user with beauty mode 1 gets the dialog.
        val showFilterPurchaseDialog = !(VipChecker.VipCheckerHolder.INSTANCE.isFilterVip(
            curCameraFilter.filterId
        ) && cameraRenderModel.beautyMode == 0
                && !PCameraViewModel.isFlashAvailable(cameraRenderModel.cameraFlashModel))
                && !VipChecker.VipCheckerHolder.INSTANCE.hasVip()

        val sp = MMKV.mmkvWithID("SP_NAME_CAMERA_AREA")
        val infoList = viewModel.buildBadgeList(cameraRenderModel)
        viewModel.lastMediaBean = cameraMediaBean
        viewModel.updateBottomMenuState {
            UpdateBottomMenuStateReset()
        }

        // The save is launched before either dialog branch and runs whichever branch follows; it
        // receives the purchase flag and the badge list.
        CoroutineLauncher.launch(
            ViewModelScopes.scopeOf(viewModel),
            Dispatchers.a,
            SaveVideoCaptureCoroutine(
                viewModel,
                cameraMediaBean,
                showFilterPurchaseDialog,
                infoList
            )
        )

        // This branch returns early, so the watermark tip and loadMediaBean are skipped.
        if (showFilterPurchaseDialog) {
            PCameraViewModel.updateState(viewModel.resourcePairState) {
                CameraVipResourcePreviewState.create(
                    true,
                    cameraMediaBean,
                    null,
                    null,
                    cameraRenderModel,
                    infoList
                )
            }

            viewModel.startVideoSave()

            return
        }

        // The tip needs the config enabled, no earlier showing, and a longer side below 3840. For
        // example, 3840x2160 media skips it.
        if (MessageHelper.isConfigEnabled()
            && !sp.getBoolean("SP_KEY_SHOW_VIDEO_WATERMARK_TIP_DIALOG", false)
            && max(cameraMediaBean.width, cameraMediaBean.height) < 3840
        ) {
            // The watermark tip is shown only once
            sp.putBoolean("SP_KEY_SHOW_VIDEO_WATERMARK_TIP_DIALOG", true)
            // The flag is stored before the tip state is set, so a later capture will not show the
            // tip again.
            sp.apply()

            PCameraViewModel.updateState(viewModel.countdownState) {
                CameraVideoWatermarkPreviewState(true, true, cameraMediaBean)
            }

            return
        }

        // Reached only when neither the purchase preview nor the watermark tip was shown.
        viewModel.loadMediaBean(cameraMediaBean)
        PCameraViewModel.updateState(viewModel.beautyState) {
            copy(openAudioMonitor = true)
        }
    }
}
