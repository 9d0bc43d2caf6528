/*
 * Maps a filter panel state to a copy whose first constructor field is a freshly built filter list
 * from the view model.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class UpdateListStateLambda2(
    private val viewModel: CameraViewModel2,
): Function1<CameraFilterPanelFilterState, CameraFilterPanelFilterState> {

    override fun invoke(viewState: CameraFilterPanelFilterState): CameraFilterPanelFilterState {
        return viewState.copy(
            viewModel.buildFilterList()
        )
    }

}
