package com.weltetec.depthEditor.app.page.camera.mvi

internal object DismissPanelLambda : (CameraPanelEvent) -> CameraPanelEvent {
    /**
     * Hides the panel by returning a copy with show false.
     */
    override fun invoke(p: CameraPanelEvent): CameraPanelEvent {
        return p.copy(show = false)
    }
}
