/*
 * Ignores the incoming state and returns a new AspectRatioState built with its default values.
 */
package com.weltetec.depthEditor.app.page.camera.mvi


object ResetAspectRatioStateReducer : (AspectRatioState) -> AspectRatioState {
    override fun invoke(updateState: AspectRatioState): AspectRatioState {
        return AspectRatioState()
    }
}
