/*
 * Reducer that returns a copy of the image preview view state with show set to 0 and every other
 * field kept.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.CameraImagePreviewViewState

object CameraCaptureResetUpdater : (CameraImagePreviewViewState) -> CameraImagePreviewViewState {

    override fun invoke(viewState: CameraImagePreviewViewState): CameraImagePreviewViewState {
        return viewState.copy(show = 0)
    }
}
