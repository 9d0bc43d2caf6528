/*
 * Maps an import-LUT panel state to a copy whose importLutModelId is the view model's current
 * value, keeping every other field.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class UpdateHostValueStateLambda(
    private val viewModel: CameraViewModel2,
) : Function1<CameraFilterPanelImportLutState, CameraFilterPanelImportLutState> {

    override fun invoke(updateState: CameraFilterPanelImportLutState): CameraFilterPanelImportLutState {
        return updateState.copy(
            importLutModelId = viewModel.currentImportLutModelId(),
        )
    }
}
