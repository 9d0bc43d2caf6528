/*
 * Reducer that returns a CameraOverlayState copy with isGridEnabled true and isTimerHidden false,
 * leaving other fields untouched.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object UpdateStateTrueFalseD : (CameraOverlayState) -> CameraOverlayState {

    override fun invoke(
        state: CameraOverlayState
    ): CameraOverlayState {
        return state.copy(
            isGridEnabled = true,
            isTimerHidden = false
        )
    }

}
