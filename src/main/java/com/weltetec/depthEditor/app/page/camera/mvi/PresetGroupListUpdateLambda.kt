/*
 * Replaces the category recycler view state with a new one that wraps the view model's preset
 * group list. The incoming state is ignored, so fields not set by this constructor call take their
 * defaults.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.model.BraviNorGroupBean

class PresetGroupListUpdateLambda(private val viewModel: CameraViewModel2)
    : (BraviNorPanelCategoryRecyclerViewState) -> BraviNorPanelCategoryRecyclerViewState {

    override fun invoke(
        updateState: BraviNorPanelCategoryRecyclerViewState
    ): BraviNorPanelCategoryRecyclerViewState {
        val presetGroupList: ArrayList<BraviNorGroupBean> = viewModel.presetGroups
        return BraviNorPanelCategoryRecyclerViewState(presetGroupList)
    }
}
