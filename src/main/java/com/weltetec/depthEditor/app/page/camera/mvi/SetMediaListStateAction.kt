/*
 * Replaces the filter panel state with one built from the view model's imported filters. The
 * incoming state is ignored entirely.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class SetMediaListStateAction(private val viewModel: CameraViewModel2) :
    (CameraFilterPanelFilterState) -> CameraFilterPanelFilterState {
    override fun invoke(updateState: CameraFilterPanelFilterState): CameraFilterPanelFilterState {
        val importedFilters = viewModel.getImportedFilters()
        return CameraFilterPanelFilterState.ofFilterList(importedFilters)
    }
}
