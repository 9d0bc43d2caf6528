/*
 * Reducer that passes true positionally to copy's first two parameters, so the order in which they
 * are declared decides the result.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object UpdateStateTrueTrueD : (CameraOverlayState) -> CameraOverlayState {

    override fun invoke(
        state: CameraOverlayState
    ): CameraOverlayState {
        return state.copy(true, true)
    }

}
