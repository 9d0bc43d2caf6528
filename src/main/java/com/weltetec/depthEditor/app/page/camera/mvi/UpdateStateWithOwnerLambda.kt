/*
 * Flash UI reducer that copies the state with flashMode read from the view model's flash settings
 * at call time.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class UpdateStateWithOwnerLambda(
    private val viewModel: CameraViewModel2,
) : (FlashUiState) -> FlashUiState {
    override fun invoke(updateState: FlashUiState): FlashUiState {
        return updateState.copy(
            flashMode = viewModel.flashSettings.flashMode
        )
    }

}
