package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Sets the shoot UI type to 1, keeping other fields.
 */
object ResetMainSliderUpdate : (PCameraBottomMenuViewState) -> PCameraBottomMenuViewState {
    override fun invoke(state: PCameraBottomMenuViewState): PCameraBottomMenuViewState {
        return state.copy(shootUiType = 1)
    }
}
