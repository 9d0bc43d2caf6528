/*
 * Collects springFestivalFlow and passes each PromotionServiceState, in emission order, to the
 * fragment's springFestivalIcon together with flContainer.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class PromotionStateFlowCollector(private val fragment: CameraOverlayFragment) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val promotionStateFlow = fragment.viewModel.springFestivalFlow
        val collector = object : FlowCollector<PromotionServiceState> {
            override suspend fun emit(value: PromotionServiceState) {
                val promotionIcon = fragment.springFestivalIcon
                // The binding is read on every emission rather than captured once before
                // collection starts.
                val container = fragment.binding.flContainer
                promotionIcon.updateState(container, value)
            }
        }
        promotionStateFlow.collect(collector)
    }
}
