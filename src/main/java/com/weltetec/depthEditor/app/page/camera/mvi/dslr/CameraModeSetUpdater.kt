/*
 * Reducer built with a mode that writes it to FlashState.mode and sets show to false in one copy.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.FlashState

class CameraModeSetUpdater(private val mode: Int) : (FlashState) -> FlashState {

    override fun invoke(viewState: FlashState): FlashState {
        return viewState.copy(mode = mode, show = false)
    }
}
