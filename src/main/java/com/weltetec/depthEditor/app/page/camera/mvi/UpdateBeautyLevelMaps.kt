/*
 * Reducer that copies the view model's beauty mode, skin and shape into the state and records that
 * skin and shape under the current mode in the per-mode maps. Each map is copied before the put,
 * so the previous state's maps are not changed, and entries for other modes are kept.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class UpdateBeautyLevelMaps(private val viewModel: CameraViewModel2) :
    (CameraBottomBeautyState) -> CameraBottomBeautyState {
    override fun invoke(updateState: CameraBottomBeautyState): CameraBottomBeautyState {
        val beautyMode = viewModel.cameraParams.beautyMode
        val beautySkin = viewModel.cameraParams.beautySkin
        val beautyShape = viewModel.cameraParams.beautyShape
        return updateState.copy(
            beautyMode = beautyMode,
            beautySkin = beautySkin,
            beautyShape = beautyShape,
            beautySkinMap = updateState.beautySkinMap.toMutableMap().apply {
                // The key is the mode read above, the mode these values belong to.
                put(beautyMode, viewModel.cameraParams.beautySkin)
            },
            beautyShapeMap = updateState.beautyShapeMap.toMutableMap().apply {
                put(beautyMode, viewModel.cameraParams.beautyShape)
            }
        )
    }
}
