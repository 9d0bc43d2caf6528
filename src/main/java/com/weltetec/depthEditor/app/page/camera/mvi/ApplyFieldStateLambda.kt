/*
 * State reducer that copies the bottom beauty state, taking beautyMode from the view model's
 * camera params and forcing isVideoMode to false.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class ApplyFieldStateLambda(private val viewModel: CameraViewModel2)
    : (CameraBottomBeautyState) -> CameraBottomBeautyState {

    override fun invoke(p1: CameraBottomBeautyState): CameraBottomBeautyState {
        return p1.copy(
            beautyMode = viewModel.cameraParams.beautyMode,
            isVideoMode = false)
    }
}
