/*
 * Ignores the incoming event and returns a new one with show true and fixed header, content and
 * save values.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ShowPanelWithStringIds : (CameraPanelEvent) -> CameraPanelEvent {
    override fun invoke(event: CameraPanelEvent): CameraPanelEvent {
        return CameraPanelEvent(
            show = true,
            headerRes = 2131886783,
            headerRes1 = 2131886781,
            headerRes2 = 2131886782,
            contentRes = 2131886780,
            save = 2
        )
    }
}
