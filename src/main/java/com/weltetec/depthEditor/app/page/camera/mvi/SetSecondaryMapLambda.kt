/*
 * Reducer for a shape parameter change: sets beautyShapeParams, reloads filterParams from the view
 * model and records the value in beautyShapeMap under the current beautyMode.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

internal class SetSecondaryMapLambda(private val action: CameraModeAction,private val viewModel: CameraViewModel2) : (CameraBottomBeautyState) -> CameraBottomBeautyState {
    override fun invoke(state: CameraBottomBeautyState): CameraBottomBeautyState {
        return state.copy(
            beautyShapeParams = (action as CameraModeAction.ChangeBeautyShapeParamsAction).value,
            filterParams = viewModel.getFilterItems(),
            beautyShapeMap = state.beautyShapeMap.toMutableMap().apply {
                // The put goes into a copy, so the previous state's map stays unchanged; an
                // existing entry for this mode is replaced.
                put(state.beautyMode, (action as CameraModeAction.ChangeBeautyShapeParamsAction).value)
            })
    }
}
