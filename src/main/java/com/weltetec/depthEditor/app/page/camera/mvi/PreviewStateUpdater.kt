/*
 * Copies the bottom params state with the exposure text, white-balance text, auto exposure logo
 * flag, panel tip flag and live cover visibility, all read from the view model when invoked.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class PreviewStateUpdater(private val viewModel: CameraViewModel2) : (CameraBottomParamsViewState) -> CameraBottomParamsViewState {

    override fun invoke(state: CameraBottomParamsViewState): CameraBottomParamsViewState {
        return state.copy(
            exposureText = viewModel.getExposureText(),
            awbText = viewModel.getAwbText(),
            isExposureLogoAuto = viewModel.exposureLogoAuto,
            showPanelTip = viewModel.showPanelTip,
            showLiveCover = viewModel.stateHolder.liveCoverState.show,
        )
    }
}
