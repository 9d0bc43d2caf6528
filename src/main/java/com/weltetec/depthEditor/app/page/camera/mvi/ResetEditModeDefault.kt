/*
 * Returns the resolution state with videoFps put back to 25 and the other values left as they
 * were.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetEditModeDefault : Function1<CameraTopResolutionViewState, CameraTopResolutionViewState> {

    override fun invoke(state: CameraTopResolutionViewState): CameraTopResolutionViewState {
        return state.copy(
            videoFps = 25,
        )
    }
}
