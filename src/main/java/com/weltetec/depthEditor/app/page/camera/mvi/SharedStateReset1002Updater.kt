/*
 * Sets savePresetTaskMode in the shared camera state to 1002 and copies all other fields.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object SharedStateReset1002Updater : (CameraSharedViewState) -> CameraSharedViewState {
    override fun invoke(state: CameraSharedViewState) = state.copy(savePresetTaskMode = 1002)
}
