/*
 * Sets cameraZoom back to 0 in the panel value state; nothing else changes.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetZoomState : Function1<PanelValueState, PanelValueState> {
    override fun invoke(state: PanelValueState): PanelValueState {
        return state.copy(cameraZoom = 0)
    }
}
