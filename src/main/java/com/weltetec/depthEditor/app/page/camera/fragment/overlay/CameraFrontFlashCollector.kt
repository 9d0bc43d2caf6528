/*
 * Collects the view model's torch state flow, passing every value to a fresh
 * CameraFrontFlashEmitter while collection runs.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

class CameraFrontFlashCollector(
    private val fragment: DslrOverlayAreaFragment
) {
    suspend fun collect() {
        fragment.viewModel.torchStateFlow.collect(
            CameraFrontFlashEmitter(fragment)
        )
    }
}
