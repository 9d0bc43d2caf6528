package com.weltetec.depthEditor.app.page.camera.mvi

object ResetSecondStateUpdater :
    (CameraVideoSaveTipsViewState) -> CameraVideoSaveTipsViewState {
    /**
     * Builds a new state rather than a copy, so every field other than show goes back to its
     * default.
     */
    override fun invoke(state: CameraVideoSaveTipsViewState) =
        CameraVideoSaveTipsViewState(show = false)
}
