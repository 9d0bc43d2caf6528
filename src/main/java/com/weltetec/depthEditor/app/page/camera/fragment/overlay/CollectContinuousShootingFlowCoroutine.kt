/*
 * Feeds each continuous shooting mask state from the view model into
 * ContinuousShootingMaskCollector, suspending run while collecting.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

internal class CollectContinuousShootingFlowCoroutine(
    private val fragment: CameraOverlayFragment2,
) {
    
    suspend fun run() {
        fragment.viewModel.continuousShootingMaskState.collect(ContinuousShootingMaskCollector(fragment))
    }
    
}
