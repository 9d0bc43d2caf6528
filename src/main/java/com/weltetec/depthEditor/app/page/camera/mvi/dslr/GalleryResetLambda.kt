/*
 * A reducer that hides the image preview but keeps its image list and index in the copied state.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.CameraImagePreviewViewState

object GalleryResetLambda : (CameraImagePreviewViewState) -> CameraImagePreviewViewState {
    override fun invoke(selfState: CameraImagePreviewViewState): CameraImagePreviewViewState {
        return selfState.copy(show = false)
    }
}
