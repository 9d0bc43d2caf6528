/*
 * A stateless reducer on CameraBottomParamsViewState; as an object it is one shared instance, and
 * each call returns a new copy.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

internal object SelectItemZeroLambda : (CameraBottomParamsViewState) -> CameraBottomParamsViewState {
    override fun invoke(state: CameraBottomParamsViewState): CameraBottomParamsViewState {
        // Writes 0, unlike ClearSelectionLambda, which writes -1 to selectItemId.
        return state.copy(
            selectItemId = 0
        )
    }
}
