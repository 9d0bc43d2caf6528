package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Selects the "Mine" preset tab with scroll position on and the filter panel closed.
 */
object MineTabStateUpdater : (CameraColorPanelViewState) -> CameraColorPanelViewState {
    override fun invoke(state: CameraColorPanelViewState): CameraColorPanelViewState = state.copy(
        presetPanelState = state.presetPanelState.copy(selectTab = "Mine", enableScrollPos = true),
        filterPanelState = state.filterPanelState.copy(show = false)
    )
}
