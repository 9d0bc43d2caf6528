/*
 * Reducer that ignores the incoming state and builds a new CameraFlashIntroduceViewState with show
 * true and isFlashMode from the action.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class SetActionValueState(
    private val action: CameraModeAction
) : (CameraFlashIntroduceViewState) -> CameraFlashIntroduceViewState {

    override fun invoke(state: CameraFlashIntroduceViewState): CameraFlashIntroduceViewState {
        // Throws ClassCastException unless the action is a ShowFlashIntroduceAction.
        val isFlashMode = (action as CameraModeAction.ShowFlashIntroduceAction).showFlashMode
        return CameraFlashIntroduceViewState(
            show = true,
            isFlashMode = isFlashMode
        )
    }
}
