/*
 * Reducer that copies the aspect ratio state with aspect1Selected set to true.
 */
package com.weltetec.depthEditor.app.page.camera.mvi


object SetAspectUpdate: Function1<AspectRatioState, AspectRatioState> {
    override fun invoke(updateState: AspectRatioState): AspectRatioState =
        updateState.copy(aspect1Selected = true)
}
