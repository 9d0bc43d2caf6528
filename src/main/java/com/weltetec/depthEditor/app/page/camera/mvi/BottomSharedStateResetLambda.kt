/*
 * Resets a FlashState to mode 0 by copying it, keeping every other field.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object BottomSharedStateResetLambda: Function1<FlashState, FlashState> {
    override fun invoke(state: FlashState): FlashState {
        return state.copy(mode = 0)
    }
}
