/*
 * Opens the preset panel on the group given at construction and clears the select-filter button
 * highlight.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.model.BraviNorGroupBean

/**
 * 选择预设组状态更新器
 */
class SelectPresetGroupUpdater(private val data: BraviNorGroupBean) :
    (CameraMainState) -> CameraMainState {
    /**
     * selectedGroupName takes data.groupId, and presetPanelState and filterPanelState change
     * together in a single new CameraMainState.
     */
    override fun invoke(state: CameraMainState) = state.copy(
        presetPanelState = state.presetPanelState.copy(
            show = true,
            selectedGroupName = data.groupId
        ),
        filterPanelState = state.filterPanelState.copy(
            isHighlightSelectFilterBtn = false
        )
    )
}
