/*
 * Singleton updater copying the flash state with flashMode 1, leaving flashOn untouched.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetModeStateLambda : Function1<FlashState, FlashState> {
    override fun invoke(updateState: FlashState): FlashState {
        return updateState.copy(
            flashMode = 1
        )
    }
}
