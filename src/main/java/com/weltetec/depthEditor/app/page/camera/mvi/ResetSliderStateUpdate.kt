package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Moves the main slider to position 0, keeping other fields.
 */
object ResetSliderStateUpdate : (CameraBottomMenuViewState) -> CameraBottomMenuViewState {
    override fun invoke(state: CameraBottomMenuViewState): CameraBottomMenuViewState {
        return state.copy(mainSliderPosition = 0)
    }
}
