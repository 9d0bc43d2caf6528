/*
 * Collects springPopupFlow and hands each PromotionServiceState to the fragment's
 * springFestivalOverlay. This mirrors PromotionStateFlowCollector, which sends its states to the
 * icon instead.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class SecondaryPromotionFlowCollector(private val fragment: CameraOverlayFragment) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val secondaryPromotionFlow = fragment.viewModel.springPopupFlow
        val collector = object : FlowCollector<PromotionServiceState> {
            override suspend fun emit(value: PromotionServiceState) {
                val promotionOverlay = fragment.springFestivalOverlay
                val container = fragment.binding.flContainer
                promotionOverlay.update(container, value)
            }
        }
        // This suspends the calling coroutine until springPopupFlow completes or the coroutine is
        // cancelled.
        secondaryPromotionFlow.collect(collector)
    }
}
