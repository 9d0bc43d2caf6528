/*
 * Rebuilds the filter panel state from the view model's current filter list; the incoming state is
 * never read.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * 刷新滤镜列表的 UpdateState
 */
internal class PresetListUpdater(private val viewModel: CameraViewModel2) :
    (CameraFilterPanelFilterState) -> CameraFilterPanelFilterState {
    override fun invoke(updateState: CameraFilterPanelFilterState): CameraFilterPanelFilterState {
        return CameraFilterPanelFilterState.ofFilterList(viewModel.buildFilterList())
    }
}
