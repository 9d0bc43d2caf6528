/*
 * Reducer built with a speed. It copies the loading state with continuousSpeed set to that speed
 * and enable turned off.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class SetContinuousSpeedUpdate(private val continuousSpeed: Long):
    Function1<ContinuousShootLoadingViewState, ContinuousShootLoadingViewState> {
    override fun invoke(updateState: ContinuousShootLoadingViewState): ContinuousShootLoadingViewState =
        updateState.copy(enable = false, continuousSpeed = continuousSpeed)
}
