/*
 * Reducer that copies the top resolution state with videoQuality set back to 0, keeping every
 * other field.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetModeUpdate: Function1<CameraTopResolutionViewState, CameraTopResolutionViewState> {
    override fun invoke(updateState: CameraTopResolutionViewState): CameraTopResolutionViewState = updateState.copy(videoQuality = 0)

}
