/*
 * Each panel's state is its own nested data class, so a reducer copies one panel without touching
 * the other.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * State of the camera page's filter and preset panels.
 */
data class CameraMainState(
    val filterPanelState: FilterPanelState = FilterPanelState(),
    val presetPanelState: PresetPanelState = PresetPanelState(),
) {
    /**
     * selectedFilterId starts at -1 and progress at 0 until a filter is chosen.
     */
    data class FilterPanelState(
        val show: Boolean = false,
        val selectedFilterId: Int = -1,
        val progress: Int = 0,
        val isHighlightSelectFilterBtn: Boolean = false,
    )

    /**
     * Both index fields default to -1; check for that before indexing a list.
     */
    data class PresetPanelState(
        val show: Boolean = false,
        val selectedGroupName: String = "",
        val selectedGroupIndex: Int = -1,
        val selectedItemIndex: Int = -1,
    )
}
