/*
 * Immutable state holding the camera filter panel's list of tuning filter configs, empty by
 * default.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel

import java.util.ArrayList

data class CameraFilterPanelFilterState(
    val filterList: ArrayList<_2ndLMenuTuneFilterParamsConfigModel> = ArrayList()
) {

    override fun toString(): String {
        return "CameraFilterPanelFilterRecyclerViewState(filterList=$filterList)"
    }

    companion object {

        /**
         * Wraps the given list as is without copying it, so later changes to that list show
         * through this state.
         */
        fun ofFilterList(filterList: ArrayList<_2ndLMenuTuneFilterParamsConfigModel>) = CameraFilterPanelFilterState(filterList)

    }
}
