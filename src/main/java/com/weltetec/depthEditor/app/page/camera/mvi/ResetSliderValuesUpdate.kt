package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Sets the second slider to position 0, keeping other fields.
 */
object ResetSliderValuesUpdate : (CameraBottomMenuViewState) -> CameraBottomMenuViewState {
    override fun invoke(state: CameraBottomMenuViewState): CameraBottomMenuViewState {
        return state.copy(secondSliderPosition = 0)
    }
}
