/*
 * Updates a beauty bottom-bar state by copying in the beauty mode from the view model's camera
 * parameters and a derived video flag.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class CameraStateExposureUpdater(
    private val viewModel: CameraViewModel2
) : (CameraBottomBeautyState) -> CameraBottomBeautyState {
    override fun invoke(updateState: CameraBottomBeautyState): CameraBottomBeautyState {
        return updateState.copy(
            beautyMode = viewModel.cameraParams.beautyMode,
            isVideoMode = viewModel.isModeActive()
                    || viewModel.isVideoStateActive()
                    || viewModel.isAutoExposureMode()
        )
    }
}
