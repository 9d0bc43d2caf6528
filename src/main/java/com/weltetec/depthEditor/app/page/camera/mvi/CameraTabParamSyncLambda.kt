/*
 * Copies the AWB mode from the view model's camera params into the AWB control state when invoked,
 * and keeps the other fields.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class CameraTabParamSyncLambda(private val viewModel: CameraViewModel2) :
    (CameraAwbControlViewState) -> CameraAwbControlViewState {
    override fun invoke(state: CameraAwbControlViewState): CameraAwbControlViewState =
        state.copy(mode = viewModel.cameraParams.awbConfig.mode)
}
