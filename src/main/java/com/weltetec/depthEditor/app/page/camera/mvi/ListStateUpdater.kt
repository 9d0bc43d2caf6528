/*
 * Rebuilds the collected-filter panel state from the view model's current collect filter list, and
 * ignores the incoming state.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * 刷新收藏滤镜列表的 UpdateState
 */
internal class ListStateUpdater(private val viewModel: CameraViewModel2) :
    (CameraFilterPanelCollectFilterState) -> CameraFilterPanelCollectFilterState {
    override fun invoke(updateState: CameraFilterPanelCollectFilterState): CameraFilterPanelCollectFilterState {
        // The result reflects the list as it is when the updater runs.
        return CameraFilterPanelCollectFilterState.ofFilterList(viewModel.buildCollectFilterList())
    }
}
