/*
 * Replaces the assistant tips state with a new one whose show is true, without reading the input.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ShowFlagState : (CameraAssistantTipsViewState) -> CameraAssistantTipsViewState {

    override fun invoke(state: CameraAssistantTipsViewState): CameraAssistantTipsViewState {
        return CameraAssistantTipsViewState(show = true)
    }
}
