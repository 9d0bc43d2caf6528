package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Sets the main slider to position 1, keeping other fields.
 */
object ResetMainSliderUpdate : (CameraBottomMenuViewState) -> CameraBottomMenuViewState {
    override fun invoke(state: CameraBottomMenuViewState): CameraBottomMenuViewState {
        return state.copy(mainSliderPosition = 1)
    }
}
