/*
 * Leaves only the second of the four aspect-ratio option flags enabled, whatever they were before,
 * and copies the other fields.
 */
package com.weltetec.depthEditor.app.page.camera.mvi


object EnableSecondFlagStateUpdater : (AspectRatioState) -> AspectRatioState {
    override fun invoke(state: AspectRatioState) = state.copy(
        isFirstOptionEnabled = false,
        isSecondOptionEnabled = true,
        isThirdOptionEnabled = false,
        isFourthOptionEnabled = false
    )
}
