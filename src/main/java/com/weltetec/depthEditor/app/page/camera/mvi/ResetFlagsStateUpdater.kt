package com.weltetec.depthEditor.app.page.camera.mvi


/**
 * Ignores its argument and returns a fresh AspectRatioState made from the constructor defaults.
 */
object ResetFlagsStateUpdater : (AspectRatioState) -> AspectRatioState {
    override fun invoke(state: AspectRatioState) =
        AspectRatioState()
}
