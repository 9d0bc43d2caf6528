/*
 * Refreshes the overlay's visible pager and the imported LUT list each time the view model's
 * scrollReset flow emits, collecting only while the fragment is at least STARTED. Each emission
 * rebuilds the adapter of whichever introduce pager is showing. It relies on the shared
 * fullScreenState that OverlayStateLauncher fills in. It then updates the first item of the preset
 * panel's imported LUT adapter when that category is on screen.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector

class ScrollResetLauncher(private val fragment: CameraOverlayFragment2) {

    suspend fun start() {
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ScrollResetCollector(fragment).collect()
        }
    }

    private class ScrollResetCollector(private val fragment: CameraOverlayFragment2) {
        suspend fun collect() {
            fragment.viewModel.scrollReset.collect(ScrollResetHandler(fragment))
        }
    }

    private class ScrollResetHandler(private val fragment: CameraOverlayFragment2) : FlowCollector<Long> {
        override suspend fun emit(value: Long) {
            val state = fragment.fullScreenState
            val curState = state.state
            val filterState = curState.filterIntroduceState
            val presetState = curState.menuPanelState
            // Nothing is rebuilt when the panel was never inflated or has been removed, because
            // viewBinding is then null.
            if (filterState.show || presetState.show) {
                state.viewBinding?.let { binding ->
                    if (presetState.show) {
                        state.presetAdapter = state.PresetPagerAdapter()
                        // The current page is read before the adapter swap moves the pager back to
                        // its start, then restored; e.g. a pager on page 3 shows page 3 of the new
                        // adapter.
                        val index = binding.vpPreset.currentItem
                        binding.vpPreset.adapter = state.presetAdapter
                        binding.vpPreset.setCurrentItem(index)
                    } else {
                        state.filterAdapter = state.FilterPagerAdapter()
                        val index = binding.vpFilter.currentItem
                        binding.vpFilter.adapter = state.filterAdapter
                        binding.vpFilter.setCurrentItem(index)
                    }
                }
            }
            val panelState = fragment.presetPanelState
            val panelFilterState = panelState.uiState.cameraFilterPanelViewState
            // This runs even when the introduce panel is hidden, but only while the filter panel
            // shows category -4 and its binding exists.
            if (panelFilterState.show && panelFilterState.selectedCategoryId == -4 && panelState.binding != null) {
                panelState.importedLutAdapter?.notifyItemChanged(0)
            }
        }
    }
}
