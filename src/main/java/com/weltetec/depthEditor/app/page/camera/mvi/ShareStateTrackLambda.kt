/*
 * Copies the beauty state, taking showParamsTracker from the view model's cameraParams and always
 * closing the params panel.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class ShareStateTrackLambda(private val viewModel: CameraViewModel2): Function1<CameraBottomBeautyState, CameraBottomBeautyState> {
    override fun invoke(state: CameraBottomBeautyState): CameraBottomBeautyState {
        return state.copy(
            showParamsTracker = viewModel.cameraParams.showParamsTracker,
            showParamsPanel = false)
    }
}
