/*
 * Reducer that yields a CameraOverlayState copy with isGridEnabled true and isTimerHidden false,
 * keeping the remaining fields.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object UpdateStateTrueFalseE : (CameraOverlayState) -> CameraOverlayState {

    override fun invoke(
        state: CameraOverlayState
    ): CameraOverlayState {
        return state.copy(
            isGridEnabled = true,
            isTimerHidden = false
        )
    }

}
