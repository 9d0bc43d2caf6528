/*
 * Reducer that sets the bottom params state's canCapture flag from the held view model's
 * readiness, asking it again on each call.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class SyncCameraStateUpdater(
    private val viewModel: CameraViewModel2,
) : (CameraBottomParamsViewState) -> CameraBottomParamsViewState {

    override fun invoke(state: CameraBottomParamsViewState): CameraBottomParamsViewState {
        return state.copy(
            canCapture = viewModel.isReadyToCapture(),
        )
    }
}
