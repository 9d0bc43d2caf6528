package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Sets the bottom UI type to 1, keeping other fields.
 */
object ResetSliderDefaultsUpdate : (PCameraBottomMenuViewState) -> PCameraBottomMenuViewState {
    override fun invoke(state: PCameraBottomMenuViewState): PCameraBottomMenuViewState {
        return state.copy(bottomUiType = 1)
    }
}
