/*
 * Returns a copy of the flash state with videoCount reset to zero.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object FlagsStateUpdateLambda : (FlashState) -> FlashState {
    override fun invoke(it: FlashState): FlashState {
        return it.copy(videoCount = 0)
    }
}
