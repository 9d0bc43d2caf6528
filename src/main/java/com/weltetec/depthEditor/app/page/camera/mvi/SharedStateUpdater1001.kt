/*
 * Copies the shared camera state with savePresetTaskMode set to 1001 and every other field kept.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object SharedStateUpdater1001 : (CameraSharedViewState) -> CameraSharedViewState {
    override fun invoke(state: CameraSharedViewState) = state.copy(savePresetTaskMode = 1001)
}
