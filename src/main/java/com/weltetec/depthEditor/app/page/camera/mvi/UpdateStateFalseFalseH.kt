/*
 * Reducer that yields a CameraOverlayState copy with isGridEnabled and isTimerHidden both set
 * false, keeping other fields.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object UpdateStateFalseFalseH : (CameraOverlayState) -> CameraOverlayState {

    override fun invoke(
        state: CameraOverlayState
    ): CameraOverlayState {
        return state.copy(
            isGridEnabled = false,
            isTimerHidden = false
        )
    }

}
