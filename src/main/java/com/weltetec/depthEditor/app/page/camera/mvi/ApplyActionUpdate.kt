/*
 * Reducer that copies the AWB control state, setting pageIndex to the mode carried by the action.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class ApplyActionUpdate(private val action: CameraAction): Function1<CameraAwbControlViewState, CameraAwbControlViewState> {
    override fun invoke(updateState: CameraAwbControlViewState): CameraAwbControlViewState {
        // The cast requires a ChooseAwbModeAction, so any other CameraAction throws
        // ClassCastException here.
        return updateState.copy(pageIndex = (action as CameraAction.ChooseAwbModeAction).mode)
    }
}
