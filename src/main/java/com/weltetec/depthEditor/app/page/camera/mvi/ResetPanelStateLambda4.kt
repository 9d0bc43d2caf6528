/*
 * Reducer that resets the FlashState mode to 0 and keeps every other field unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetPanelStateLambda4 : ((FlashState) -> FlashState) {

    override fun invoke(updateState: FlashState): FlashState {
        return updateState.copy(
            mode = 0,
        )
    }
}
