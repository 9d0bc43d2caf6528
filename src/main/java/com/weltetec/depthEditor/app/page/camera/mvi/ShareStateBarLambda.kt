/*
 * Copies the top-ratio state with cameraRatio read from the view model's savedParams at invoke
 * time, keeping other fields.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class ShareStateBarLambda(private val viewModel: CameraViewModel2): Function1<CameraTopRatioViewState, CameraTopRatioViewState> {
    override fun invoke(state: CameraTopRatioViewState): CameraTopRatioViewState {
        return state.copy(cameraRatio = viewModel.savedParams.cameraRatio)
    }
}
