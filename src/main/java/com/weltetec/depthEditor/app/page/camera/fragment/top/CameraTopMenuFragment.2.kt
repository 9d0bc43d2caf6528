package com.weltetec.depthEditor.app.page.camera.fragment.top

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ui.cameraflash.LandscapeFlashController
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.databinding.FragmentCameraTopMenuBinding
import com.weltetec.depthEditor.databinding.LayoutCameraTopFirstFlashViewBinding
import com.weltetec.depthEditor.databinding.LayoutCameraTopFirstResolutionViewBinding
import app.camera.control.ClickRouter
import app.dispatch2.TaskDispatcher
import app.camera.resolution.CameraResolutionHolder
import app.context.ScreenUtil
import app.dispatch7.TaskRunnable
import app.camera.ui.ClickDispatcher

class CameraTopMenuFragment {

    private val viewModel: CameraViewModel by viewModelLazy

    private lateinit var binding: FragmentCameraTopMenuBinding

    private val modeBinder by lazy { LandscapeFlashController() }
    private val sizeBinder by lazy { CameraResolutionHolder() }

    /**
     * Suspends for as long as the flow emits. Every emission refreshes the flash panel and the
     * top-bar icon, whether or not the panel is shown.
     */
    private suspend fun collectFlashState() {
        viewModel.flashState.collect { state ->
            val container = binding.flContainer1
            // bind ui
            modeBinder.uiState = state
            if (state.show) {
                // The panel is inflated, animated and wired only while no binding exists. Later
                // emissions with show set only refresh the selection state below.
                if (modeBinder.binding == null) {
                    val layoutBinding =
                        LayoutCameraTopFirstFlashViewBinding.inflate(
                            LayoutInflater.from(
                                container.context
                            ), container, true
                        )
                    modeBinder.binding = layoutBinding
                    // show animation
                    layoutBinding?.let {
                        // Starts 150dp above its place and transparent, then slides in over 100ms.
                        it.clTop.translationY = -ScreenUtil.dpToFloatPx(150f)
                        it.clTop.alpha = 0f
                        it.clTop.animate().translationY(0f).alpha(1f).setDuration(100L).start()
                    }
                    // set listener
                    modeBinder.binding?.let {
                        val ids = listOf(
                            it.ivCloseFlash,
                            it.ivAutoFlash,
                            it.ivBrightFlash,
                            it.ivNightFlash,
                            it.ivStandardFlash,
                            it.ivTorchFlash,
                            it.ivClose,
                            it.ivBrightDigitalFlash,
                            it.ivDarkDigitalFlash
                        )
                        // Every option shares one ClickRouter setup built from the same binding
                        // and modeBinder.
                        ids.forEach { iv ->
                            iv.setOnClickListener(
                                ClickRouter(
                                    4,
                                    it, modeBinder
                                )
                            )
                        }
                    }
                    // spread the flash options over screens wider than the base layout
                    if (!state.torchHidden) {
                        // Spreads the options on screens wider than 375dp by splitting the extra
                        // width over six gaps. For example, on a 411dp screen each gap is 17.5 +
                        // (411 - 375) / 6 = 23.5dp.
                        if (ScreenUtil.getScreenWidth() > ScreenUtil.dpToPx(375f)) {
                            val newMargin =
                                ScreenUtil.dpToPx(17.5f) + (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(
                                    375f
                                )) / 6f
                            modeBinder.binding?.llContainer?.let { mode ->
                                for (i in 1 until mode.childCount) {
                                    // Starts at index 1, so the first child keeps its own margin.
                                    val view = mode.getChildAt(i)
                                    val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                                    // This runs only at inflation, before the first layout pass,
                                    // so no requestLayout is issued. Margins are not recomputed if
                                    // torchHidden later changes.
                                    layoutParams.setMarginStart(newMargin.toInt())
                                }
                            }
                        }
                    } else {
                        // With the torch option hidden there is one gap fewer, so the base width
                        // is 321.5dp and the extra width is split five ways.
                        if (ScreenUtil.getScreenWidth() > ScreenUtil.dpToPx(321.5f)) {
                            val newMargin =
                                ScreenUtil.dpToPx(17.5f) + (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(
                                    321.5f
                                )) / 5f
                            modeBinder.binding?.llContainer?.let { mode ->
                                for (i in 1 until mode.childCount) {
                                    val view = mode.getChildAt(i)
                                    val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                                    layoutParams.setMarginStart(newMargin.toInt())
                                }
                            }
                        }
                    }
                }
                // update select info & torch visibility
                modeBinder.binding?.let {
                    // Maps each label to its flashMode code. A code outside 0..7 leaves every
                    // label unselected.
                    val tags = mapOf(
                        it.tvCloseFlash to 0,
                        it.tvAutoFlash to 1,
                        it.tvBrightFlash to 2,
                        it.tvStandardFlash to 4,
                        it.tvTorchFlash to 5,
                        it.tvNightFlash to 3,
                        it.tvBrightDigitalFlash to 6,
                        it.tvDarkDigitalFlash to 7
                    )
                    tags.forEach { (tv, ft) ->
                        tv.isSelected = (state.flashMode == ft)
                    }
                    // Torch visibility is re-applied on every emission, unlike the margins, which
                    // are fixed at inflation.
                    it.llTorchFlash.visibility = if (state.torchHidden) View.GONE else View.VISIBLE
                    modeBinder.updateFlashVisibility()
                }

            } else {
                // Fades and slides the panel out over 100ms, and the end action runs afterwards.
                // If no panel was inflated, nothing happens.
                modeBinder.binding?.clTop?.animate()?.alpha(0f)
                    ?.translationY(-ScreenUtil.dpToFloatPx(150f))
                    ?.setDuration(100L)
                    ?.withEndAction(TaskRunnable(11, container, modeBinder))
                    ?.start()
            }
            binding.ivFlash.setImageResource(
                if (state.kind == 1) {
                    when (state.flashMode) {
                        5 -> R.drawable.camera_main_torch
                        else -> R.drawable.camera_main_flash_off
                    }
                } else {
                    when (state.flashMode) {
                        1 -> R.drawable.camera_main_flash_auto
                        4 -> R.drawable.camera_main_flash_on
                        0 -> R.drawable.camera_main_flash_off
                        2 -> R.drawable.camera_main_brightness
                        3 -> R.drawable.camera_night
                        5 -> R.drawable.camera_main_torch
                        6 -> R.drawable.camera_main_digital_bright
                        7 -> R.drawable.camera_main_digital_dark
                        else -> R.drawable.camera_main_flash_off
                    }
                }
            )
        }
    }

