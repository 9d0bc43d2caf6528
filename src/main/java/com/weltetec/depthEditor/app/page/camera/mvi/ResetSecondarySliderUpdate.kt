package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Sets the second slider to position 1, other fields kept.
 */
object ResetSecondarySliderUpdate : (CameraBottomMenuViewState) -> CameraBottomMenuViewState {
    override fun invoke(state: CameraBottomMenuViewState): CameraBottomMenuViewState {
        return state.copy(secondSliderPosition = 1)
    }
}
