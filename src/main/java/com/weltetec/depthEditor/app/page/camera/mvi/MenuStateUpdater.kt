package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * 按当前 zoomValue 更新曝光/变焦菜单的 UpdateState
 */
internal class MenuStateUpdater(private val viewModel: CameraViewModel2) :
    (CameraContinuousSideZoomViewState) -> CameraContinuousSideZoomViewState {
    override fun invoke(updateState: CameraContinuousSideZoomViewState): CameraContinuousSideZoomViewState {
        // Exposure levels use zoomValue from the shared state at the time the updater runs;
        // the side zoom is always shown (ResetStateUpdate hides it again).
        return updateState.copy(
            show = true,
            quickZoomData = viewModel.buildExposureLevels(viewModel.uiState.value.zoomValue)
        )
    }
}
