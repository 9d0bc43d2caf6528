package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Reducer that refreshes only enableCapture, reading the view model's isReadyToCapture at the
 * moment it is applied.
 */
class ResetCameraState(private val viewModel: CameraViewModel2) :
    (CameraBottomParamsViewState) -> CameraBottomParamsViewState {
    override fun invoke(updateState: CameraBottomParamsViewState): CameraBottomParamsViewState {
        return updateState.copy(
            enableCapture = viewModel.isReadyToCapture()
        )
    }
}
