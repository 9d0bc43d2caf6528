/*
 * Refreshes the camera UI state's button and mode flags, plus the free-type pro list, from the
 * view model each time it is invoked.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class ViewStateUpdate(
    private val viewModel: CameraViewModel2
) : Function1<CameraUiState2, CameraUiState2> {
    override fun invoke(updateState: CameraUiState2): CameraUiState2 {
        val showTakePictureBtn = viewModel.showTakePictureBtn()
        val isAutoMode = viewModel.isAutoMode()
        val exposureIsDefault = viewModel.exposureIsDefault()
        val showSet = viewModel.showSet()

        // freeTypeProList is read directly from viewModel.cameraParams, so the list reflects
        // whatever cameraParams holds at the time of the call.
        return updateState.copy(
            showTakePictureBtn = showTakePictureBtn,
            showSet = showSet,
            isAutoMode = isAutoMode,
            exposureIsDefault = exposureIsDefault,
            freeTypeProList =  viewModel.cameraParams.freeType.proList
        )
    }
}
