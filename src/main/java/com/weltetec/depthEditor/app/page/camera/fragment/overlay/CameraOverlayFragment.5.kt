package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.net.Uri
import android.view.LayoutInflater
import android.view.View

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import com.weltetec.depthEditor.app.page.camera.mvi.CameraErrorOverlayViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFilterPanelViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFlashOverlayViewState
import com.weltetec.depthEditor.app.page.camera.mvi.ContinuousShootLoadingViewState
import com.weltetec.depthEditor.app.page.camera.mvi.ShootModeOverlayViewState
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.databinding.LayoutCameraNewUserBenefitsBinding
import com.weltetec.depthEditor.databinding.PageCameraNewUserGuideBinding
import com.weltetec.depthEditor.databinding.PageCameraZenteRioContinuousShootLoadingViewBinding

import guide.NewUserGuidePlayerListener
import guide.NewUserGuideViewHolder
import ui.setVisible

import kotlinx.coroutines.flow.combine

import java.io.File

class CameraOverlayFragment {
    private suspend fun collectOverlayStates() {
        // combine emits all four latest states whenever any one of them changes, and only after
        // each flow has produced a value. The array order fixes the index used for diffing below.
        combine(
            viewModel.flashOverlayState,
            viewModel.errorOverlayState,
            viewModel.shootModeOverlayState,
            viewModel.continuousShootLoadingState,
        ) { flash, error, shootMode, continuousShootLoading ->
            arrayOf<Any?>(flash, error, shootMode, continuousShootLoading)
        }.collect { states ->

            //用于记录哪些是新来的状态
            val diffStates = mutableListOf<Any?>()
            // A state counts as new when its slot has no earlier value or differs by equals(). On
            // the first emission pendingEvents is shorter, so every state is rendered once.
            // Unchanged slots are skipped, so the other overlays are not re-rendered.
            states.forEachIndexed { index, state ->
                //新来的
                if (index >= pendingEvents.size || state != pendingEvents[index]) {
                    diffStates.add(state)
                }
            }

            //新状态更新
            diffStates.forEach { state ->
                when (state) {
                    is ShootModeOverlayViewState -> {
                        promptStateHolder.render(binding.flContainer, state)
                    }
                    is CameraFlashOverlayViewState -> {
                        lifecycleHelper.updateOverlay(binding.flContainer, state)
                    }

                    is CameraErrorOverlayViewState -> {
                    }
                    is ContinuousShootLoadingViewState -> {
                        val container = binding.flContainer
                        continuousShootLoadingViewHolder.state = state
                        // The view is inflated only while no binding exists. A repeated show state
                        // neither re-inflates nor restarts the loading animation.
                        if (continuousShootLoadingViewHolder.state.show) {
                            if (continuousShootLoadingViewHolder.binding == null) {
                                val viewBinding = PageCameraZenteRioContinuousShootLoadingViewBinding.inflate(
                                    LayoutInflater.from(container.context),
                                    container,
                                    true
                                )
                                continuousShootLoadingViewHolder.binding = viewBinding

                                val loadingView = viewBinding.vShootLoadingView
                                // toInt() drops any fractional part of the duration.
                                val duration = continuousShootLoadingViewHolder.state.duration.toInt()
                                if (!loadingView.isLoading) {
                                    loadingView.isLoading = true
                                    // The current time is passed as the start, so progress is
                                    // counted from when the view appears.
                                    loadingView.startLoading(duration, System.currentTimeMillis())
                                    loadingView.invalidate()
                                }
                            }
                        } else {
                            continuousShootLoadingViewHolder.binding?.let { viewBinding ->
                                val loadingView = viewBinding.vShootLoadingView
                                if (loadingView.isLoading) {
                                    loadingView.isLoading = false
                                    loadingView.progress = 0
                                    // Clearing the handler stops queued loading ticks from
                                    // advancing progress after the view is reset and removed.
                                    loadingView.loadingHandler.removeCallbacksAndMessages(null)
                                    loadingView.invalidate()
                                }
                                container.removeView(continuousShootLoadingViewHolder.binding!!.root)
                                continuousShootLoadingViewHolder.binding = null
                            }
                        }
                    }

                    is CameraFilterPanelViewState -> {
                    }

                }
            }

            // This must run after rendering so the next emission is compared against what was
            // actually drawn.
            pendingEvents = states

        }
    }

