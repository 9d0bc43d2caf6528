package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Sets the bottom UI type to 0, keeping other fields.
 */
object ResetSliderValuesUpdate : (PCameraBottomMenuViewState) -> PCameraBottomMenuViewState {
    override fun invoke(state: PCameraBottomMenuViewState): PCameraBottomMenuViewState {
        return state.copy(bottomUiType = 0)
    }
}
