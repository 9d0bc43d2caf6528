/*
 * Turns each emitted top-menu view state into the camera fragment's top bar. It first picks one of
 * three layouts from the shoot mode: photo, video, or the live layout. The live layout has a
 * reduced variant that is chosen by a CommonUtils device check below API 28. Each layout sets
 * visibility, flash enablement and constraint horizontal bias for the flash, resolution, live,
 * size and front/rear controls, and the method then toggles the panel containers and the recording
 * timer. Every view is reached through the fragment's binding, so values must arrive while that
 * binding exists and on the Android main thread. The fragment's animationRunning flag is shared
 * state that keeps the record-dot animation from being started twice or cancelled while idle.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top

import android.content.Context
import android.os.Build
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.context.AppInfo
import app.util3.CommonUtils
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopMenuViewState
import com.weltetec.depthEditor.databinding.FragmentCameraTopMenuBinding
import kotlinx.coroutines.flow.FlowCollector

/**
 * The type parameter is not checked. emit casts each value to CameraTopMenuViewState, so a flow of
 * any other element type throws ClassCastException on its first emission.
 */
class TopMenuStateCollector<T>(private val fragment: CameraTopMenuFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        var state: CameraTopMenuViewState = value as CameraTopMenuViewState
        // Shoot mode 1 is photo, 2 is video, anything else falls through to the live layout
        val isPhotoMode = state.cameraShootMode == 1
        val isVideoMode = state.cameraShootMode == 2
        val isRecording: Boolean = state.isRecording
        val isPresetShow: Boolean = state.showPresetPanel
        val isFullImageShow: Boolean = state.showFullDisplay
        val isFilterShow: Boolean = state.showFilterPanel
        // The top menu hides when any overlay (filter, full display or preset) is open, or during
        // continuous shooting or recording. For example, recording with no overlay open gives
        // false here but true for showAIStab, so flContainer3 stays visible while the other
        // containers go.
        val showTopMenu =
            !isFilterShow && !isFullImageShow && !isPresetShow && !state.isContinuousShooting && !isRecording
        val showAIStab =
            !isFilterShow && !isFullImageShow && !isPresetShow
        // Each branch sets every bias it depends on, because layout params stay on the views
        // between emissions. A skipped assignment would keep the position left by the previous
        // mode.
        if (isPhotoMode) {
            fragment.binding.ivLive.setVisibility(View.GONE)
            fragment.binding.tvResolution.setVisibility(View.VISIBLE)
            fragment.binding.ivFlash.setVisibility(View.VISIBLE)
            var paramsFrontRear: ConstraintLayout.LayoutParams =
                fragment.binding.ivFrontRear.getLayoutParams() as ConstraintLayout.LayoutParams
            // Bias is the fraction of free horizontal space between the view's constraints, where
            // 0 is the start edge and 1 is the end. So 0.735f puts the front/rear toggle about
            // three quarters of the way across.
            paramsFrontRear.horizontalBias = 0.735f
            fragment.binding.ivFrontRear.setLayoutParams(paramsFrontRear)
            var paramsRes: ConstraintLayout.LayoutParams =
                fragment.binding.tvResolution.getLayoutParams() as ConstraintLayout.LayoutParams
            paramsRes.horizontalBias = 0.278f
            fragment.binding.tvResolution.setLayoutParams(paramsRes)
            var paramsWaterMark: ConstraintLayout.LayoutParams =
                fragment.binding.tvSize.getLayoutParams() as ConstraintLayout.LayoutParams
            paramsWaterMark.horizontalBias = 0.5f
            fragment.binding.tvSize.setLayoutParams(paramsWaterMark)
            var paramsFlash: ConstraintLayout.LayoutParams =
                fragment.binding.ivFlash.getLayoutParams() as ConstraintLayout.LayoutParams
            paramsFlash.horizontalBias = 0.0435f
            fragment.binding.ivFlash.setLayoutParams(paramsFlash)
            // With the front camera, the flash is dimmed and disabled rather than hidden, so the
            // positions set above still hold.
            if (state.isFrontCamera) {
                fragment.binding.ivFlash.setAlpha(0.5f)
                fragment.binding.ivFlash.setEnabled(false)
            } else {
                fragment.binding.ivFlash.setAlpha(1.0f)
                fragment.binding.ivFlash.setEnabled(true)
            }
        } else if (isVideoMode) {
            fragment.binding.ivFlash.setVisibility(View.VISIBLE)
            fragment.binding.tvResolution.setVisibility(View.GONE)
            fragment.binding.ivLive.setVisibility(View.GONE)
            var paramsFrontRear: ConstraintLayout.LayoutParams =
                fragment.binding.ivFrontRear.getLayoutParams() as ConstraintLayout.LayoutParams
            paramsFrontRear.horizontalBias = 0.658f
            fragment.binding.ivFrontRear.setLayoutParams(paramsFrontRear)
            var paramsSetting: ConstraintLayout.LayoutParams =
                fragment.binding.tvSize.getLayoutParams() as ConstraintLayout.LayoutParams
            paramsSetting.horizontalBias = 0.35f
            fragment.binding.tvSize.setLayoutParams(paramsSetting)
            var paramsFlash: ConstraintLayout.LayoutParams =
                fragment.binding.ivFlash.getLayoutParams() as ConstraintLayout.LayoutParams
            paramsFlash.horizontalBias = 0.0435f
            fragment.binding.ivFlash.setLayoutParams(paramsFlash)
            fragment.binding.ivFlash.setAlpha(1.0f)
            fragment.binding.ivFlash.setEnabled(true)
        } else {
            // When the CommonUtils device check passes and the SDK is below 28, the live layout
            // falls back to the video arrangement with the live button hidden, so no live control
            // is shown there.
            if (CommonUtils.isSamsungDevice() && Build.VERSION.SDK_INT < 28) {
                fragment.binding.ivLive.setVisibility(View.GONE)
                fragment.binding.ivFlash.setVisibility(View.VISIBLE)
                fragment.binding.tvResolution.setVisibility(View.GONE)
                fragment.binding.ivLive.setVisibility(View.GONE)
                var paramsFrontRear: ConstraintLayout.LayoutParams =
                    fragment.binding.ivFrontRear.getLayoutParams() as ConstraintLayout.LayoutParams
                paramsFrontRear.horizontalBias = 0.658f
                fragment.binding.ivFrontRear.setLayoutParams(paramsFrontRear)
                var paramsSetting: ConstraintLayout.LayoutParams =
                    fragment.binding.tvSize.getLayoutParams() as ConstraintLayout.LayoutParams
                paramsSetting.horizontalBias = 0.35f
                fragment.binding.tvSize.setLayoutParams(paramsSetting)
                var paramsFlash: ConstraintLayout.LayoutParams =
                    fragment.binding.ivFlash.getLayoutParams() as ConstraintLayout.LayoutParams
                paramsFlash.horizontalBias = 0.0435f
                fragment.binding.ivFlash.setLayoutParams(paramsFlash)
                fragment.binding.ivFlash.setAlpha(1.0f)
                fragment.binding.ivFlash.setEnabled(true)
            } else {
                var context: Context = AppInfo.appContext
                fragment.binding.ivLive.setVisibility(View.VISIBLE)
                fragment.binding.ivFlash.setVisibility(View.VISIBLE)
                fragment.binding.tvResolution.setVisibility(View.GONE)
                var paramsFrontRear: ConstraintLayout.LayoutParams =
                    fragment.binding.ivFrontRear.getLayoutParams() as ConstraintLayout.LayoutParams
                paramsFrontRear.horizontalBias = 0.735f
                fragment.binding.ivFrontRear.setLayoutParams(paramsFrontRear)
                var paramsSetting: ConstraintLayout.LayoutParams =
                    fragment.binding.tvSize.getLayoutParams() as ConstraintLayout.LayoutParams
                paramsSetting.horizontalBias = 0.5f
                fragment.binding.tvSize.setLayoutParams(paramsSetting)
                var paramsFlash: ConstraintLayout.LayoutParams =
                    fragment.binding.ivFlash.getLayoutParams() as ConstraintLayout.LayoutParams
                paramsFlash.horizontalBias = 0.0435f
                fragment.binding.ivFlash.setLayoutParams(paramsFlash)
                var paramsLive: ConstraintLayout.LayoutParams =
                    fragment.binding.ivLive.getLayoutParams() as ConstraintLayout.LayoutParams
                paramsLive.horizontalBias = 0.278f
                fragment.binding.ivLive.setLayoutParams(paramsLive)
                // The live menu's rule: the front camera dims the flash while live is on or in shoot type 1.
                val cannotUseFlash = state.isFrontCamera &&
                    (fragment.viewModel.topLiveState.value.liveMode != 0 || fragment.viewModel.uiState.value.shootType == 1)
                fragment.binding.ivFlash.setAlpha(if (cannotUseFlash) 0.5f else 1.0f)
                fragment.binding.ivFlash.setEnabled(!cannotUseFlash)
            }
        }
        // Four of the five containers follow showTopMenu. Only flContainer3 uses the looser
        // showAIStab rule, which ignores recording and continuous shooting.
        fragment.binding.clTopPanel.setVisibility(if (showTopMenu) View.VISIBLE else View.GONE)
        fragment.binding.flContainer1.setVisibility(if (showTopMenu) View.VISIBLE else View.GONE)
        fragment.binding.flContainer2.setVisibility(if (showTopMenu) View.VISIBLE else View.GONE)
        fragment.binding.flContainer3.setVisibility(if (showAIStab) View.VISIBLE else View.GONE)
        fragment.binding.flContainer4.setVisibility(if (showTopMenu) View.VISIBLE else View.GONE)
        if (isRecording) {
            fragment.binding.recordTimeView.setVisibility(View.VISIBLE)
            fragment.binding.tvRecordTime.setText(state.recordingTime)
            // The flag makes animateRecordDot start only once per recording, so later emissions
            // while recording just refresh the time text.
            if (!fragment.animationRunning) {
                fragment.animateRecordDot()
                fragment.animationRunning = true
            }
        } else {
            fragment.binding.recordTimeView.setVisibility(View.GONE)
            // Cancelling the record dot's view animator and clearing the flag lets the next
            // recording start the animation again. When the animation is not running, stopping is
            // skipped.
            if (fragment.animationRunning) {
                fragment.binding.recordDot.animate().cancel()
                fragment.animationRunning = false
            }
        }
    }
}
