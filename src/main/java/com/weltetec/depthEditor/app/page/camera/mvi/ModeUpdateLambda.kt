/*
 * Copies the flash state, always turning flashOn off and setting flashMode to the constructor's
 * mode.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class ModeUpdateLambda(
    private val mode: Int,
) : Function1<FlashState, FlashState> {
    override fun invoke(updateState: FlashState): FlashState {
        return updateState.copy(
            flashOn = false,
            flashMode = mode
        )
    }
}
