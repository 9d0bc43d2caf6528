/*
 * Reducer that replaces the permission-tips state with whatever
 * CameraPermissionTipsViewState.copyOf builds from the input.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object CopyStateReducer : (CameraPermissionTipsViewState) -> CameraPermissionTipsViewState {

    override fun invoke(it: CameraPermissionTipsViewState): CameraPermissionTipsViewState {
        return CameraPermissionTipsViewState.copyOf(it)
    }
}
