/*
 * Sets the flash state's mode to 1 and keeps every other field, including showOverlay.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ProcessingModeStateUpdateLambda : (FlashState) -> FlashState {

    override fun invoke(updateState: FlashState): FlashState = updateState.run {
        copy(
            mode = 1
        )
    }
}
