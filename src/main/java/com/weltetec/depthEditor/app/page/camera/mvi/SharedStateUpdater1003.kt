/*
 * Sets savePresetTaskMode to 1003 in a copy of the shared camera state, keeping the other fields.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object SharedStateUpdater1003 : (CameraSharedViewState) -> CameraSharedViewState {
    override fun invoke(state: CameraSharedViewState) = state.copy(savePresetTaskMode = 1003)
}
