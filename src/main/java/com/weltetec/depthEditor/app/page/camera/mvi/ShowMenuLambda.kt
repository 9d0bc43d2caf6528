/*
 * Reducer returning a new AspectRatioState with isShowMenu true and every other field at its
 * default.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

internal object ShowMenuLambda : (AspectRatioState) -> AspectRatioState {
    override fun invoke(state: AspectRatioState): AspectRatioState {
        return AspectRatioState(isShowMenu = true)
    }
}
