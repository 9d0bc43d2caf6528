/*
 * Forwards each BaseShowViewState from the view model's swipeGuideState flow to the swipe guide
 * gesture view, along with clNormalView, while the fragment is at least STARTED. Collection stops
 * when the fragment drops below STARTED and restarts with a new launcher and renderer when it
 * returns.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class SwipeGuideCollector(private val fragment: DslrOverlayAreaFragment) {
    suspend fun collect() {
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            SwipeGuideStateLauncher(fragment).launch(this)
        }
    }

    private class SwipeGuideStateLauncher(private val fragment: DslrOverlayAreaFragment) {
        suspend fun launch(scope: CoroutineScope) {
            fragment.viewModel.swipeGuideState
                .collect(SwipeGuideStateRenderer(fragment))
        }
    }

    private class SwipeGuideStateRenderer(private val fragment: DslrOverlayAreaFragment) :
        FlowCollector<BaseShowViewState> {
        override suspend fun emit(value: BaseShowViewState) {
            // The renderer keeps no state of its own, so every emission is passed straight
            // through, including repeats.
            fragment.dslrSwipeGuideGestureView.update(fragment.binding.clNormalView, value)
        }
    }
}
