/*
 * Wraps a list of filter parameter configs for the camera filter panel as a state value,
 * defaulting to an empty ArrayList.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel

data class CameraFilterPanelCollectFilterState(
    val filterList: ArrayList<_2ndLMenuTuneFilterParamsConfigModel> = ArrayList()
) {
    
    companion object {
        /**
         * Stores the given list itself, and the field keeps the mutable ArrayList type.
         */
        fun ofFilterList(filterList: ArrayList<_2ndLMenuTuneFilterParamsConfigModel>): CameraFilterPanelCollectFilterState {
            return CameraFilterPanelCollectFilterState(
                filterList = filterList
            )
        }
    }
}
