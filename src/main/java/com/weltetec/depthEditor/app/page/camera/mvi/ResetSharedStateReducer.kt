/*
 * Reducer that sets the shared camera state's mode to 1107 through copy, where
 * ClearSharedStateReducer sets 1106.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetSharedStateReducer : (CameraSharedViewState) -> CameraSharedViewState {

    override fun invoke(it: CameraSharedViewState): CameraSharedViewState {
        return it.copy(mode = 1107)
    }
}
