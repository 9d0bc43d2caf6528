/*
 * Replaces the preset panel state with one built from the view model's current preset items, and
 * ignores the incoming state.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * 刷新预设列表的 UpdateState
 */
internal class SortListUpdater(private val viewModel: CameraViewModel2) :
    (BraviNorPanelPresetViewState) -> BraviNorPanelPresetViewState {
    override fun invoke(updateState: BraviNorPanelPresetViewState): BraviNorPanelPresetViewState {
        val data = viewModel.getPresetItems()
        return BraviNorPanelPresetViewState(data)
    }
}
