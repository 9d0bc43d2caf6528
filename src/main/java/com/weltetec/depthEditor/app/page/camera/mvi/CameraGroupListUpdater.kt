/*
 * Rebuilds the filter panel category state from the view model's current category config list. The
 * incoming state is ignored, so every field it held is replaced.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class CameraGroupListUpdater(private val viewModel: CameraViewModel2) :
    (CameraFilterPanelCategoryState) -> CameraFilterPanelCategoryState {
    override fun invoke(state: CameraFilterPanelCategoryState): CameraFilterPanelCategoryState {
        val categoryConfigList = viewModel.getCategoryConfigList()
        return CameraFilterPanelCategoryState.ofCategoryConfigList(categoryConfigList)
    }
}
