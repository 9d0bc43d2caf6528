/*
 * Reducer that refreshes the exposure panel's ISO and shutter texts, read from the view model at
 * each invoke rather than at construction.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class UpdateCameraStateLambda(private val viewModel: CameraViewModel2) :
    ((CameraBottomExposureViewState) -> CameraBottomExposureViewState) {

    override fun invoke(updateState: CameraBottomExposureViewState): CameraBottomExposureViewState {
        return updateState.copy(
            isoText = viewModel.getIsoText(),
            speedShutterText = viewModel.getShutterSpeedText(),
        )
    }
}
