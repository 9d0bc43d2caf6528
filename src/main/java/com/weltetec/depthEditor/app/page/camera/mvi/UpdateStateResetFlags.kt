/*
 * Reducer that sets FlashUiState.flashMode to 1 on a copy, leaving the other fields as they were.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object UpdateStateResetFlags : (FlashUiState) -> FlashUiState {
    override fun invoke(
        state: FlashUiState
    ): FlashUiState {
        return state.copy(
            flashMode = 1
        )
    }

}
