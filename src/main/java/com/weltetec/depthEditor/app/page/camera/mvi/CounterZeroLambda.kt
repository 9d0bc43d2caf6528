package com.weltetec.depthEditor.app.page.camera.mvi

object CounterZeroLambda : (CameraPanelEvent) -> CameraPanelEvent {
    /**
     * Only show changes, to false; every other event field is copied unchanged.
     */
    override fun invoke(state: CameraPanelEvent): CameraPanelEvent {
        return state.copy(
            show = false
        )
    }
}
