/*
 * Reducer that returns a CameraOverlayState copy with isGridEnabled and isTimerHidden both false
 * and other fields carried over.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object UpdateStateFalseFalseF : (CameraOverlayState) -> CameraOverlayState {

    override fun invoke(
        state: CameraOverlayState
    ): CameraOverlayState {
        return state.copy(
            isGridEnabled = false,
            isTimerHidden = false
        )
    }

}
