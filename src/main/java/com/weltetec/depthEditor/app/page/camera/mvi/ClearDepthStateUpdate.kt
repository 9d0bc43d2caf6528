/*
 * Returns a copy of the face view state with isProcessing cleared to false and all other fields
 * kept.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ClearDepthStateUpdate : (PCameraFaceViewState) -> PCameraFaceViewState {
    override fun invoke(state: PCameraFaceViewState): PCameraFaceViewState {
        return state.copy(isProcessing = false)
    }
}
