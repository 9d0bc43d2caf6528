/*
 * Copies the action's ratioType into changeRatioType. The cast throws ClassCastException if the
 * action is anything other than a ChooseRatioTypeAction.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class SharedStateFromZoomAction(
    private val action: CameraModeAction
) : Function1<CameraSharedViewState, CameraSharedViewState> {
    override fun invoke(state: CameraSharedViewState): CameraSharedViewState {
        return state.copy(
            changeRatioType = (action as ChooseRatioTypeAction).ratioType
        )
    }
}
