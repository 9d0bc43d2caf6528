package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * 重置滤镜面板选中项的 UpdateState
 */
internal object LayerStateUpdater : (CameraColorPanelViewState) -> CameraColorPanelViewState {
    /**
     * Nested copy: only selectedFilterId becomes -1; the other cameraFilterPanelViewState fields and outer
     * fields are kept.
     */
    override fun invoke(updateState: CameraColorPanelViewState): CameraColorPanelViewState {
        return updateState.copy(
            cameraFilterPanelViewState = updateState.cameraFilterPanelViewState.copy(
                selectedFilterId = -1
            )
        )
    }
}
