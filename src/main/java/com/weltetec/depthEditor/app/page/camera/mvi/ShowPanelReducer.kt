/*
 * Reducer that discards the current loading state and returns one built with true;
 * HidePanelReducer builds it with false.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ShowPanelReducer : (CameraLoadingViewState) -> CameraLoadingViewState {

    override fun invoke(it: CameraLoadingViewState): CameraLoadingViewState {
        return CameraLoadingViewState(true)
    }
}
