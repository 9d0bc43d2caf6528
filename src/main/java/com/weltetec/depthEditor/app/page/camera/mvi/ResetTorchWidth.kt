/*
 * Reducer returning a copy of FlashState with torchWidth set to 0.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

internal object ResetTorchWidth : (FlashState) -> FlashState {
    override fun invoke(state: FlashState): FlashState {
        return state.copy(torchWidth = 0)
    }
}
