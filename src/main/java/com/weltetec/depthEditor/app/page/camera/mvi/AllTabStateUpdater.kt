package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Selects the "All" preset tab, turns on scroll position and hides the filter panel.
 */
object AllTabStateUpdater : (CameraColorPanelViewState) -> CameraColorPanelViewState {
    override fun invoke(state: CameraColorPanelViewState): CameraColorPanelViewState = state.copy(
        presetPanelState = state.presetPanelState.copy(selectTab = "All", enableScrollPos = true),
        filterPanelState = state.filterPanelState.copy(show = false)
    )
}
