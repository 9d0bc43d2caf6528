/*
 * Works through copy, so every field other than uiType, offsetY and panelOffsetY carries over from
 * the input state unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Sets uiType 1 and zeroes both offsets.
 */
object ResetFaceParamsUpdate : (PCameraBottomParamsViewState) -> PCameraBottomParamsViewState {
    override fun invoke(state: PCameraBottomParamsViewState): PCameraBottomParamsViewState {
        return state.copy(uiType = 1, offsetY = 0f, panelOffsetY = 0f)
    }
}
