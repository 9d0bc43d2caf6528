/*
 * Returns a copy of the face view state with show set to true.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetStateReducer : (PCameraFaceViewState) -> PCameraFaceViewState {
    override fun invoke(s: PCameraFaceViewState): PCameraFaceViewState {
        return s.copy(show = true)
    }
}
