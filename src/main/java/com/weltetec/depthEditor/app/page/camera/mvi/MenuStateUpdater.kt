package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * 按当前 zoomValue 更新曝光/变焦菜单的 UpdateState
 */
internal class MenuStateUpdater(private val viewModel: CameraViewModel2) :
    (CameraContinuousSideZoomViewState) -> CameraContinuousSideZoomViewState {
    override fun invoke(updateState: CameraContinuousSideZoomViewState): CameraContinuousSideZoomViewState {
        // Exposure levels use zoomValue from cameraState2 at the time the updater runs;
        // supportFunction is always forced to true.
        return updateState.copy(
            supportFunction = true,
            exposureZoomData = viewModel.buildExposureLevels(viewModel.cameraState2.value.zoomValue)
        )
    }
}
