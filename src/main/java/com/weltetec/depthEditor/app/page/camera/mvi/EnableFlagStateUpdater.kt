/*
 * Leaves only the third of the four aspect-ratio option flags enabled, whatever they were before,
 * and copies the other fields.
 */
package com.weltetec.depthEditor.app.page.camera.mvi


object EnableFlagStateUpdater : (AspectRatioState) -> AspectRatioState {
    override fun invoke(state: AspectRatioState) = state.copy(
        isFirstOptionEnabled = false,
        isSecondOptionEnabled = false,
        isThirdOptionEnabled = true,
        isFourthOptionEnabled = false
    )
}
