package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Sent by NewCameraActivity with its photo view model when the camera type changes. Nothing in the
 * code shows a field it changes, so the state is kept as it is.
 */
class RebuildPreviewUpdate(private val viewModel: CameraViewModel2) : (CameraPreviewState) -> CameraPreviewState {
    override fun invoke(state: CameraPreviewState): CameraPreviewState = state
}
