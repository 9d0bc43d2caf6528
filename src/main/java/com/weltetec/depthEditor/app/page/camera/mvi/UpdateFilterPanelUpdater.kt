/*
 * Syncs the filter panel's selection with the view model's current filter parameters. It reads the
 * filter id and intensity, looks up the category for that id, and writes all three values into a
 * copy of the nested filter panel state.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterCategoryConfigModel

class UpdateFilterPanelUpdater(private val viewModel: CameraViewModel2) :
    Function1<CameraColorPanelViewState, CameraColorPanelViewState> {
    override fun invoke(state: CameraColorPanelViewState): CameraColorPanelViewState {
        val cameraFilterPanelViewState = state.cameraFilterPanelViewState
        val filterIntensity = viewModel.cameraParams.filter.intensity
        val filterId = viewModel.cameraParams.filter.filterId
        // If the lookup returns null, the selection falls back to the camera category constant.
        val filterCategoryId = viewModel.getCategoryIdByFilterId(viewModel.cameraParams.filter.filterId)
            ?: _2ndLMenuTuneFilterCategoryConfigModel.CATEGORY_CAMERA_ID
        val newFilterPanelState = cameraFilterPanelViewState.copy(
            selectedCategoryId = filterCategoryId,
            selectedFilterId = filterId,
            filterIntensity = filterIntensity
        )
        return state.copy(cameraFilterPanelViewState = newFilterPanelState)
    }
}
