/*
 * Copies the color panel state so that its filter panel's selected filter id and intensity match
 * the camera filter model in the view model's params.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class FilterSelectionUpdater(
    private val viewModel: CameraViewModel2
) : (CameraColorPanelViewState) -> CameraColorPanelViewState {
    
    override fun invoke(updateState: CameraColorPanelViewState): CameraColorPanelViewState {
        // Read on every invoke, so the result follows the params as they are at call time.
        val filterModel = viewModel.cameraParams.cameraFilterModel
        // The nested copy keeps every cameraFilterPanelViewState field except selectedFilterId and
        // filterIntensity.
        return updateState.copy(
            cameraFilterPanelViewState = updateState.cameraFilterPanelViewState.copy(
                selectedFilterId = filterModel.filterId,
                filterIntensity = filterModel.intensity
            )
        )
    }
}
