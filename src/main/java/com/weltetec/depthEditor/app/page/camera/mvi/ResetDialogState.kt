package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Identical to ResetDialogStateDefault; flashModel becomes null.
 */
internal object ResetDialogState:(CameraFlashAdjustViewState) -> CameraFlashAdjustViewState{

    override fun invoke(state: CameraFlashAdjustViewState): CameraFlashAdjustViewState {
        return state.copy(flashModel=null)
    }
}
