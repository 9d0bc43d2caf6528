/*
 * Returns a flash state copy with the given mode and its first field set to false.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class UpdateModeStateLambda(
    private val mode: Int
) : Function1<FlashState, FlashState> {
    override fun invoke(updateFlashState: FlashState) = updateFlashState.copy(false, mode = mode)
}
