/*
 * Reducer that rebuilds the import-LUT panel state with the imported LUT list read from the held
 * view model on every call, so it follows that list's current contents.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class UpdateFromOwnerReducer(private val viewModel: CameraViewModel2) : (CameraFilterPanelImportLutState) -> CameraFilterPanelImportLutState {

    override fun invoke(it: CameraFilterPanelImportLutState): CameraFilterPanelImportLutState {
        return CameraFilterPanelImportLutState.copyWithImportedLutList(it, CameraViewModel2.getImportedLutList(viewModel))
    }
}
