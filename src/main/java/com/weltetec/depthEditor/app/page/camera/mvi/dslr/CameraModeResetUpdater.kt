/*
 * Reducer that sets FlashState.mode to 0 and leaves show and the other fields untouched.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.FlashState

object CameraModeResetUpdater : (FlashState) -> FlashState {

    override fun invoke(viewState: FlashState): FlashState {
        return viewState.copy(mode = 0)
    }
}
