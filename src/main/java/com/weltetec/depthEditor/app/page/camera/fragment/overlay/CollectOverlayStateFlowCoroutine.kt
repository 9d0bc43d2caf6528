/*
 * Feeds each overlay state from the view model into OverlayStateCollector, suspending run while
 * collecting.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

internal class CollectOverlayStateFlowCoroutine(
    private val fragment: CameraOverlayFragment2,
) {
    
    
    suspend fun run() {
        fragment.viewModel.overlayState.collect(OverlayStateCollector(fragment))
    }
    
}
