/*
 * Reducer that sets the flash state's selected mode back to 0.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetStateUpdate2 : (FlashState) -> FlashState {
    override fun invoke(updateState: FlashState): FlashState {
        return updateState.copy(selectedMode = 0)
    }
}
