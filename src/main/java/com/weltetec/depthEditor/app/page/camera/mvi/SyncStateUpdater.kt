/*
 * Copies viewModel's isLutImportPending into showStraightenLine and leaves the rest of
 * CameraUiState unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class SyncStateUpdater(
    private val viewModel: CameraViewModel2
) : (CameraUiState) -> CameraUiState {

    override fun invoke(state: CameraUiState) = state.copy(
        showStraightenLine = viewModel.isLutImportPending
    )
}
