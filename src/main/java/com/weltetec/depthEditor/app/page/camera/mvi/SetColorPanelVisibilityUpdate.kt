/*
 * Copies the mood-light state with isShowColorPanel read from a shared BooleanRef when invoked, so
 * writes made before invocation are seen.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import kotlin.jvm.internal.Ref

class SetColorPanelVisibilityUpdate(
    private val isShowColorPanel: Ref.BooleanRef
) : (PCameraMoodLightViewState) -> PCameraMoodLightViewState {
    override fun invoke(state: PCameraMoodLightViewState): PCameraMoodLightViewState {
        return state.copy(isShowColorPanel = isShowColorPanel.element)
    }
}
