package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Identical to ResetDialogState; flashModel becomes null.
 */
internal object ResetDialogStateDefault:(CameraFlashAdjustViewState) -> CameraFlashAdjustViewState{

    override fun invoke(state: CameraFlashAdjustViewState): CameraFlashAdjustViewState {
        return state.copy(flashModel=null)
    }
}
