/*
 * Holds the camera color panel's state: nested preset and filter panel states, two support flags
 * and an overlay state. Each field has a default, so an empty constructor gives a complete initial
 * state.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraColorPanelViewState(
    val braviNorPanelViewState: BraviNorPanelViewState = BraviNorPanelViewState(),
    val cameraFilterPanelViewState: CameraFilterPanelViewState = CameraFilterPanelViewState(),
    val supportPreset: Boolean = true,
    val supportFilter: Boolean = true,
    val overlayState: CameraPhotoOverlayState = CameraPhotoOverlayState(),
) {
    /**
     * Writes out every property by name, so the nested panel states appear through their own
     * toString output.
     */
    override fun toString(): String {
        return "CameraColorPanelViewState(" +
                "braviNorPanelViewState=$braviNorPanelViewState, " +
                "cameraFilterPanelViewState=$cameraFilterPanelViewState, " +
                "supportPreset=$supportPreset, " +
                "supportFilter=$supportFilter, " +
                "overlayState=$overlayState)"
    }
}
