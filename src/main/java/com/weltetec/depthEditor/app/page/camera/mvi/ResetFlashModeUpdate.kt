/*
 * Sets the flash state's mode to 0 and leaves level and other fields unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetFlashModeUpdate : Function1<FlashState, FlashState> {
    override fun invoke(updateState: FlashState): FlashState {
        return updateState.copy(mode = 0)
    }
}
