/*
 * Rebuilds the filter panel part of the main camera state from the view model's current camera
 * filter model, taking its filter id, category and intensity. The returned main state differs from
 * the input only in filterPanelState.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterCategoryConfigModel

class TuneFilterStateUpdateLambda(
    private val viewModel: CameraViewModel2,
) : (CameraMainState) -> CameraMainState {
    override fun invoke(state: CameraMainState): CameraMainState {
        val updateState = state.filterPanelState
        val intensity = viewModel.cameraParams.cameraFilterModel.intensity
        val filterId = viewModel.cameraParams.cameraFilterModel.filterId
        // The category is looked up from the filter id; a null result falls back to the camera
        // category id, so an id with no known category still gets one selected.
        val categoryId = viewModel.findCategoryIdByFilterId(viewModel.cameraParams.cameraFilterModel.filterId)
        val updatedState = updateState.copy(
            selectedCategoryId = categoryId ?: _2ndLMenuTuneFilterCategoryConfigModel.CATEGORY_CAMERA_ID,
            selectedItemId = filterId,
            intensity = intensity,
        )
        return state.copy(filterPanelState = updatedState)
    }
}
