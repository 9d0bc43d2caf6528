/*
 * State of the camera filter panel's imported LUT list and whether that panel is in delete mode,
 * with a helper that swaps in a new list.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneImportedLutModel

import java.util.ArrayList

data class CameraFilterPanelImportLutState(
    val importedLutList: ArrayList<_2ndLMenuTuneImportedLutModel> = ArrayList(),
    val isLutPanelInDeleteMode: Boolean = false
) {

    override fun toString() =
        "CameraFilterPanelImportLutRecyclerViewState(importedLutList=$importedLutList, isLutPanelInDeleteMode=$isLutPanelInDeleteMode)"

    companion object {

        /**
         * Returns a copy that keeps the delete-mode flag of state and replaces only the list; the
         * new list is stored as given, not copied.
         */
        fun copyWithImportedLutList(
            state: CameraFilterPanelImportLutState,
            importedLutList: ArrayList<_2ndLMenuTuneImportedLutModel>
        ) = state.copy(importedLutList = importedLutList)

    }
}
