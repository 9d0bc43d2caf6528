/*
 * Maps a filter panel state to a copy whose first constructor field is a freshly built filter list
 * from the view model.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class UpdateRecordedListStateLambda(
    private val viewModel: CameraViewModel2,
) : Function1<CameraFilterPanelFilterState, CameraFilterPanelFilterState> {

    override fun invoke(updateState: CameraFilterPanelFilterState): CameraFilterPanelFilterState {
        return updateState.copy(
            viewModel.buildFilterList()
        )
    }

}
