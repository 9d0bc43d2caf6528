/*
 * Returns the given CameraUiState2 with only zoomText replaced by
 * CameraViewModel2.zoomTextOf(viewModel).
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class CameraUiStateUpdater(
    private val viewModel: CameraViewModel2
) : (CameraUiState2) -> CameraUiState2 {
    
    override fun invoke(updateState: CameraUiState2) = updateState.copy(
        zoomText = CameraViewModel2.zoomTextOf(viewModel)
    )
    
}
