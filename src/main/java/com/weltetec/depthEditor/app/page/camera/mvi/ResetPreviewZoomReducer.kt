/*
 * Sets zoomScale to 1f and keeps selectedParamType and selectedOptionIndex;
 * ResetCameraParamsReducer writes 0f to the same field.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetPreviewZoomReducer : (CameraBottomParamsViewState) -> CameraBottomParamsViewState {
    override fun invoke(updateState: CameraBottomParamsViewState): CameraBottomParamsViewState {
        return updateState.copy(
            zoomScale = 1.toFloat()
        )
    }
}
