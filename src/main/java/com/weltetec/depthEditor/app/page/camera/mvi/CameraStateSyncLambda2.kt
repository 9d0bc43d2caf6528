package com.weltetec.depthEditor.app.page.camera.mvi

class CameraStateSyncLambda2(
    private val state: CameraTopResolutionViewState,
    private val viewModel: CameraViewModel2
) : Function1<CameraTopLiveViewState, CameraTopLiveViewState> {
    override fun invoke(updateState: CameraTopLiveViewState): CameraTopLiveViewState {
        // Shows the live panel; both disable flags are set when canUseFeature() is false, and hide
        // flags copy the resolution state.
        return updateState.copy(
            show = true,
            disable2K = !viewModel.canUseFeature(),
            disable4K = !viewModel.canUseFeature(),
            hide2K = state.hide2K,
            hide4K = state.hide4K,
        )
    }
}
