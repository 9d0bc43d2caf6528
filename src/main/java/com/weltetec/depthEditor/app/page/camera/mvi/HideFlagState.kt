/*
 * Replaces the assistant tips state with a new one whose show is false, without reading the input.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object HideFlagState : (CameraAssistantTipsViewState) -> CameraAssistantTipsViewState {

    override fun invoke(state: CameraAssistantTipsViewState): CameraAssistantTipsViewState {
        return CameraAssistantTipsViewState(show = false)
    }
}
