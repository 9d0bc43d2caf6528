package com.weltetec.depthEditor.app.page.camera.mvi

private object ClosePanelLambda : (CameraPanelEvent) -> CameraPanelEvent {
    /**
     * Returns a copy with show set to false; nothing else changes.
     */
    override fun invoke(it: CameraPanelEvent): CameraPanelEvent {
        return it.copy(show = false)
    }
}
