/*
 * Reducer that sets flashMode to 2 through copy, other fields kept.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object UpdateModeStateReducer : (FlashState) -> FlashState {

    override fun invoke(it: FlashState): FlashState {
        return it.copy(flashMode = 2)
    }
}
