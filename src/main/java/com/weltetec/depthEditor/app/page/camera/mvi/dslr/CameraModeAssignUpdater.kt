/*
 * Reducer built with a mode that stores it in FlashState.mode and sets show to false in the same
 * copy.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.FlashState

class CameraModeAssignUpdater(private val mode: Int) : (FlashState) -> FlashState {

    override fun invoke(viewState: FlashState): FlashState {
        return viewState.copy(mode = mode, show = false)
    }
}
