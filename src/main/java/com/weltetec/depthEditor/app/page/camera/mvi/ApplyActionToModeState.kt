/*
 * Shows the flash state and sets it to the mode chosen by the action.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

internal class ApplyActionToModeState(private val action:CameraModeAction):(FlashState) -> FlashState{

    override fun invoke(state: FlashState): FlashState {
        // The action must be a ChooseFlashModeAction, or the cast throws.
        return state.copy(show=true,flashMode=(action as CameraModeAction.ChooseFlashModeAction).mode)
    }
}
