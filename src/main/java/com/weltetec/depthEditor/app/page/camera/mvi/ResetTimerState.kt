/*
 * Reducer that copies FlashUiState with isFlashOn set to false and keeps its other fields.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetTimerState: (FlashUiState) -> FlashUiState {
    override fun invoke(p1: FlashUiState): FlashUiState {
        return p1.copy(isFlashOn = false)
    }
}
