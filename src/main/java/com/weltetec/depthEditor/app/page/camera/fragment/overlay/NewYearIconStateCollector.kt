/*
 * Forwards each New Year banner value, with the overlay container, to newYearIconState; collect
 * suspends until cancelled.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

suspend fun CameraOverlayFragment2.collectNewYearIconState() {
    viewModel.newYearPromoBannerFlow.collect { uiState ->
        newYearIconState.update(binding.flContainer, uiState)
    }
}
