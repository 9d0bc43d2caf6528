/*
 * Updates the continuous side-zoom view state by making its container visible and rebuilding
 * exposureLevels from the view model's zoom value.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

internal class PreviewUiStateUpdater(
    private val viewModel: CameraViewModel2
) : (CameraContinuousSideZoomViewState) -> CameraContinuousSideZoomViewState {
    override fun invoke(prev: CameraContinuousSideZoomViewState): CameraContinuousSideZoomViewState {
        // zoomValue is read each time invoke runs, not when the updater is built, so every call
        // uses the camera state current at that moment.
        return with(viewModel) {
            prev.copy(
                isContinuousSideZoomContainerVisible = true,
                exposureLevels = buildExposureLevels(cameraState2.value.zoomValue)
            )
        }
    }
}
