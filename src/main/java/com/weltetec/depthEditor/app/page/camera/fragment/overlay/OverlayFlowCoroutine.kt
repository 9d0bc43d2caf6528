package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.PageEvent
import kotlinx.coroutines.CoroutineScope

/** Collects the page events of the view model into the overlay. */
class OverlayFlowCoroutine(private val fragment: CameraOverlayFragment) : suspend (CoroutineScope) -> Unit {

    /**
     * Suspends while the flow runs. One collector handles the events one at a time, in order.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.eventBusFlow.collect(PageEventCollector<PageEvent>(fragment))
    }
}
