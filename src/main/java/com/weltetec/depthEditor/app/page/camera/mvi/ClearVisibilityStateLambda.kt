/*
 * Reducer that returns the white-balance control state with mode replaced by the view model's
 * current camera-param white-balance mode, keeping every other field.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class ClearVisibilityStateLambda(
    private val viewModel: CameraViewModel2
) : (CameraAwbControlViewState) -> CameraAwbControlViewState {

    override fun invoke(updateState: CameraAwbControlViewState): CameraAwbControlViewState {
        return updateState.copy(
            mode = viewModel.cameraParams.whiteBalanceModel.mode
        )
    }

}
