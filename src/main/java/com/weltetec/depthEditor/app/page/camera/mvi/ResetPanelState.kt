/*
 * Reducer object that returns whatever hide() gives for the incoming
 * CameraVipResourcePreviewState.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetPanelState : (CameraVipResourcePreviewState) -> CameraVipResourcePreviewState {
    override fun invoke(
        state: CameraVipResourcePreviewState,
    ): CameraVipResourcePreviewState {
        return state.hide()
    }
}
