/*
 * Points the color panel's list at the "All" group with enableScrollPos on, and hides the filter
 * panel; all other fields are copied unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object AllTabStateUpdater : (CameraColorPanelViewState) -> CameraColorPanelViewState {
    override fun invoke(state: CameraColorPanelViewState): CameraColorPanelViewState = state.copy(
        braviNorPanelViewState = state.braviNorPanelViewState.copy(groupId = "All", enableScrollPos = true),
        cameraFilterPanelViewState = state.cameraFilterPanelViewState.copy(show = false)
    )
}
