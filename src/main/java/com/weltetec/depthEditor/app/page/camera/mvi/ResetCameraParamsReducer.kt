/*
 * Sets zoomScale to 0f on the bottom params state, where ResetPreviewZoomReducer sets 1f; every
 * other field is kept.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetCameraParamsReducer : (CameraBottomParamsViewState) -> CameraBottomParamsViewState {
    override fun invoke(updateState: CameraBottomParamsViewState): CameraBottomParamsViewState {
        return updateState.copy(
            zoomScale = 0.toFloat()
        )
    }
}
