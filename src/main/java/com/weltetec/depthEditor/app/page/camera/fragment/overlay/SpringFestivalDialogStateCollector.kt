/*
 * Forwards each spring popup value, with the overlay container, to springFestivalDialogState;
 * collect suspends until cancelled.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

suspend fun CameraOverlayFragment2.collectSpringFestivalDialogState() {
    viewModel.springPopupFlow.collect { uiState ->
        springFestivalDialogState.update(binding.flContainer, uiState)
    }
}
