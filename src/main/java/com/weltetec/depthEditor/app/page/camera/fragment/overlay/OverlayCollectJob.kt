/*
 * Collects the VIP preview, record preview and rename states from the owner's view model as one
 * combined array, and passes each new combination to OverlayStateCollector.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import kotlinx.coroutines.flow.combine

class OverlayCollectJob(private val owner: CameraOverlayFragment2) {

    suspend fun run() = combine(
        owner.viewModel.vipState,
        owner.viewModel.recordPreviewViewState,
        owner.viewModel.renameViewState,
        OverlayStateCombiner()
    ).collect(OverlayStateCollector(owner))
}
