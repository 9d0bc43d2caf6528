/*
 * Ignores the incoming loading state and returns a fresh one whose show flag is true.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ActivateLoadingState : (CameraLoadingViewState) -> CameraLoadingViewState {
    override fun invoke(state: CameraLoadingViewState): CameraLoadingViewState {
        return CameraLoadingViewState(show = true)
    }
}
