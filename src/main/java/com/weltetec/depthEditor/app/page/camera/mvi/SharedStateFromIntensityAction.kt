/*
 * Stores the action's ratioType in delayTakePic. The cast throws ClassCastException for any action
 * that is not a ChooseRatioTypeAction.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class SharedStateFromIntensityAction(
    private val action: CameraModeAction
) : Function1<CameraSharedViewState, CameraSharedViewState> {
    override fun invoke(state: CameraSharedViewState): CameraSharedViewState {
        return state.copy(
            delayTakePic = (action as ChooseRatioTypeAction).ratioType
        )
    }
}
