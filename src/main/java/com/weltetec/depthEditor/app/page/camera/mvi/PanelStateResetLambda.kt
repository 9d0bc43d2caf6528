/*
 * Sets panelType to 0, copying every other panel value field unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object PanelStateResetLambda : (PanelValueState) -> PanelValueState {
    override fun invoke(state: PanelValueState): PanelValueState {
        return state.copy(panelType = 0)
    }
}
