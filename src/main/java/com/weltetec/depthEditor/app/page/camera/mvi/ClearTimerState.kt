/*
 * Reducer that sets selectTimerIndex back to 0 and copies all other fields.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ClearTimerState : (FlashUiState) -> FlashUiState {
    override fun invoke(updateState: FlashUiState): FlashUiState = updateState.copy(
        selectTimerIndex = 0
    )
}
