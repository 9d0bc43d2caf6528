package com.weltetec.depthEditor.app.page.camera.mvi


/**
 * Discards the given state and returns a new AspectRatioState that holds only default values.
 */
object ResetFlagsBStateUpdater : (AspectRatioState) -> AspectRatioState {
    override fun invoke(state: AspectRatioState) =
        AspectRatioState()
}
