/*
 * Maps a bottom-params view state to a copy whose selectedFilterId is the view model's current
 * filter id, leaving every other field unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class CameraStateUpdateLambda(
    private val viewModel: CameraViewModel2,
) : (CameraBottomParamsViewState) -> CameraBottomParamsViewState {

    override fun invoke(updateState: CameraBottomParamsViewState): CameraBottomParamsViewState {
        return updateState.copy(
            selectedFilterId = viewModel.currentFilterId,
        )
    }
}
