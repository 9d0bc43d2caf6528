/*
 * Feeds every newYearPopupFlow value from the fragment's view model to a NewYearPromotionEmitter,
 * suspending while collection runs.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

class ObserveDiscountCollector(private val fragment: CameraOverlayFragment2) {

    suspend fun collect() {
        fragment.viewModel.newYearPopupFlow.collect(NewYearPromotionEmitter(fragment))
    }

}
