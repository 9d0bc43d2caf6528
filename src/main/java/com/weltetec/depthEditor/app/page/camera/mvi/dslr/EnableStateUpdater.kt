/*
 * Stateless reducer that returns a copy of a flash state with enable set to true and every other
 * field kept.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.FlashState

object EnableStateUpdater : (FlashState) -> FlashState {
    override fun invoke(current: FlashState): FlashState {
        return current.copy(enable = true)
    }
}
