/*
 * Copies the bottom-params state with zoom set to the view model's zoomText, read when invoked.
 * Other fields are kept.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class ShareStateFilterLambda(private val viewModel: CameraViewModel2): Function1<CameraBottomParamsViewState, CameraBottomParamsViewState> {
    override fun invoke(state: CameraBottomParamsViewState): CameraBottomParamsViewState {
        return state.copy(zoom = viewModel.zoomText)
    }
}
