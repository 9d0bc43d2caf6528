/*
 * Replaces the imported LUT list in the state with the list the view model's importedLutList
 * returns at call time.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class FilterImportLutUpdate(
    private val viewModel: CameraViewModel2
) : Function1<CameraFilterPanelImportLutState, CameraFilterPanelImportLutState> {
    override fun invoke(updateState: CameraFilterPanelImportLutState): CameraFilterPanelImportLutState {
        return updateState.copyWithImportedLutList(viewModel.importedLutList())
    }
}
