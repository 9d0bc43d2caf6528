/*
 * Returns a copy of the CameraVipRemainTimeTipsViewState with tipFlag false and every other field
 * kept.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ClearFlagKeepValueG : Function1<CameraVipRemainTimeTipsViewState, CameraVipRemainTimeTipsViewState> {
    override operator fun invoke(state: CameraVipRemainTimeTipsViewState): CameraVipRemainTimeTipsViewState = state.copy(tipFlag = false)
}
