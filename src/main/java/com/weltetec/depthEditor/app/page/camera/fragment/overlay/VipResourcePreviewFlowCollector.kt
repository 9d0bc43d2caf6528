/*
 * Collects viewModel.vipStateFlow into a new VipResourcePreviewEmitter; collect suspends for the
 * lifetime of that collection.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

class VipResourcePreviewFlowCollector(private val fragment: DslrOverlayAreaFragment) {

    suspend fun collect() {
        fragment.viewModel.vipStateFlow.collect(VipResourcePreviewEmitter(fragment))
    }

}
