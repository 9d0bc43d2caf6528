/*
 * Reducer that sets the filter panel's selectFilterId to "None". It otherwise copies both the
 * panel state and the main state.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object SelectNoneFilter : (CameraMainState) -> CameraMainState {
    override fun invoke(updateState: CameraMainState): CameraMainState = updateState.copy(
        filterPanelState = updateState.filterPanelState.copy(selectFilterId = "None")
    )
}
