/*
 * Replaces the category list state with a new one that holds the group list given at construction,
 * so every other field goes back to its default.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.model.BraviNorGroupBean

class SetGroupListStateUpdater(private val groupList: ArrayList<BraviNorGroupBean>) :
    (BraviNorPanelCategoryRecyclerViewState) -> BraviNorPanelCategoryRecyclerViewState {
    override fun invoke(state: BraviNorPanelCategoryRecyclerViewState) =
        BraviNorPanelCategoryRecyclerViewState(groupList = groupList)
}
