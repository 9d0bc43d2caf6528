package com.weltetec.depthEditor.app.page.camera.mvi


/**
 * Ignores the incoming state and returns a fresh AspectRatioState built entirely from its
 * defaults.
 */
object ResetFlagsAltStateUpdater : (AspectRatioState) -> AspectRatioState {
    override fun invoke(state: AspectRatioState) =
        AspectRatioState()
}
