package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Sets the shoot UI type to 0, keeping other fields.
 */
object ResetSliderStateUpdate : (PCameraBottomMenuViewState) -> PCameraBottomMenuViewState {
    override fun invoke(state: PCameraBottomMenuViewState): PCameraBottomMenuViewState {
        return state.copy(shootUiType = 0)
    }
}
