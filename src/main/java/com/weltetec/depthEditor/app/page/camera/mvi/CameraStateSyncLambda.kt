/*
 * Copies the view model's current ISO and shutter speed texts into the bottom exposure state,
 * reading them again each time it is invoked.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class CameraStateSyncLambda(private val viewModel: CameraViewModel2) :
    (CameraBottomExposureViewState) -> CameraBottomExposureViewState {
    override fun invoke(state: CameraBottomExposureViewState): CameraBottomExposureViewState =
        state.copy(isoText = viewModel.isoText, speedShutterText = viewModel.shutterSpeedText)
}
