/*
 * Reducer that copies CameraFlashAdjustViewState with flashModel set to null and leaves the other
 * fields as they are.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ClearSelectionState : (CameraFlashAdjustViewState) -> CameraFlashAdjustViewState {
    override fun invoke(s: CameraFlashAdjustViewState): CameraFlashAdjustViewState {
        return s.copy(flashModel = null)
    }
}
