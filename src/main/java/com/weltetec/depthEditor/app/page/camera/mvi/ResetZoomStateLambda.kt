/*
 * Returns a copy of the top resolution state with videoFps set to 25 and every other field kept.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetZoomStateLambda : Function1<CameraTopResolutionViewState, CameraTopResolutionViewState> {
    override fun invoke(
        thisUpdateState: CameraTopResolutionViewState,
    ): CameraTopResolutionViewState {
        return thisUpdateState.copy(videoFps = 25)
    }

}
