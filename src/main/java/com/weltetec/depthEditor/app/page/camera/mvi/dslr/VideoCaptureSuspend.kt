/*
 * Finishes a video recording. It clears the capture and recording flags, rejects missing media or
 * media with a duration under 1 by showing an error overlay, and otherwise decides whether the
 * clip needs an entitlement. Saving starts on Dispatchers.Default through CameraCaptureSaveSuspend
 * before any trial is spent. For gated clips, a burst trial or per-camera free try is then
 * consumed, or the VIP preview is shown and the function returns. Otherwise
 * SaveCaptureMediaSuspend runs with the jump flag, followed by logging and capture tracking.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import androidx.lifecycle.viewModelScope
import analytics.SmoothPlus
import app.dslr.render.DslrCameraRenderModel
import app.dslr.render.hasNonZeroBeautyArgs
import app.dslr.render.isLightFlashType
import app.dslr.render.isVipCamera
import app.entitlement.PayRecordManager
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.manager.DslrFreeTryManager
import com.weltetec.depthEditor.app.page.camera.mvi.CameraErrorOverlayViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraVipResourcePreviewState
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal suspend fun DslrCameraViewModel.videoCaptureSuspend(
    cameraMedia: CameraMediaBean?,
    cameraRenderModel: DslrCameraRenderModel,
) {
    isCapturing = false
    CameraViewModel.updateState(beautyPanelState) {
        it.copy(isRecording = false)
    }
    // A duration of 0 counts as an empty clip. The recording flag was already cleared above, so
    // the panel leaves recording mode either way.
    if (cameraMedia == null || cameraMedia.videoDuration < 1) {
        CameraViewModel.updateState(errorOverlayState) {
            CameraErrorOverlayViewState(show = true, textResId = R.string.beauty_edit_fun_latest_snap_video_empty)
        }
        return
    }
    var needRetake = false
    // For video, gating combines non-zero beauty args, a light-flash type and a VIP camera, unlike
    // the single effect check used for photos.
    val isCameraBeautyWithEffect = hasNonZeroBeautyArgs(cameraRenderModel.beautyCustomArgs)
            || isLightFlashType(cameraRenderModel.cameraFlashModel)
            || cameraRenderModel.isVipCamera()
    if (isCameraBeautyWithEffect) {
        if (!(NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip"))) {
            needRetake = true
        }
    }
    val kv: MMKV = MMKV.mmkvWithID("SP_NAME_CAMERA_AREA")
    // Built once, so the same list goes to both the save task and the VIP preview.
    val vipPreviewList = buildThumbnailItems(cameraRenderModel)

    // lastMedia is set and the album loading indicator is shown before any entitlement decision is
    // made.
    lastMedia = cameraMedia
    CameraViewModel.updateState(beautyPanelState) {
        it.copy(showAlbumLoading = true)
    }

    // This save task gets needRetake rather than the later trial result, and it runs at the same
    // time as the checks below.
    viewModelScope.launch(Dispatchers.Default) {
        CameraCaptureSaveSuspend(this@videoCaptureSuspend, cameraMedia, needRetake, vipPreviewList).execute()
    }
    var shouldJumpPage = false
    if (needRetake) {
        val selectCamId = selectionState.value.selectCameraId
        if (hasBurstFrames()) {
            consumeFreeTrial()
            cameraMedia.isVipWhenTake = true
            if (getBurstCount() == 0) {
                handleEvent(CameraIntent.JumpToPurchasePage())
                shouldJumpPage = true
            }
        } else {
            // This local shadows the outer flag and leaves out isVipCamera. A VIP camera with no
            // beauty args and no light flash therefore falls through to the per-camera free-try
            // count.
            val isCameraBeautyWithEffect = hasNonZeroBeautyArgs(cameraRenderModel.beautyCustomArgs)
                    || isLightFlashType(cameraRenderModel.cameraFlashModel)

            val currentTryCount = if (isCameraBeautyWithEffect) {
                null
            } else {
                DslrFreeTryManager.getRemainingFreeTries(selectCamId)
            }
            // With no tries left, the VIP preview gets no EXIF or bytes, only the media and render
            // model. Selection is refreshed, and the function returns before
            // SaveCaptureMediaSuspend, logging and tracking.
            if (currentTryCount == null || currentTryCount <= 0) {
                CameraViewModel.updateState(vipState) {
                    CameraVipResourcePreviewState.create(
                        show = true,
                        cameraMediaBean = cameraMedia,
                        exif = null,
                        bytes = null,
                        cameraRenderModel = cameraRenderModel,
                        vipResourcePair = vipPreviewList,
                    )
                }
                selectionState.update {
                    it.copy(forceRefresh = !selectionState.value.forceRefresh)
                }
                return
            }
            cameraMedia.isVipWhenTake = true
            DslrFreeTryManager.consumeFreeTry(selectCamId)
            selectionState.update {
                it.copy(forceRefresh = !selectionState.value.forceRefresh)
            }
            val afterTryCount = DslrFreeTryManager.getRemainingFreeTries(selectCamId)
            // Example: 1 try before the consume reads 0 after it, so the purchase page opens and
            // shouldJumpPage is set.
            if (afterTryCount == null || afterTryCount == 0) {
                handleEvent(CameraIntent.JumpToPurchasePage())
                shouldJumpPage = true
            }
        }
    }
    // Reached for ungated clips, after a burst trial, or after a spent free try. shouldJumpPage is
    // false unless the purchase page was opened.
    viewModelScope.launch(Dispatchers.Default) {
        SaveCaptureMediaSuspend(cameraMedia, shouldJumpPage, this@videoCaptureSuspend).execute()
    }
    // Logged only for clips that got past the checks above.
    SmoothPlus.logMessage(
        "视频",
        "name", "相机_微单模式_拍摄成功_",
        "视频", "action"
    )
    trackCaptureAction()
}
