/*
 * Reducer that clears the filter selection by setting selectedFilterId to -1 inside the nested
 * filter panel state.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetCameraStateUpdate : (CameraMainState) -> CameraMainState {
    override fun invoke(updateState: CameraMainState): CameraMainState {
        // The nested state needs its own copy because data class copy is shallow.
        val cacheFilterPanelState = updateState.filterPanelState
        return updateState.copy(
            filterPanelState = cacheFilterPanelState.copy(
                selectedFilterId = -1
            )
        )
    }
}
