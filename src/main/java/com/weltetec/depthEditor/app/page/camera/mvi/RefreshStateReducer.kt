/*
 * Reducer that returns CameraPermissionTipsViewState.copyOf of the input, the same result
 * CopyStateReducer produces.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object RefreshStateReducer : (CameraPermissionTipsViewState) -> CameraPermissionTipsViewState {

    override fun invoke(it: CameraPermissionTipsViewState): CameraPermissionTipsViewState {
        return CameraPermissionTipsViewState.copyOf(it)
    }
}
