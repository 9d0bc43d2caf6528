/*
 * Turns off the select-filter button highlight in the filter panel state, leaving every other
 * CameraMainState field as it was.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * 取消滤镜选择按钮高亮
 */
object ClearPresetStateUpdater : (CameraMainState) -> CameraMainState {
    override fun invoke(state: CameraMainState) = state.copy(
        filterPanelState = state.filterPanelState.copy(
            isHighlightSelectFilterBtn = false
        )
    )
}
