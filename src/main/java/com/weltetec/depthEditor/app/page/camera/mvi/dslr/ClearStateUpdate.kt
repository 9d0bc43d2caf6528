/*
 * Reducer that returns a copy of the FlashState with flashType set to 0.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.FlashState

object ClearStateUpdate : (FlashState) -> FlashState {
    override fun invoke(state: FlashState) = state.copy(flashType = 0)
}
