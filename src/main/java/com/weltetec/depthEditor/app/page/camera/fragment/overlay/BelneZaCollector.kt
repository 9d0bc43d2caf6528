/*
 * Binds flashIntroduceState from the fragment's view model to its flash-introduce view while the
 * fragment is at least STARTED. Each time STARTED is reached, a fresh collector subscribes, and it
 * is cancelled when the lifecycle drops below STARTED. Every state goes unchanged to bindView.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFlashIntroduceViewState
import kotlinx.coroutines.flow.FlowCollector

class BelneZaCollector(
    private val fragment: DslrOverlayAreaFragment
) {
    /**
     * Suspends until the lifecycle is destroyed, so it needs its own coroutine.
     */
    suspend fun collect() = fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        BelneZaStateCollector(fragment).collect()
    }

    private class BelneZaStateCollector(
        private val fragment: DslrOverlayAreaFragment
    ) {
        suspend fun collect() {
            fragment.viewModel.flashIntroduceState.collect(BelneZaEmitter(fragment))
        }

        private class BelneZaEmitter(
            private val fragment: DslrOverlayAreaFragment
        ) : FlowCollector<CameraFlashIntroduceViewState> {
            override suspend fun emit(value: CameraFlashIntroduceViewState) {
                fragment.cameraFlashIntroduceView.bindView(fragment.binding.clNormalView, value)
            }
        }
    }
}
