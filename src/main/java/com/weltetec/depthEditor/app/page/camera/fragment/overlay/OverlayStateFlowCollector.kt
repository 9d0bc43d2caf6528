/*
 * Collects the view model's newYearPromoFlow with the fragment's PromotionHintEmitter until the
 * flow ends or is cancelled.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import kotlinx.coroutines.CoroutineScope

class OverlayStateFlowCollector(private val fragment: CameraOverlayFragment) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val hintFlow = fragment.viewModel.newYearPromoFlow
        val collector = fragment.PromotionHintEmitter()
        hintFlow.collect(collector)
    }
}
