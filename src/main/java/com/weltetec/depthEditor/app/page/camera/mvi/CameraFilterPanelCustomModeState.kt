/*
 * Holds the list of custom modes for the camera filter panel as a data-class state, empty by
 * default.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.CameraCustomModel

data class CameraFilterPanelCustomModeState(
    val customModeList: ArrayList<CameraCustomModel> = ArrayList()
) {
    
    companion object {
        /**
         * Passes the given list straight to the constructor.
         */
        fun ofCustomModeList(customModeList: ArrayList<CameraCustomModel>): CameraFilterPanelCustomModeState {
            return CameraFilterPanelCustomModeState(
                customModeList = customModeList
            )
        }
    }
}
