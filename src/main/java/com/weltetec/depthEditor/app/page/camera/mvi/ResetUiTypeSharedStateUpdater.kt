/*
 * Sets imageRatio in the shared state to 1101, which matches PCameraSharedViewState's default
 * imageRatio.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetUiTypeSharedStateUpdater : (CameraSharedViewState) -> CameraSharedViewState {
    
    override fun invoke(
        updateSharedState: CameraSharedViewState
    ) = updateSharedState.copy(
        imageRatio = 1101
    )
    
}
