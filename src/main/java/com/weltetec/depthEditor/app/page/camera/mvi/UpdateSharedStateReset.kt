/*
 * Reducer that sets SharedCameraState.selectedModeId to the fixed value 1102 on a copy and keeps
 * the other fields.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object UpdateSharedStateReset : (SharedCameraState) -> SharedCameraState {
    override fun invoke(state: SharedCameraState): SharedCameraState {
        return state.copy(
            selectedModeId = 1102,
        )
    }
}
