/*
 * Resets the shared view state's zoomValue to 0f and keeps every other field as it is.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetSharedStateFullUpdater : (CameraSharedViewState) -> CameraSharedViewState {
    
    override fun invoke(
        updateSharedState: CameraSharedViewState
    ) = updateSharedState.copy(
        zoomValue = 0f
    )
}
