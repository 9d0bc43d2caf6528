/*
 * Forwards each spring festival value, with the overlay container, to springFestivalIconState;
 * collect suspends until cancelled.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

suspend fun CameraOverlayFragment2.collectSpringFestivalIconState() {
    viewModel.springFestivalFlow.collect { uiState ->
        springFestivalIconState.updateState(binding.flContainer, uiState)
    }
}
