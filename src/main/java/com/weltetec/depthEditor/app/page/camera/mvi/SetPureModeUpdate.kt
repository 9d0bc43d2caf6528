/*
 * Copies the camera bottom-menu state with isPureMode set to the value fixed when the update was
 * built.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class SetPureModeUpdate(
    private val isPureMode: Boolean
) : (CameraBottomMenuViewState) -> CameraBottomMenuViewState {
    override fun invoke(state: CameraBottomMenuViewState): CameraBottomMenuViewState {
        return state.copy(isPureMode = isPureMode)
    }
}
