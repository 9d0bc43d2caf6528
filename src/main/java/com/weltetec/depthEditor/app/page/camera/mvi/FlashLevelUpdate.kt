/*
 * Sets the flash state's level to 1 and keeps its other fields.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object FlashLevelUpdate : Function1<FlashState, FlashState> {
    override fun invoke(updateState: FlashState): FlashState {
        return updateState.copy(level = 1)
    }
}
