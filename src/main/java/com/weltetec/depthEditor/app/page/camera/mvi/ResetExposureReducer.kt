/*
 * Clears the parameter selection by setting selectedParamType to -1 and selectedOptionIndex to 0;
 * zoomScale and the other fields are kept.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetExposureReducer : (CameraBottomParamsViewState) -> CameraBottomParamsViewState {
    override fun invoke(updateState: CameraBottomParamsViewState): CameraBottomParamsViewState {
        return updateState.copy(
            selectedParamType = -1,
            selectedOptionIndex = 0
        )
    }
}
