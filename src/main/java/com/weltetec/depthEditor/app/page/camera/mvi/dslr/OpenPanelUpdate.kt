package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.CameraImagePreviewViewState

/**
 * Shows the DSLR panel (the color panel's open action); the counterpart of GalleryResetLambda.
 */
object OpenPanelUpdate : (CameraImagePreviewViewState) -> CameraImagePreviewViewState {
    override fun invoke(selfState: CameraImagePreviewViewState): CameraImagePreviewViewState {
        return selfState.copy(show = true)
    }
}
