/*
 * Reducer that opens the flash state and sets it to the flash model carried by a flash-mode choice
 * action.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction
import com.weltetec.depthEditor.app.page.camera.mvi.FlashState

class ActionValueUpdate(
    private val action: CameraModeAction,
) : (FlashState) -> FlashState {
    override fun invoke(current: FlashState): FlashState {
        // The action must be ChooseFlashModeAction, or this cast throws.
        return current.copy(show = true, flashModel = (action as CameraModeAction.ChooseFlashModeAction).flashModel)
    }
}
