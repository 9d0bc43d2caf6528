/*
 * Reducer that copies the flash state with timerSeconds reset to 0.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetTimerUpdate: Function1<FlashState, FlashState> {
    override fun invoke(updateState: FlashState): FlashState =
        updateState.copy(timerSeconds = 0)
}
