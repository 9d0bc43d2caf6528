/*
 * Returns a copy of the panel state for CameraAction2.ClearSelectedFilter, with the filter panel's
 * selectedFilterId set to 0.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class ApplyActionToStateLambda(private val action: CameraAction2) :
    Function1<CameraColorPanelViewState, CameraColorPanelViewState> {
    override fun invoke(thisUpdateState: CameraColorPanelViewState): CameraColorPanelViewState {
        // Any other CameraAction2 makes this cast throw ClassCastException.
        action as CameraAction2.ClearSelectedFilter
        return thisUpdateState.copy(
            cameraFilterPanelViewState = thisUpdateState.cameraFilterPanelViewState.copy(
                selectedFilterId = 0
            )
        )
    }

}
