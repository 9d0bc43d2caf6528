/*
 * Copies the face view state with isProcessing set to false, so every other field carries over
 * unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ClearDepthOverridesUpdate : (PCameraFaceViewState) -> PCameraFaceViewState {
    override fun invoke(state: PCameraFaceViewState): PCameraFaceViewState {
        return state.copy(isProcessing = false)
    }
}
