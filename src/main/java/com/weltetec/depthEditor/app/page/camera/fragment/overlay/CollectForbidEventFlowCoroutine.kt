/*
 * Feeds each feature forbid event state from the view model into ForbidEventOverlayCollector,
 * suspending run while collecting.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

internal class CollectForbidEventFlowCoroutine(
    private val fragment: CameraOverlayFragment2,
) {
    
    suspend fun run() {
        fragment.viewModel.featureForbidEventState.collect(ForbidEventOverlayCollector(fragment))
    }
    
    
}
