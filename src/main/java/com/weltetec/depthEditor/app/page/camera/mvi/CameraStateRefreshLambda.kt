/*
 * Copies the state, taking autoParamsBtnSelected from the view model at call time and always
 * setting autoModeFlag to false; other fields stay.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class CameraStateRefreshLambda(
    private val viewModel: CameraViewModel2
) : Function1<CameraBottomParamsViewState, CameraBottomParamsViewState> {
    override fun invoke(updateState: CameraBottomParamsViewState): CameraBottomParamsViewState {
        return updateState.copy(
            autoParamsBtnSelected = viewModel.isAutoParamsBtnSelected(),
            autoModeFlag = false
        )
    }
}
