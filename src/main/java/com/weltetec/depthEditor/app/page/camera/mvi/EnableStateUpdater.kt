/*
 * Returns the tips state copied with show set to true, keeping all other fields.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object EnableStateUpdater : (CameraLiveModeTipsViewState) -> CameraLiveModeTipsViewState {

    override fun invoke(state: CameraLiveModeTipsViewState) = state.copy(show = true)
}
