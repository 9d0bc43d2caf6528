/*
 * Points the color panel's list at the "Portrait" group with enableScrollPos on, and hides the
 * filter panel; all other fields are copied unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object PortraitTabStateUpdater : (CameraColorPanelViewState) -> CameraColorPanelViewState {
    override fun invoke(state: CameraColorPanelViewState): CameraColorPanelViewState = state.copy(
        braviNorPanelViewState = state.braviNorPanelViewState.copy(groupId = "Portrait", enableScrollPos = true),
        cameraFilterPanelViewState = state.cameraFilterPanelViewState.copy(show = false)
    )
}
