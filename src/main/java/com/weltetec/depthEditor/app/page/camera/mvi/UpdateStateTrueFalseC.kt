/*
 * Reducer that returns a CameraOverlayState copy with isGridEnabled set true and isTimerHidden
 * false, keeping other fields.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object UpdateStateTrueFalseC : (CameraOverlayState) -> CameraOverlayState {

    override fun invoke(
        state: CameraOverlayState
    ): CameraOverlayState {
        return state.copy(
            isGridEnabled = true,
            isTimerHidden = false
        )
    }

}
