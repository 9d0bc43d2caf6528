/*
 * Builds a flash state by positional copy. The first argument becomes false, the third becomes 5
 * when isCloseFlash is true or 0 otherwise, and the fourth becomes 1.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class FlashCloseUpdater(private val isCloseFlash: Boolean) : (FlashState) -> FlashState {
    override fun invoke(state: FlashState): FlashState {
        // previewCapable keeps its current value
        return state.copy(
            false,
            state.previewCapable,
            if (isCloseFlash) 5 else 0,
            1,
        )
    }
}
