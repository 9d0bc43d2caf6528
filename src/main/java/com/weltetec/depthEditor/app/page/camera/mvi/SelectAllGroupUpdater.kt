/*
 * Opens the preset panel with the group name set to the literal "All" and turns off the
 * select-filter button highlight, both within one copy of CameraMainState.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object SelectAllGroupUpdater : (CameraMainState) -> CameraMainState {
    override fun invoke(state: CameraMainState) = state.copy(
        presetPanelState = state.presetPanelState.copy(
            show = true,
            selectedGroupName = "All"
        ),
        filterPanelState = state.filterPanelState.copy(
            isHighlightSelectFilterBtn = false
        )
    )
}
