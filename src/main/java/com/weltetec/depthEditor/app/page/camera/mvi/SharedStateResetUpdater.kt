/*
 * Resets the shared camera state's flash mode to 1002 and keeps every other field unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object SharedStateResetUpdater : (SharedCameraState) -> SharedCameraState {

    override fun invoke(state: SharedCameraState): SharedCameraState {
        return state.copy(
            flashMode = 1002,
        )
    }
}
