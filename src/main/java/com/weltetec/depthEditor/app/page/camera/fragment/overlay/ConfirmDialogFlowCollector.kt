/*
 * Collects viewModel.zoomLevelStateFlow through a new ConfirmDialogEmitter; the call suspends
 * while collection runs.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

class ConfirmDialogFlowCollector(private val fragment: DslrOverlayAreaFragment) {

    suspend fun collect() {
        fragment.viewModel.zoomLevelStateFlow.collect(ConfirmDialogEmitter(fragment))
    }

}
