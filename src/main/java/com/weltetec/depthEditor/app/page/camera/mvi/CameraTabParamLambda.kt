/*
 * Sets the AWB control state's mode from the view model's camera params, read each time it is
 * invoked.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class CameraTabParamLambda(private val viewModel: CameraViewModel2) :
    (CameraAwbControlViewState) -> CameraAwbControlViewState {
    override fun invoke(state: CameraAwbControlViewState): CameraAwbControlViewState =
        state.copy(mode = viewModel.cameraParams.awbConfig.mode)
}
