/*
 * Copies the mood-light state with isShowColorPanel set to the Boolean captured at construction.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class SetPanelVisibleUpdate(
    private val showPanel: Boolean
) : (PCameraMoodLightViewState) -> PCameraMoodLightViewState {
    override fun invoke(state: PCameraMoodLightViewState): PCameraMoodLightViewState {
        return state.copy(isShowColorPanel = showPanel)
    }
}
