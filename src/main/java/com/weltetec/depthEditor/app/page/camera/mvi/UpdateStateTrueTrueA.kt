/*
 * Reducer that passes true positionally to copy's first two parameters, so their declaration order
 * decides which fields change.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object UpdateStateTrueTrueA : (CameraOverlayState) -> CameraOverlayState {

    override fun invoke(
        state: CameraOverlayState
    ): CameraOverlayState {
        return state.copy(true, true)
    }

}
