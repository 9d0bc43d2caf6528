/*
 * Selects a preset in the nested braviNorPanelViewState by setting presetId to presetBean.id and
 * recipeId to -1 in the same copy, so a stale recipe id never sits beside the new preset; other
 * nested and outer fields are kept.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.model.BraviNorListBean2

class SetPresetBeanReducer(private val presetBean: BraviNorListBean2) : (CameraColorPanelViewState) -> CameraColorPanelViewState {
    override fun invoke(updateState: CameraColorPanelViewState): CameraColorPanelViewState {
        return updateState.copy(
            braviNorPanelViewState = updateState.braviNorPanelViewState.copy(
                recipeId = -1,
                presetId = presetBean.id
            )
        )
    }
}
