/*
 * Hides the panel event by copying it with show set to false.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

internal object ResetGuideState:(CameraPanelEvent) -> CameraPanelEvent{

    override fun invoke(state: CameraPanelEvent): CameraPanelEvent {
        return state.copy(show=false)
    }
}
