/*
 * Produces a flash state transform that clears needFlash and sets mode 1, with a post-focus fail
 * count of 5 when closing, else 0.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.FlashState

class FlashModeStateUpdater(private val isCloseFlash: Boolean) : (FlashState) -> FlashState {
    override fun invoke(input: FlashState): FlashState {
        return input.copy(
            needFlash = false,
            flashFailCountAfterFocus = if (isCloseFlash) 5 else 0,
            flashMode = 1,
        )
    }
}
