/*
 * Hides the image preview by setting show to false; index and the other fields keep their current
 * values.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetIndexReducer : (CameraImagePreviewViewState) -> CameraImagePreviewViewState {
    override fun invoke(updateState: CameraImagePreviewViewState): CameraImagePreviewViewState {
        return updateState.copy(
            show = false
        )
    }
}
