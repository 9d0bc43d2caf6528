/*
 * Shows the flash state and sets its tab to the action's mode; any action other than
 * ChooseFlashModeAction throws ClassCastException.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class TabStateZoomUpdater(private val action: CameraModeAction) : (FlashState) -> FlashState {
    override fun invoke(state: FlashState): FlashState = state.copy(
        show = true,
        tabIndex = (action as CameraModeAction.ChooseFlashModeAction).mode
    )
}
