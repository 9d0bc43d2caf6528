/*
 * Forwards each purchase service value, with the overlay container, to nationalDayPromotionState;
 * collect suspends until cancelled.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

suspend fun CameraOverlayFragment2.collectNationalDayState() {
    viewModel.purchaseServiceFlow.collect { data ->
        nationalDayPromotionState.updateState(binding.flContainer, data)
    }
}
