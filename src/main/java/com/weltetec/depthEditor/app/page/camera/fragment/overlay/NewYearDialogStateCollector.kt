/*
 * Forwards each New Year promo value, with the overlay container, to newYearDialogState; collect
 * suspends until cancelled.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

suspend fun CameraOverlayFragment2.collectNewYearDialogState() {
    viewModel.newYearPromoFlow.collect { uiState ->
        newYearDialogState.update(binding.flContainer, uiState)
    }
}
