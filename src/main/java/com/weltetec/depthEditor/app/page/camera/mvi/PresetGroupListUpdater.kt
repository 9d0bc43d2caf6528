/*
 * Rebuilds the custom mode state from the view model's current custom mode list through
 * ofCustomModeList. Whatever the incoming state held is ignored.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class PresetGroupListUpdater(private val viewModel: CameraViewModel2) :
    (CameraFilterPanelCustomModeState) -> CameraFilterPanelCustomModeState {
    override fun invoke(state: CameraFilterPanelCustomModeState): CameraFilterPanelCustomModeState {
        val customModeList = viewModel.getCustomModeList()
        return CameraFilterPanelCustomModeState.ofCustomModeList(customModeList)
    }
}
