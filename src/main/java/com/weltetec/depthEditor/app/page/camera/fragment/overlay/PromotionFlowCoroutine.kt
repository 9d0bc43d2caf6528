package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState
import kotlinx.coroutines.CoroutineScope

/** Collects the promotion state of the view model into the promotion icon. */
class PromotionFlowCoroutine(private val fragment: CameraOverlayFragment2) : suspend (CoroutineScope) -> Unit {

    /**
     * Every emitted state replaces the icon's previous one; PromotionStateCollector does the work.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.promotionState.collect(PromotionStateCollector<PromotionServiceState>(fragment))
    }
}
