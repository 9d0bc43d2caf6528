/*
 * Turns on the flash state's overlay flag and copies every other field unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ShowOverlayStateUpdateLambda : (FlashState) -> FlashState {

    override fun invoke(updateState: FlashState): FlashState = updateState.run {
        copy(
            showOverlay = true
        )
    }
}
