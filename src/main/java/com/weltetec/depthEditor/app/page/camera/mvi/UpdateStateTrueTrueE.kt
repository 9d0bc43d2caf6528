/*
 * Reducer that returns a CameraOverlayState copy with isGridEnabled and isTimerHidden both true
 * and other fields carried over.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object UpdateStateTrueTrueE : (CameraOverlayState) -> CameraOverlayState {

    override fun invoke(
        state: CameraOverlayState
    ): CameraOverlayState {
        return state.copy(
            isGridEnabled = true,
            isTimerHidden = true
        )
    }

}
