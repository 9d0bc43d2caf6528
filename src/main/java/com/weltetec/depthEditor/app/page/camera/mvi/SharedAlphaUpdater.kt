/*
 * Copies the shared view state with zoomValue read from the view model's savedParams on each call,
 * and leaves the other fields unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class SharedAlphaUpdater(
    private val viewModel: CameraViewModel2
) : (CameraSharedViewState) -> CameraSharedViewState {
    
    override fun invoke(updateSharedState: CameraSharedViewState): CameraSharedViewState {
        return updateSharedState.copy(
            zoomValue = viewModel.savedParams.zoomValue
        )
    }
    
}
