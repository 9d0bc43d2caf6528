/*
 * Resets the bottom params state by re-reading the exposure text, white-balance text and live
 * cover visibility from the view model; the exposure logo flag and panel tip keep their given
 * values.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class PreviewResetStateUpdater(private val viewModel: CameraViewModel2) : (CameraBottomParamsViewState) -> CameraBottomParamsViewState {

    override fun invoke(state: CameraBottomParamsViewState): CameraBottomParamsViewState {
        return state.copy(
            exposureText = viewModel.getExposureText(),
            awbText = viewModel.getAwbText(),
            showLiveCover = viewModel.stateHolder.liveCoverState.show,
        )
    }
}