    private suspend fun collectResolutionState() {
        viewModel.resolutionState.collect { state ->
            val container = binding.flContainer1
            // bind ui
            sizeBinder.viewState = state
            // Mirrors the flash panel. The resolution panel is inflated and wired once, then only
            // refreshed.
            if (state.show) {
                if (sizeBinder.binding == null) {
                    val layoutBinding =
                        LayoutCameraTopFirstResolutionViewBinding.inflate(
                            LayoutInflater.from(container.context), container, true
                        )
                    sizeBinder.binding = layoutBinding
                    // set listener
                    layoutBinding?.let {
                        val ids = listOf(
                            it.tvResolution1080,
                            it.tvResolution2k,
                            it.tvResolution4k,
                            it.tvResolution720,
                            it.tvFps24,
                            it.tvFps25,
                            it.tvFps30
                        )
                        // All seven options share one ClickDispatcher setup built from the same
                        // binding and sizeBinder.
                        ids.forEach { iv ->
                            iv.setOnClickListener(
                                ClickDispatcher(
                                    3,
                                    it, sizeBinder
                                )
                            )
                        }
                    }
                    // show animation
                    sizeBinder.binding?.let {
                        // Starts 30% of the real screen height above its place, so the slide-in
                        // distance scales with the device.
                        it.clTopPanelResolutionFeature.translationY =
                            -ScreenUtil.getRealScreenHeight() * 0.30f
                        it.clTopPanelResolutionFeature.alpha = 0f
                        it.clTopPanelResolutionFeature.animate().setDuration(100)
                            .translationY(0f)
                            .alpha(1f).start()
                    }
                }
                // update select info
                sizeBinder.binding?.let {
                    val fpsTags = mapOf(
                        24 to it.tvFps24,
                        25 to it.tvFps25,
                        30 to it.tvFps30
                    )
                    // A videoFps other than 24, 25 or 30 leaves every fps label unselected.
                    fpsTags.forEach { (fps, tv) ->
                        tv.isSelected = (fps == state.videoFps)
                    }
                    val resolutionTags = mapOf(
                        0 to it.tvResolution720,
                        1 to it.tvResolution1080,
                        2 to it.tvResolution2k,
                        3 to it.tvResolution4k
                    )
                    resolutionTags.forEach { (res, tv) ->
                        tv.isSelected = (res == state.resolution)
                    }
                    // Disabled options stay visible and keep their click listeners. They are only
                    // dimmed to half alpha, while hidden ones are set to GONE.
                    it.tvFps30.alpha = if (state.disableFps30) 0.5f else 1.0f
                    it.tvResolution1080.alpha = if (state.disable1080P) 0.5f else 1.0f
                    it.tvResolution2k.alpha = if (state.disable2K) 0.5f else 1.0f
                    it.tvResolution4k.alpha = if (state.disable4K) 0.5f else 1.0f
                    it.tvResolution1080.visibility =
                        if (state.hide1080P) View.GONE else View.VISIBLE
                    it.tvResolution2k.visibility = if (state.hide2K) View.GONE else View.VISIBLE
                    it.tvResolution4k.visibility = if (state.hide4K) View.GONE else View.VISIBLE
                }
            } else {
                sizeBinder.binding?.clTopPanelResolutionFeature?.let {
                    // Opacity drops to 0.5 at once, then fades to 0 as the panel slides out.
                    it.alpha = 0.5f
                    it.animate().setDuration(100L)
                        .translationY(-ScreenUtil.getRealScreenHeight() * 0.30f)
                        .alpha(0f)
                        .withEndAction(
                            TaskDispatcher(10, container,
                                sizeBinder)
                        )
                        .start()
                }
            }
            // An unknown resolution code shows "1080P" here, while the panel selects no resolution
            // label.
            binding.tvResolution.text = when (state.resolution) {
                0 -> {
                    "720P"
                }

                1 -> {
                    "1080P"
                }

                2 -> {
                    "2K"
                }

                3 -> {
                    "4K"
                }

                else -> {
                    "1080P"
                }
            }
        }
    }
}
