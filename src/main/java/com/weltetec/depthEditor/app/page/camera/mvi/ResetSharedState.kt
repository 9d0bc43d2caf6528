/*
 * Reducer that copies the shared camera view state with imageRatio set to 1108, keeping other
 * fields.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetSharedState : (CameraSharedViewState) -> CameraSharedViewState {
    override fun invoke(updateSharedState: CameraSharedViewState): CameraSharedViewState {
        return updateSharedState.copy(imageRatio = 1108)
    }
}
