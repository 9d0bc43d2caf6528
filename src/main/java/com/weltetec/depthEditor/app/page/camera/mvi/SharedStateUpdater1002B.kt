/*
 * Returns the shared camera state copied with savePresetTaskMode 1002, leaving the other fields as
 * they were.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object SharedStateUpdater1002B : (CameraSharedViewState) -> CameraSharedViewState {
    override fun invoke(state: CameraSharedViewState) = state.copy(savePresetTaskMode = 1002)
}
