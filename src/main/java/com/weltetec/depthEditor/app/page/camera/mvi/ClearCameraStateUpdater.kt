/*
 * Stateless reducer that copies the float view state with isShowProcess on and processType set to
 * 1, keeping other fields.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ClearCameraStateUpdater : (CameraFloatViewState) -> CameraFloatViewState {

    override fun invoke(state: CameraFloatViewState): CameraFloatViewState {
        return state.copy(
            isShowProcess = true,
            processType = 1,
        )
    }

}
