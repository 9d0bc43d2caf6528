/*
 * Feeds every christmasPopupFlow value from the fragment's view model to a CouponStateCollector,
 * suspending while collection runs.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

class ObservePromotionCollector(private val fragment: CameraOverlayFragment2) {


    suspend fun collect() : Unit {
        fragment.viewModel.christmasPopupFlow.collect(CouponStateCollector(fragment))
    }
}
