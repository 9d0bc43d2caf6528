/*
 * Reducer that copies a flash state with flashMode set to 0.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetFlashState : (FlashState) ->  FlashState{
    override fun invoke(updateState: FlashState): FlashState {
        return updateState.copy(flashMode = 0)
    }
}
