/*
 * Reducer that builds a fresh BottomMenuUiState with isBottomMenuProcessing true and ignores the
 * incoming state.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object EnableLoadingState : (BottomMenuUiState) -> BottomMenuUiState {
    override fun invoke(updateState: BottomMenuUiState): BottomMenuUiState = BottomMenuUiState(isBottomMenuProcessing = true)
}
