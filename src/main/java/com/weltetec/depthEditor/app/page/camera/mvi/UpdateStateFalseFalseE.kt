/*
 * Reducer that yields a CameraOverlayState copy with isGridEnabled and isTimerHidden both false
 * and other fields untouched.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object UpdateStateFalseFalseE : (CameraOverlayState) -> CameraOverlayState {

    override fun invoke(
        state: CameraOverlayState
    ): CameraOverlayState {
        return state.copy(
            isGridEnabled = false,
            isTimerHidden = false
        )
    }

}