    private suspend fun collectNewUserBenefits() {
        viewModel.benefitsState.collect { state ->
            if (NewUserBenefitManager.ALWAYS_FREE) {
                return@collect
            }

            showTipView.state = state

            // Dropping the binding on hide means the next show inflates a fresh view and replays
            // the animation.
            if (!showTipView.state.show) {
                showTipView.binding?.let { viewBinding ->
                   binding.flContainer.removeView(viewBinding.root)
                }
                showTipView.binding = null
            } else {
                if (showTipView.binding == null) {
                    val viewBinding = LayoutCameraNewUserBenefitsBinding.inflate(
                        LayoutInflater.from(binding.flContainer.context),
                        binding.flContainer,
                        true
                    )
                    showTipView.binding = viewBinding

                    viewBinding.tvContinue.setOnClickListener { showTipView.onContinueClick() }
                    // Vertical gradient over the benefits text
                    val paint = viewBinding.tvBenefitsContent.paint
                    val textSize = showTipView.binding!!.tvBenefitsContent.textSize
                    // The gradient spans y from 0 to textSize. With CLAMP, anything below that
                    // keeps the end color. For example, with a textSize of 40px, the first 40px
                    // fade from #FFFBF0 to #FFDB84 and lower lines stay #FFDB84.
                    paint.shader = LinearGradient(
                        0f,
                        0f,
                        0f,
                        textSize,
                        Color.parseColor("#FFFBF0"),
                        Color.parseColor("#FFDB84"),
                        Shader.TileMode.CLAMP
                    )

                    // Posting defers the animation until after the inflated view has been laid
                    // out.
                    viewBinding.root.post {
                        showTipView.startAnimationIfNeed(viewBinding)
                    }
                }
            }
        }
    }

    private suspend fun collectNewUserGuide() {
        viewModel.newUserGuideState.collect { state ->

            guideState.state = state
            // The guide view stays attached while any tip, the WB guide or touch interception is
            // active. It is removed only when all six flags are false.
            if (!state.showWbTips
                && !state.showIsoTips
                && !state.showPresetTips
                && !state.showCameraModeTips
                && !state.showWbGuide
                && !state.interceptTouch
            ) {
                guideState.binding?.let { viewBinding ->
                    binding.flContainer.removeView(viewBinding.root)
                }
                guideState.binding = null
            } else {
                if (guideState.binding == null) {
                    val viewBinding = PageCameraNewUserGuideBinding.inflate(
                        LayoutInflater.from(binding.flContainer.context),
                        binding.flContainer,
                        true
                    )
                    guideState.binding = viewBinding

                    viewBinding.vIso.setOnClickListener { guideState.onIsoClick() }
                    viewBinding.cvIso.setOnClickListener { guideState.onIsoClick() }
                    // Swallows touches while the guide is shown
                    viewBinding.vInterceptor.setOnTouchListener { _, _ -> true }
                    viewBinding.clContainer.setOnClickListener { guideState.onContainerClick() }
                    viewBinding.vPreset.setOnClickListener { guideState.onPresetClick() }
                    viewBinding.cvPreset.setOnClickListener { guideState.onPresetClick() }
                    viewBinding.vWb.setOnClickListener { guideState.onWbClick() }
                    viewBinding.cvWb.setOnClickListener { guideState.onWbClick() }
                    viewBinding.cvCameraMode.setOnClickListener { guideState.onCameraModeClick() }
                    viewBinding.vCameraMode.setOnClickListener { guideState.onCameraModeClick() }
                    viewBinding.ivWbClose.setOnClickListener { guideState.onWbGuideClose() }
                    viewBinding.tvWbGuideContinue.setOnClickListener { guideState.onWbGuideContinue() }
                }

                // Visibility is reapplied on every emission, including the one that just inflated
                // the view.
                guideState.binding?.let { viewBinding ->
                    viewBinding.vInterceptor.visibility =
                        if (guideState.state.interceptTouch) View.VISIBLE else View.INVISIBLE
                    viewBinding.clIsoTips.setVisible(guideState.state.showIsoTips)
                    viewBinding.vIso.setVisible(guideState.state.showIsoTips)
                    // INVISIBLE keeps the hidden tips' layout space, unlike a view that is made
                    // GONE.
                    viewBinding.clPresetTips.visibility =
                        if (guideState.state.showPresetTips) View.VISIBLE else View.INVISIBLE
                    viewBinding.clCameraModeTips.visibility =
                        if (guideState.state.showCameraModeTips) View.VISIBLE else View.INVISIBLE
                    viewBinding.clWbTips.setVisible(guideState.state.showWbTips)
                    viewBinding.vWb.setVisible(guideState.state.showWbTips)
                    if (guideState.state.showWbGuide) {
                        viewBinding.clWbGuide.visibility = View.VISIBLE
                        val player = ExoPlayer.Builder(viewBinding.playerView.context).build()
                        // REPEAT_MODE_ONE loops the single guide video until playback stops.
                        player.repeatMode = Player.REPEAT_MODE_ONE
                        guideState.player = player
                        viewBinding.playerView.player = player
                        val mediaItem = MediaItem.fromUri(
                            Uri.fromFile(File(NewUserGuideViewHolder.WB_GUIDE_VIDEO_PATH))
                        )
                        guideState.player?.let { guidePlayer ->
                            guidePlayer.setMediaItem(mediaItem)
                            guidePlayer.prepare()
                            guidePlayer.addListener(NewUserGuidePlayerListener(viewBinding))
                            // playWhenReady starts playback as soon as prepare() has the media
                            // ready.
                            guidePlayer.playWhenReady = true
                        }
                    } else {
                        viewBinding.clWbGuide.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }
}
