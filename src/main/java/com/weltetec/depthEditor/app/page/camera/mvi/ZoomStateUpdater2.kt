/*
 * Copies the bottom beauty state with beautyMode, beautyShape and skinLevel read from the view
 * model's cameraParams at the moment it is invoked. Note that skinLevel comes from beautySkin.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class ZoomStateUpdater2(private val viewModel: CameraViewModel2) : (CameraBottomBeautyState) -> CameraBottomBeautyState {

    override fun invoke(prev: CameraBottomBeautyState): CameraBottomBeautyState {
        return prev.copy(
            beautyMode = viewModel.cameraParams.beautyMode,
            beautyShape = viewModel.cameraParams.beautyShape,
            skinLevel = viewModel.cameraParams.beautySkin,
        )
    }

}
