/*
 * Forwards each videoModeActivationState value to the fragment's dslrVideoModeActivationView, and
 * collects only while the fragment is at least started. The view receives the fragment's root view
 * together with the show flag, and all adding or removing is left to setShown.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import kotlinx.coroutines.flow.FlowCollector

object VideoModeActivationCollector {
    /**
     * Returns only once the lifecycle is destroyed, so it must run in its own coroutine.
     */
    suspend fun DslrOverlayAreaFragment.collect() {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            VideoModeActivationStateCollector.collect(this@collect)
        }
    }

    object VideoModeActivationStateCollector {
        suspend fun collect(fragment: DslrOverlayAreaFragment) {
            fragment.viewModel.videoModeActivationState.collect(VideoModeActivationStateHandler(fragment))
        }

        class VideoModeActivationStateHandler(private val fragment: DslrOverlayAreaFragment) : FlowCollector<BaseShowViewState> {
            override suspend fun emit(value: BaseShowViewState) {
                fragment.dslrVideoModeActivationView.setShown(fragment.binding.root, value.show)
            }

        }
    }
}
