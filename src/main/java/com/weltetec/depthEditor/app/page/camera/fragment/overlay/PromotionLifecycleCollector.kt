/*
 * Forwards every promotion state from the view model to the fragment's promotion dialog holder,
 * together with the normal-view container that the holder works in. Collection runs only while the
 * fragment is at least STARTED. Each return to STARTED subscribes to the flow again through a new
 * collector and emitter.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 促销活动生命周期收集器
 * 专门处理 promotionState 的收集逻辑
 */
class PromotionLifecycleCollector(
    private val fragment: DslrOverlayAreaFragment
) {
    
    /**
     * Suspends until the lifecycle is destroyed, cancelling the inner collection whenever the
     * fragment drops below STARTED.
     */
    suspend fun collect() {
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            PromotionFlowCollector(fragment).collect()
        }
    }
    
    /**
     * 促销活动 Flow 的具体收集器
     */
    private class PromotionFlowCollector(
        private val fragment: DslrOverlayAreaFragment
    ) {
        suspend fun collect() {
            fragment.viewModel.promotionState.collect(PromotionStateEmitter(fragment))
        }
        
        /**
         * 促销活动状态发射器
         */
        private class PromotionStateEmitter(
            private val fragment: DslrOverlayAreaFragment
        ) : FlowCollector<PromotionServiceState> {
            override suspend fun emit(value: PromotionServiceState) {
                fragment.run {
                    // The emitter does no filtering or comparison of its own, so every emitted
                    // value reaches update(), which makes all display decisions.
                    springFestival2026PromotionDialog.update(
                        binding.clNormalView,
                        value
                    )
                }
            }
        }
    }
}
