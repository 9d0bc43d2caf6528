/*
 * Reducer that sets the shared camera state's mode to 1106 through copy and keeps every other
 * field.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ClearSharedStateReducer : (CameraSharedViewState) -> CameraSharedViewState {

    override fun invoke(it: CameraSharedViewState): CameraSharedViewState {
        return it.copy(mode = 1106)
    }
}
