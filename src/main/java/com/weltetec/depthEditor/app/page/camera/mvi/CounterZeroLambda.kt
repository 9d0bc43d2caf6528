package com.weltetec.depthEditor.app.page.camera.mvi

object CounterZeroLambda : (CameraPanelEvent) -> CameraPanelEvent {
    /**
     * Only isShow changes, to false; every other event field is copied unchanged.
     */
    override fun invoke(state: CameraPanelEvent): CameraPanelEvent {
        return state.copy(
            isShow = false
        )
    }
}
