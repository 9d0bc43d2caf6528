/*
 * Routes viewModel.flashAdjustState into a TopFlashAdjustEmitter and suspends until that
 * collection finishes or is cancelled.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

class TopFlashAdjustFlowCollector(private val fragment: DslrOverlayAreaFragment) {
    suspend fun collect() {
        fragment.viewModel.flashAdjustState.collect(TopFlashAdjustEmitter(fragment))
    }
}
