/*
 * Copies CameraUiState2 with zoomText recomputed from the view model, and keeps every other field.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class CameraUiStateRefresher(
    private val viewModel: CameraViewModel2
): (CameraUiState2) -> CameraUiState2 {
    
    override fun invoke(updateState: CameraUiState2) = updateState.copy(
        zoomText = CameraViewModel2.zoomTextOf(viewModel)
    )
    
}
