/*
 * Returns a copy of the flash state with show false.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetCaptureStateLambda : Function1<FlashState, FlashState> {
    override fun invoke(thisUpdateState: FlashState): FlashState {
        return thisUpdateState.copy(show = false)
    }

}
