/*
 * Applies the flash mode given at construction and hides the overlay.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class ModeStateUpdateLambda(private val mode: Int)
    : (FlashState) -> FlashState {

    override fun invoke(updateState: FlashState): FlashState = updateState.run {
        // The qualified this selects the constructor's mode, not the state's own mode field, which
        // is in scope inside run.
        copy(showOverlay = false, mode = this@ModeStateUpdateLambda.mode)
    }
}
