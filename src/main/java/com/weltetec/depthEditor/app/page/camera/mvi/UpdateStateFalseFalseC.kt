/*
 * Reducer that yields a CameraOverlayState copy where isGridEnabled and isTimerHidden are both
 * false and other fields stay.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object UpdateStateFalseFalseC : (CameraOverlayState) -> CameraOverlayState {

    override fun invoke(
        state: CameraOverlayState
    ): CameraOverlayState {
        return state.copy(
            isGridEnabled = false,
            isTimerHidden = false
        )
    }

}
