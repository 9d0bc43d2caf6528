/*
 * Hides the flash state but keeps the chosen flash mode.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

internal object ResetModeState:(FlashState) -> FlashState{

    override fun invoke(state: FlashState): FlashState {
        return state.copy(show=false)
    }
}
