package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Sent by NewCameraActivity with its photo view model when the camera type changes. Nothing in the
 * code shows a field it changes, so the state is kept as it is.
 */
class VideoExposureUpdate(private val viewModel: CameraViewModel2) : (CameraBottomParamsViewState) -> CameraBottomParamsViewState {
    override fun invoke(state: CameraBottomParamsViewState): CameraBottomParamsViewState = state
}
