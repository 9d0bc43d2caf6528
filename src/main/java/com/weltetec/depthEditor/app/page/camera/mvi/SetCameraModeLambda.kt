/*
 * Reducer that sets the given FlashState mode and always turns flash off, keeping other fields.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class SetCameraModeLambda(private val mode: Int) :
    ((FlashState) -> FlashState) {

    override fun invoke(updateState: FlashState): FlashState {
        return updateState.copy(
            flashOn = false,
            mode = mode,
        )
    }
}
