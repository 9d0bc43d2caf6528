/*
 * Resets the shared camera view state by setting videoRatio to 0 and keeping every other field.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object CameraSharedStateResetLambda : (CameraSharedViewState) -> CameraSharedViewState {
    override fun invoke(state: CameraSharedViewState): CameraSharedViewState =
        state.copy(videoRatio = 0)
}
