/*
 * Replaces the shared state's imageRatio with savedParams.imageRatio, which is read from the view
 * model on each call.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class SharedStateUpdater(
    private val viewModel: CameraViewModel2
) : (CameraSharedViewState) -> CameraSharedViewState {
    
    override fun invoke(updateSharedState: CameraSharedViewState) = updateSharedState.copy(
        imageRatio = viewModel.savedParams.imageRatio
    )
}
