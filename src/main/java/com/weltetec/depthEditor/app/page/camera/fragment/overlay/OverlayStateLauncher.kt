/*
 * Drives the camera overlay's introduce panel from the view model's overlayState flow. The flow is
 * collected while the fragment is at least STARTED, and collection starts again each time the
 * fragment returns there. Each emission is first stored in the fragment's fullScreenState. It then
 * either inflates and slides in the panel once, or slides out and removes an existing one. The
 * panel binding, pager adapters and page data all live in fullScreenState, which
 * ScrollResetLauncher and the pager listeners also use, so a non-null viewBinding marks the panel
 * as on screen.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import tracking.PaywallEventLogger
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.weltetec.depthEditor.app.page.camera.mvi.CameraPhotoOverlayState
import com.weltetec.depthEditor.databinding.PageCameraIntroduceViewBinding
import app.listeners2.NoopPagerListener
import app.listeners2.PresetPagerListener
import kotlinx.coroutines.flow.FlowCollector
import util.DensityUtils

class OverlayStateLauncher(private val fragment: CameraOverlayFragment2) {

    suspend fun start() {
        // repeatOnLifecycle suspends until the lifecycle is destroyed, so start() needs its own
        // coroutine; the block is cancelled on stop and run again on start.
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            OverlayStateCollector(fragment).collect()
        }
    }

    private class OverlayStateCollector(private val fragment: CameraOverlayFragment2) {

        suspend fun collect() {
            fragment.viewModel.overlayState.collect(OverlayStateHandler(fragment))
        }
    }

    private class OverlayStateHandler(private val fragment: CameraOverlayFragment2) : FlowCollector<CameraPhotoOverlayState> {
        override suspend fun emit(value: CameraPhotoOverlayState) {
            val state = fragment.fullScreenState
            val container = fragment.binding.flContainer
            // Stored before any branching so that anything reading state.state, such as
            // ScrollResetHandler, sees the newest value even when the panel is already up.
            state.state = value
            val filterState = value.filterIntroduceState
            // Reads as (filter shown with entries) or (menu panel shown with presets); a shown
            // part with an empty list takes the slide-out path instead.
            if (filterState.show && filterState.branoViaBeanList.count() > 0 || (value.menuPanelState.show && value.menuPanelState.presetList.count() > 0)) {
                // A panel that already exists is left alone: later show emissions only update
                // state.state and neither rebuild the pagers nor switch between preset and filter
                // mode.
                if (state.viewBinding == null) {
                    state.viewBinding = PageCameraIntroduceViewBinding.inflate(LayoutInflater.from(container.context), container, true)
                    state.viewBinding?.let { binding ->
                        // Keeps touches on the gesture area from reaching the views beneath it.
                        binding.vGesture.setOnTouchListener { _, _ -> true }
                        // Starts almost a full screen height below its resting place, e.g. 0.959 ×
                        // 2000 px = 1918 px, then slides to 0 over 300 ms.
                        binding.clIntroduce.translationY = DensityUtils.getScreenHeight() * 0.959f
                        binding.clIntroduce.animate()
                            .setDuration(300)
                            .translationY(0f)
                            .start()
                        val curState = state.state
                        // The menu panel wins when both parts are shown, and only one of the two
                        // pagers is made visible.
                        if (curState.menuPanelState.show) {
                            state.presets = curState.menuPanelState.presetList
                            state.pageIndex = 0
                            binding.vpFilter.visibility = View.GONE
                            binding.vpPreset.visibility = View.VISIBLE
                            state.presetAdapter = state.PresetPagerAdapter()
                            binding.vpPreset.adapter = state.presetAdapter
                            binding.vpPreset.addOnPageChangeListener(PresetPagerListener(state))
                            binding.vpPreset.setCurrentItem(state.state.menuPanelState.currentPosition)
                            PaywallEventLogger.instance.logCameraPaidEffectPopupShown(true)
                        } else {
                            state.filters = curState.filterIntroduceState.branoViaBeanList
                            binding.vpFilter.visibility = View.VISIBLE
                            binding.vpPreset.visibility = View.GONE
                            state.filterAdapter = state.FilterPagerAdapter()
                            binding.vpFilter.adapter = state.filterAdapter
                            binding.vpFilter.addOnPageChangeListener(NoopPagerListener(state))
                            binding.vpFilter.setCurrentItem(state.state.filterIntroduceState.position)
                            PaywallEventLogger.instance.logCameraPaidEffectPopupShown(false)
                        }
                    }
                }
                return
            }
            // Reached when neither part should show; without a panel this does nothing.
            state.viewBinding?.let { binding ->
                binding.clIntroduce.animate()
                    .setDuration(300)
                    .translationY(binding.clIntroduce.height.toFloat())
                    .withEndAction {
                        // viewBinding is cleared only after the 300 ms slide-out ends, so a show
                        // emission during the slide still finds it set and does not inflate a new
                        // panel.
                        container.removeView(binding.root)
                        state.viewBinding = null
                    }
                    .start()
            }
            return
        }
    }
}
