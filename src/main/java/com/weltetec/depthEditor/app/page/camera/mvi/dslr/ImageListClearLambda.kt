package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.CameraFlashAdjustViewState

/**
 * Hides the flash adjust view; other flash adjust fields stay as they were.
 */
object ImageListClearLambda : (CameraFlashAdjustViewState) -> CameraFlashAdjustViewState {
    override fun invoke(selfState: CameraFlashAdjustViewState): CameraFlashAdjustViewState {
        return selfState.copy(show = false)
    }
}
