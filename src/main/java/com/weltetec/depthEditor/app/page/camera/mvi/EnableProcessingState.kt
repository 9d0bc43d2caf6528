package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Reducer that builds a fresh BottomMenuUiState with isBottomMenuProcessing true. The incoming
 * state's fields are ignored.
 */
object EnableProcessingState : (BottomMenuUiState) -> BottomMenuUiState {
    override fun invoke(updateState: BottomMenuUiState): BottomMenuUiState = BottomMenuUiState(isBottomMenuProcessing = true)
}
