/*
 * Clears the current flash adjust option to null and copies every other field unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetOptionsStateUpdater : (CameraFlashAdjustViewState) -> CameraFlashAdjustViewState {
    override fun invoke(state: CameraFlashAdjustViewState) =
        state.copy(currentOption = null)
}
