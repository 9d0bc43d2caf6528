/*
 * Stateless reducer that sets the flash adjust view's techId to null and keeps every other field
 * as it was.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.CameraFlashAdjustViewState

object ClearSelectionUpdate : (CameraFlashAdjustViewState) -> CameraFlashAdjustViewState {
    override fun invoke(current: CameraFlashAdjustViewState): CameraFlashAdjustViewState {
        return current.copy(techId = null)
    }
}
