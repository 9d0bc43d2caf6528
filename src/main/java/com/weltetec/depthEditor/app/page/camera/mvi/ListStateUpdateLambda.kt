/*
 * Refreshes the import LUT panel state with the view model's current imported LUT list. How the
 * other fields are kept is left to copyWithImportedLutList.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class ListStateUpdateLambda(private val viewModel: CameraViewModel2)
    : (CameraFilterPanelImportLutState) -> CameraFilterPanelImportLutState {

    override fun invoke(
        updateState: CameraFilterPanelImportLutState
    ): CameraFilterPanelImportLutState = updateState.run {
        copyWithImportedLutList(viewModel.getImportedLuts())
    }
}
