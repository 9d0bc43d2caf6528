/*
 * Reducer that ignores the current collect-filter state and rebuilds it from the view model's
 * buildFilterList result through ofFilterList.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class UpdateListStateLambda(private val viewModel: CameraViewModel2)
    : (CameraFilterPanelCollectFilterState) -> CameraFilterPanelCollectFilterState {

    override fun invoke(p1: CameraFilterPanelCollectFilterState): CameraFilterPanelCollectFilterState {
        val filterList = viewModel.buildFilterList()
        return CameraFilterPanelCollectFilterState.ofFilterList(filterList)
    }

}
