/*
 * Returns a FlashUiState copy whose captureInProgress is 1.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetCaptureStateUpdate : (FlashUiState) -> FlashUiState {
    override fun invoke(it: FlashUiState) = it.copy(captureInProgress = 1)
}
