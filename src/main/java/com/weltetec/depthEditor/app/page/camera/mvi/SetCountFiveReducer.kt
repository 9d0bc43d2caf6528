/*
 * Calls copy with no arguments, so it returns a new CameraVideoWatermarkPreviewState equal to the
 * input with no field changed.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object SetCountFiveReducer : (CameraVideoWatermarkPreviewState) -> CameraVideoWatermarkPreviewState {
    override fun invoke(updateState: CameraVideoWatermarkPreviewState): CameraVideoWatermarkPreviewState {
        return updateState.copy()
    }
}
