/*
 * Sets videoFps to 25 in the resolution state; all other fields are copied unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetEditMode : Function1<CameraTopResolutionViewState, CameraTopResolutionViewState> {

    override fun invoke(state: CameraTopResolutionViewState): CameraTopResolutionViewState {
        return state.copy(
            videoFps = 25,
        )
    }
}
