/*
 * Updates the bottom beauty state with the mode from the action, the skin and shape values from
 * the constructor, and the view model's filter items.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class BeautyParamsUpdate(
    private val action: CameraModeAction,
    private val viewModel: CameraViewModel2,
    private val beautySkin: Int,
    private val beautyShape: Int,
) :
    Function1<CameraBottomBeautyState, CameraBottomBeautyState> {
    override fun invoke(updateState: CameraBottomBeautyState): CameraBottomBeautyState {
        // This cast throws ClassCastException unless the action is ChangeBeautyModeParamsAction.
        val beautyModelParams = (action as CameraModeAction.ChangeBeautyModeParamsAction).beautyMode
        val beautyParamsList = viewModel.getFilterItems()
        return updateState.copy(
            beautyMode = beautyModelParams,
            beautySkin = beautySkin,
            beautyShape = beautyShape,
            beautyParamsList = beautyParamsList
        )
    }
}
