/*
 * Turns each emitted DSLRBottomMenuState into visibility, selection and image updates on the
 * fragment's binding. It reapplies the whole state on every emit rather than comparing with the
 * previous one. A shared buttons-visible flag, derived from full display and recording, combines
 * with shoot mode, live-photo recording and benefit or "vip" checks. Images load through Glide or
 * setImageResource, and the "new" badges read click counters from SpHelper.mmkv.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu

import android.util.Log
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBottomMenuState
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import app.entitlement.PayRecordManager
import kotlinx.coroutines.flow.FlowCollector
import geometry2.setVisibleOrGone
import geometry2.setVisibleOrInvisible
import geometry2.updateSelected

/**
 * Renders [DSLRBottomMenuState] onto the bottom menu views.
 * Implements [FlowCollector] so that the flow can emit directly to it.
 */
class BottomMenuStateRenderer(
    private val fragment: DslrBottomAreaFragment
) : FlowCollector<DSLRBottomMenuState> {

    override suspend fun emit(value: DSLRBottomMenuState) {
        val curCameraShootMode = value.cameraShootMode
        val isRecording = value.isRecording
        val isShowFullDisplay = value.showFullDisplay
        val isMediaOpRunning = value.showAlbumLoading
        val cameraIconPath = value.cameraIconPath
        val useShutterStyle = value.useShutterStyle
        val freeTryCounts = value.freeTryCounts

        // Buttons hide in full display and while recording, so a state with recording true hides
        // back, mode switch and album panel together.
        val isBtnsVisible = !isShowFullDisplay && !isRecording
        // Shoot mode 0 is photo, 1 is video
        val isPhotoMode = curCameraShootMode == 0
        val isVideoMode = curCameraShootMode == 1

        Log.e("TAG", "refreshBottomMenuState: $isRecording")
        fragment.binding.apply {
            ivBack.isVisible = isBtnsVisible
            // The VIP icon needs visible buttons, no active camera benefit and no valid "vip"
            // item, all three at once.
            ivVipIcon.isVisible = isBtnsVisible && !NewUserBenefitManager.isCameraBenefitActive() && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")

            llCameraModeSwitch.isVisible = isBtnsVisible
            clAlbumPanel.isVisible = isBtnsVisible
            ivVideoCaptureLoading.isVisible = isBtnsVisible && isMediaOpRunning
            ivVideoCapture.isVisible = isRecording

            val isRecordingLivePhoto = value.recordingLivePhoto
            // A mode other than 0 or 1 leaves both shoot buttons hidden; during live-photo
            // recording the loading button replaces ivShoot.
            ivShoot.isVisible = isPhotoMode && !isRecordingLivePhoto
            vLiveLoadingBtn.isVisible = isRecordingLivePhoto
            ivShootVideo.isVisible = isVideoMode
            ivShutterStyle.isVisible = !isRecording && useShutterStyle && !isRecordingLivePhoto

            ivCamera.isVisible = !isRecording
            clModeSwitch.setVisibleOrGone(!isRecording)

            // This reads the visibility set just above, so the selector is only chosen when the
            // icon shows; video mode gets dv_off, any other mode dv_on.
            if (ivShutterStyle.isVisible) {
                ivShutterStyle.setImageResource(
                    if (isVideoMode) R.drawable.selector_selfie_mode_dv_off
                    else R.drawable.selector_selfie_mode_dv_on
                )
            }

            ivShootVideo.isSelected = isRecording
            Glide.with(ivCamera.context)
                .load(cameraIconPath)
                .into(ivCamera)

            // Both shoot images are reassigned on every emit, so the VIP or plain pair always
            // follows the current flag.
            if (value.isUseVipIcon) {
                Glide.with(ivShoot.context)
                    .load(R.drawable.icon_camera_vip)
                    .into(ivShoot)

                ivShootVideo.setImageResource(R.drawable.selector_camera_record_vip)
            } else {
                ivShootVideo.setImageResource(R.drawable.selector_camera_record)
                Glide.with(ivShoot.context)
                    .load(R.drawable.btn_cutout_original_shoot)
                    .into(ivShoot)
            }

            // The badge needs isInitialized false, no recording and a positive count; with a count
            // of 0 it is hidden but its text still becomes "0".
            clCounts.setVisibleOrInvisible(!fragment.isInitialized && !isRecording && freeTryCounts > 0)
            tvCounts.text = freeTryCounts.toString()

            // A missing key reads as 3, so each badge shows until its stored count drops to 0 or
            // below, and never in full display.
            tvNew.setVisibleOrInvisible(SpHelper.mmkv.getInt("SP_KEY_DSLR_BOTTOM_TAB_CLICK_TIMES", 3) > 0 && !isShowFullDisplay)
            tvPortraitNew.setVisibleOrInvisible(SpHelper.mmkv.getInt("SP_KEY_PORTRAIT_BOTTOM_TAB_CLICK_TIMES", 3) > 0 && !isShowFullDisplay)

            // Any mode other than 0 selects the video tab.
            rlCameraMode.updateSelected(isPhotoMode)
            rlVideoMode.updateSelected(!isPhotoMode)
        }
    }
}
