/*
 * Reducer that discards the incoming state entirely and returns a default AspectRatioState.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

internal object HideMenuLambda : (AspectRatioState) -> AspectRatioState {
   override fun invoke(state: AspectRatioState): AspectRatioState {
        return AspectRatioState()
    }
}
