/*
 * Holds the filter panel's category configs as an immutable state value, either through the
 * constructor's default empty list or through the factory below.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterCategoryConfigModel

data class CameraFilterPanelCategoryState(
    val categoryConfigList: List<_2ndLMenuTuneFilterCategoryConfigModel> = ArrayList()
) {
    
    companion object {
        /**
         * The passed ArrayList is stored as given, but the field only exposes it as a read-only
         * List.
         */
        fun ofCategoryConfigList(categoryConfigList: ArrayList<_2ndLMenuTuneFilterCategoryConfigModel>): CameraFilterPanelCategoryState {
            return CameraFilterPanelCategoryState(
                categoryConfigList = categoryConfigList
            )
        }
    }
}
