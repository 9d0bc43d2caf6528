/*
 * Refreshes only the ready flag of the bottom params view state, using the view model's capture
 * readiness. The rest of the state is copied unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class ZoomStateUpdateLambda(private val viewModel: CameraViewModel2)
    : (CameraBottomParamsViewState) -> CameraBottomParamsViewState {

    override fun invoke(updateState: CameraBottomParamsViewState): CameraBottomParamsViewState {
        updateState.run {
            return copy(
                ready = viewModel.isReadyToCapture(),
            )
        }
    }
}
