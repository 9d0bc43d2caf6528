/*
 * Reducer that hides the filter state through its hide method and sets the nested panel state's
 * visible to false, both in one copy.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object UpdateFilterStateUpdate: Function1<CameraOverlayState, CameraOverlayState> {
    override fun invoke(updateState: CameraOverlayState): CameraOverlayState =
        updateState.copy(filterState = updateState.filterState.hide(), panelState = updateState.panelState.copy(visible = false))

}
