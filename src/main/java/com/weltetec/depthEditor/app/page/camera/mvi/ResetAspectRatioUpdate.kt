/*
 * Discards the incoming aspect ratio state and returns a fresh, default AspectRatioState.
 */
package com.weltetec.depthEditor.app.page.camera.mvi


object ResetAspectRatioUpdate : Function1<AspectRatioState, AspectRatioState> {
    override fun invoke(updateState: AspectRatioState): AspectRatioState {
        return AspectRatioState()
    }
}
