/*
 * Reducer that captures an isDSLRCamera value when it is built; each invoke copies the state with
 * show set to true and that value.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class UpdateDslrCameraState(private val isDSLRCamera: Boolean) :
    (CameraVipRemainTimeTipsViewState) -> CameraVipRemainTimeTipsViewState {

    override fun invoke(
        state: CameraVipRemainTimeTipsViewState,
    ): CameraVipRemainTimeTipsViewState {
        return state.copy(show = true, isDSLRCamera = isDSLRCamera)
    }

}
