/*
 * Feeds the view model's dialogStateFlow, typed as VIP remaining-time tip states, to the tips view
 * while the fragment is at least STARTED. A new collector subscribes on each entry to STARTED and
 * is cancelled when the lifecycle falls below it.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.weltetec.depthEditor.app.page.camera.mvi.CameraVipRemainTimeTipsViewState
import kotlinx.coroutines.flow.FlowCollector

class VipRemainTimeCollector(
    private val fragment: DslrOverlayAreaFragment
) {
    /**
     * Does not return until the lifecycle is destroyed, so launch it separately.
     */
    suspend fun collect() = fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        VipRemainTimeStateCollector(fragment).collect()
    }

    private class VipRemainTimeStateCollector(
        private val fragment: DslrOverlayAreaFragment
    ) {
        suspend fun collect() {
            fragment.viewModel.dialogStateFlow.collect(VipRemainTimeEmitter(fragment))
        }

        private class VipRemainTimeEmitter(
            private val fragment: DslrOverlayAreaFragment
        ) : FlowCollector<CameraVipRemainTimeTipsViewState> {
            override suspend fun emit(value: CameraVipRemainTimeTipsViewState) {
                // Each state is bound into clNormalView in the order it is emitted.
                fragment.cameraVipRemainTimeTipsView.bindTip(fragment.binding.clNormalView, value)
            }
        }
    }
}
