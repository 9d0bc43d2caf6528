/*
 * Collects the view model's beautyValueFlow and, on each Long, rebuilds the face panel's beauty
 * list from the panel's own state. The emitted number is never read; each emission only triggers
 * the refresh.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class BeautyValueFlowCollector(private val fragment: CameraOverlayFragment) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val beautyValueFlow = fragment.viewModel.beautyValueFlow
        val collector = object : FlowCollector<Long> {
            override suspend fun emit(value: Long) {
                val panel = fragment.portraitFacePanel
                // Refresh the beauty list only once the panel's views exist
                if (panel.binding != null) {
                     panel.beautyAdapter.submitList(panel.state.buildItems())
                }
            }
        }
        // collect suspends until the flow completes or the calling coroutine is cancelled.
        beautyValueFlow.collect(collector)
    }
}
