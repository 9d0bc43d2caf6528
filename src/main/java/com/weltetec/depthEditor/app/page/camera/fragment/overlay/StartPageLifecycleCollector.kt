/*
 * Passes each start-page visibility value from the view model to the fragment's start page view
 * holder, along with the normal-view container. The subscription is active only while the fragment
 * is at least STARTED, and a new collector subscribes again after each stop and start.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector

/**
 * 起始页生命周期收集器
 * 专门处理 startPageVisibility 的收集逻辑
 */
class StartPageLifecycleCollector(
    private val fragment: DslrOverlayAreaFragment
) {
    
    /**
     * Suspends until the lifecycle is destroyed; flow collection is cancelled below STARTED and
     * restarted on re-entry.
     */
    suspend fun collect() {
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            StartPageFlowCollector(fragment).collect()
        }
    }
    
    /**
     * 起始页 Flow 的具体收集器
     */
    private class StartPageFlowCollector(
        private val fragment: DslrOverlayAreaFragment
    ) {
        suspend fun collect() {
            fragment.viewModel.startPageVisibility.collect(StartPageVisibilityEmitter(fragment))
        }
        
        /**
         * 起始页可见性发射器
         */
        private class StartPageVisibilityEmitter(
            private val fragment: DslrOverlayAreaFragment
        ) : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                fragment.run {
                    // Each Boolean, including a repeated value, is handed on unchanged, and the
                    // holder decides what showing or hiding means.
                    startPageViewHolder.setStartPageShown(
                        binding.clNormalView,
                        value
                    )
                }
            }
        }
    }
}
