package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Identical to ResetDialogStateDefault; the adjust view is hidden.
 */
internal object ResetDialogState:(CameraFlashAdjustViewState) -> CameraFlashAdjustViewState{

    override fun invoke(state: CameraFlashAdjustViewState): CameraFlashAdjustViewState {
        return state.copy(show = false)
    }
}
