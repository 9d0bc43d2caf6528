/*
 * Hides the flash state and sets level 1, with mode 5 when isCloseFlash is true and 0 otherwise.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

internal class FlashCloseStateLambda(private val isCloseFlash: Boolean)
    : (FlashState) -> FlashState {

    override fun invoke(p1: FlashState): FlashState {
        return p1.copy(show = false, mode = if (isCloseFlash) 5 else 0, level = 1)
    }
}
