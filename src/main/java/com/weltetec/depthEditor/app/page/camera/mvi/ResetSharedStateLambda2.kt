/*
 * Reducer that sets imageRatio on the shared camera state to 1104 and keeps every other field.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetSharedStateLambda2 : (CameraSharedViewState) -> CameraSharedViewState {
    override fun invoke(state: CameraSharedViewState): CameraSharedViewState = state.copy(imageRatio = 1104)
}
