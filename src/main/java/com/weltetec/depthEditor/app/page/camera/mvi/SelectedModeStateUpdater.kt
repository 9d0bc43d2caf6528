/*
 * Reducer that sets ratioType from the view model's current camera state. It reads the bottom
 * menu's shoot mode at call time to choose between the image and video ratio.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class SelectedModeStateUpdater(private val viewModel: CameraViewModel2) :
    Function1<CameraTopRatioViewState, CameraTopRatioViewState> {
    override fun invoke(state: CameraTopRatioViewState): CameraTopRatioViewState {
        return state.copy(
            ratioType = if (viewModel.bottomMenuState2.value.shootMode != 1) {
                viewModel.cameraState2.value.imageRatio
            } else {
                viewModel.cameraState2.value.videoRatio
            }
        )
    }
}
