/*
 * Returns the top menu to uiType 0 with zero offset, undoing both values TopPanelOffsetReducer
 * sets.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetTopPanelOffsetReducer : (PCameraTopMenuViewState) -> PCameraTopMenuViewState {
    override fun invoke(state: PCameraTopMenuViewState): PCameraTopMenuViewState {
        return state.copy(
            uiType = 0,
            offsetY = 0F
        )
    }
}
