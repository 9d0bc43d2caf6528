/*
 * Sets show60ViewShow to true on the shared state and copies every other field unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object SharedStateUpdater3 : (CameraSharedViewState) -> CameraSharedViewState {
    override fun invoke(state: CameraSharedViewState): CameraSharedViewState {
        return state.copy(show60ViewShow = true)
    }
}
