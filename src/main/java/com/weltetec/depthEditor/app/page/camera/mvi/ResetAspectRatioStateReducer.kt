package com.weltetec.depthEditor.app.page.camera.mvi

import app.ratio.AspectRatioState

object ResetAspectRatioStateReducer : (AspectRatioState) -> AspectRatioState {
    override fun invoke(updateState: AspectRatioState): AspectRatioState {
        // Ignores the incoming state and returns AspectRatioState built from its constructor
        // defaults.
        return AspectRatioState()
    }
}
