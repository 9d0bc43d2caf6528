package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.CameraFlashAdjustViewState

/**
 * Clears previewImagePath to null; other flash adjust fields stay as they were.
 */
object ImageListClearLambda : (CameraFlashAdjustViewState) -> CameraFlashAdjustViewState {
    override fun invoke(selfState: CameraFlashAdjustViewState): CameraFlashAdjustViewState {
        return selfState.copy(previewImagePath = null)
    }
}
