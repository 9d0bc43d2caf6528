/*
 * Feeds every mediaStateFlow value from the fragment's view model to a PurchaseViewEmitter, which
 * shows or removes the purchase overlay.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

class ObservePurchaseCollector(private val fragment: CameraOverlayFragment2) {

    suspend fun collect() {
        fragment.viewModel.mediaStateFlow.collect(PurchaseViewEmitter(fragment))
    }

}
