/*
 * Reducer that returns a CameraOverlayState copy with isGridEnabled true and isTimerHidden false,
 * keeping other fields unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object UpdateStateTrueFalseA : (CameraOverlayState) -> CameraOverlayState {

    override fun invoke(
        state: CameraOverlayState
    ): CameraOverlayState {
        return state.copy(
            isGridEnabled = true,
            isTimerHidden = false
        )
    }

}
