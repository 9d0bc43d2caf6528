/*
 * Writes the fps carried by the action into videoFps. The cast throws ClassCastException unless
 * the action is a ChooseVideoFpsAction.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class SetEditModeFromAction(
    private val action: CameraModeAction
) : Function1<CameraTopResolutionViewState, CameraTopResolutionViewState> {
    override fun invoke(state: CameraTopResolutionViewState): CameraTopResolutionViewState {
        return state.copy(videoFps = (action as ChooseVideoFpsAction).fps)
    }
}
