/*
 * Reducer that copies the bottom menu UI state with feature turned off; other fields carry over.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object DisableFeatureUpdate: Function1<BottomMenuUiState, BottomMenuUiState> {
    override fun invoke(updateState: BottomMenuUiState): BottomMenuUiState =
        updateState.copy(feature = false)
}
