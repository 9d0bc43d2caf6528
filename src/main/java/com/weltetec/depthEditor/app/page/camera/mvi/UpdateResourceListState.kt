/*
 * Reducer that rebuilds the filter panel's collected filter list from the view model on every
 * invoke, passing it through ofFilterList on the incoming state.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class UpdateResourceListState(
    private val viewModel: CameraViewModel2,
) : (CameraFilterPanelCollectFilterState) -> CameraFilterPanelCollectFilterState {
    override fun invoke(updateState: CameraFilterPanelCollectFilterState): CameraFilterPanelCollectFilterState {
        return updateState.ofFilterList(viewModel.buildFilterList())
    }
}
