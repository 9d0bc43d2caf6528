package com.weltetec.depthEditor.app.page.camera.mvi

internal object ClearSelectionLambda : (CameraBottomParamsViewState) -> CameraBottomParamsViewState {
    override fun invoke(state: CameraBottomParamsViewState): CameraBottomParamsViewState {
        // Writes -1, unlike SelectItemZeroLambda, which writes 0 to selectItemId.
        return state.copy(selectItemId = -1)
    }
}
