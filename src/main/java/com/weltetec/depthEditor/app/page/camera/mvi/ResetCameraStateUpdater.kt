/*
 * Stateless reducer that copies the flash state with cameraFacing reset to 0.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetCameraStateUpdater : (FlashState) -> FlashState {

    override fun invoke(state: FlashState): FlashState {
        return state.copy(
            cameraFacing = 0,
        )
    }

}
