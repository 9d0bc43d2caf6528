/*
 * Reducer that returns a CameraOverlayState copy with isGridEnabled and isTimerHidden both true,
 * keeping the other fields unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object UpdateStateTrueTrueB : (CameraOverlayState) -> CameraOverlayState {

    override fun invoke(
        state: CameraOverlayState
    ): CameraOverlayState {
        return state.copy(
            isGridEnabled = true,
            isTimerHidden = true
        )
    }

}
