package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Identical to ResetDialogState; the adjust view is hidden.
 */
internal object ResetDialogStateDefault:(CameraFlashAdjustViewState) -> CameraFlashAdjustViewState{

    override fun invoke(state: CameraFlashAdjustViewState): CameraFlashAdjustViewState {
        return state.copy(show = false)
    }
}
