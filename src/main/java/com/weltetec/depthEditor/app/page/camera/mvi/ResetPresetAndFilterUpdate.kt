package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Unlike ColorPanelStateUpdate, every other field comes from updateState, not a captured state.
 */
object ResetPresetAndFilterUpdate : Function1<CameraColorPanelViewState, CameraColorPanelViewState> {
    override fun invoke(updateState: CameraColorPanelViewState): CameraColorPanelViewState {
        val presetPanelState = updateState.presetPanelState.copy(show = false)
        val filterPanelState = updateState.filterPanelState.copy(show = false)
        return updateState.copy(
            presetPanelState = presetPanelState,
            filterPanelState = filterPanelState
        )
    }
}
