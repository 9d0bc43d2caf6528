/*
 * Selects parameter type 6 with option 0 on the bottom params state, while ResetExposureReducer
 * uses -1; zoomScale is left untouched.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetPreviewDefaultsReducer : (CameraBottomParamsViewState) -> CameraBottomParamsViewState {
    override fun invoke(updateState: CameraBottomParamsViewState): CameraBottomParamsViewState {
        return updateState.copy(
            selectedParamType = 6,
            selectedOptionIndex = 0
        )
    }
}
