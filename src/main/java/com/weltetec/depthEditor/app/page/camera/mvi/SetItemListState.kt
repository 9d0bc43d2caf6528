package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Reducer that replaces the filter list with a new one from the view model on each call and keeps
 * the other fields.
 */
class SetItemListState(private val viewModel: CameraViewModel2) : (CameraFilterPanelFilterState) -> CameraFilterPanelFilterState {
    override fun invoke(updateState: CameraFilterPanelFilterState): CameraFilterPanelFilterState {
        return updateState.copy(filterList = viewModel.createFilterList())
    }
}
