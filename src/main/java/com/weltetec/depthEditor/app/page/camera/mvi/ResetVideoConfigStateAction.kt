/*
 * Clears the filter selection by setting the nested filter panel's selectedFilterId to -1; all
 * other fields are kept.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetVideoConfigStateAction : (CameraMainState) -> CameraMainState {
    override fun invoke(updateState: CameraMainState): CameraMainState {
        return updateState
            .copy(filterPanelState = updateState.filterPanelState.copy(selectedFilterId = -1))
    }
}
