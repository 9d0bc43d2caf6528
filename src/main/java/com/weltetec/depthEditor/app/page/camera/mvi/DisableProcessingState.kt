/*
 * Reducer that returns a new BottomMenuUiState with isBottomMenuProcessing false. Other fields
 * take constructor defaults, not the input's values.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object DisableProcessingState : (BottomMenuUiState) -> BottomMenuUiState {
    override fun invoke(updateState: BottomMenuUiState): BottomMenuUiState = BottomMenuUiState(isBottomMenuProcessing = false)
}
