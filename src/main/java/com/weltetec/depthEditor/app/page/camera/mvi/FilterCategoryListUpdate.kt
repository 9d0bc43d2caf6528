/*
 * Replaces the filter category state with one built from the view model's filterCategories.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class FilterCategoryListUpdate(
    private val viewModel: CameraViewModel2
) : Function1<CameraFilterPanelCategoryState, CameraFilterPanelCategoryState> {
    override fun invoke(updateState: CameraFilterPanelCategoryState): CameraFilterPanelCategoryState {
        // The incoming state is ignored, so none of its fields carry over.
        return CameraFilterPanelCategoryState.ofCategoryConfigList(
            viewModel.filterCategories
        )
    }
}
