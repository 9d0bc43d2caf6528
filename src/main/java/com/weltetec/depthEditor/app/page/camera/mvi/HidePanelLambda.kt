/*
 * Returns a copy of the panel event with show set to false.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

private object HidePanelLambda : (CameraPanelEvent) -> CameraPanelEvent {
    override fun invoke(it: CameraPanelEvent): CameraPanelEvent {
        return it.copy(show = false)
    }
}
