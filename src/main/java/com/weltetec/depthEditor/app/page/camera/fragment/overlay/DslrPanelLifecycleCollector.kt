/*
 * While the fragment's lifecycle is at least STARTED, collects the view model's event flow and
 * answers two event kinds by moving panel views. Collection is cancelled when the lifecycle falls
 * below STARTED and restarts from a new collector on return. A RefreshParamsRV event
 * smooth-scrolls the beauty parameter list to a position derived from its category. A
 * ScrollToPositionInIntroduceView event smooth-pages the intro pager, and all other events are
 * ignored.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView.DslrBeautyPanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView.DslrBeautyPresets
import com.weltetec.depthEditor.app.page.camera.manager.DslrBeautyPresetConfig
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrCameraEvent
import kotlinx.coroutines.flow.FlowCollector

class DslrPanelLifecycleCollector(
    private val fragment: DslrOverlayAreaFragment
) {
    /**
     * Suspends until the lifecycle is destroyed, so call it from a coroutine tied to the fragment.
     */
    suspend fun collect() {
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            DslrPanelEventCollector(fragment).collect()
        }
    }

    class DslrPanelEventCollector(private val fragment: DslrOverlayAreaFragment) {
        suspend fun collect() {
            // Suspends while the flow is active, handing each event to the handler's emit in
            // order.
            fragment.viewModel.eventFlow.collect(DslrPanelEventHandler(fragment))
        }

        class DslrPanelEventHandler(private val fragment: DslrOverlayAreaFragment) : FlowCollector<DslrCameraEvent> {
            override suspend fun emit(value: DslrCameraEvent) {
                when (value) {
                    is DslrCameraEvent.RefreshParamsRV -> {
                        // With no binding the event is dropped.
                        val binding = fragment.dslrBeautyPanelView.binding ?: return
                        val beautyParamsRv = binding.rvBeautyParams
                        // Category 0 maps to position 0; otherwise e.g. 3 preset beans give offset
                        // 4, and a first match at entry 2 gives position 6.
                        val scrollToIndex = value.categoryId.let { category ->
                            if (category == 0) {
                                0
                            } else {
                                // A null preset list counts as zero, giving offset 1.
                                val offset = (DslrBeautyPresetConfig.presetBeans?.size ?: 0) + 1
                                val presetItems = DslrBeautyPresets.allEntries
                                val index = presetItems.indexOfFirst { category == DslrBeautyPanel.categoryOf(it) }
                                // Falls back to the first item when no entry matches the category.
                                if (index >= 0) index + offset else 0
                            }
                        }
                        if (scrollToIndex >= 0) {
                            val layoutManager = beautyParamsRv.layoutManager
                            // Any other layout manager type leaves the list where it is.
                            if (layoutManager is LinearLayoutManager) {
                                layoutManager.smoothScrollToPosition(beautyParamsRv, null, scrollToIndex)
                            }
                        }
                    }
                    is DslrCameraEvent.ScrollToPositionInIntroduceView -> {
                        // A null binding or pager skips the change.
                        fragment.dslrIntroPanel.binding?.vp?.setCurrentItem(value.position, true)
                    }
                    else -> Unit
                }
            }
        }
    }
}
