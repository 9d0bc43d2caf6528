/*
 * Reducer built with a speed. It copies the loading state with enable set to true and
 * continuousSpeed set to that speed.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class SetContinuousShootUpdate(private val continuousSpeed: Long):
    Function1<ContinuousShootLoadingViewState, ContinuousShootLoadingViewState> {
    override fun invoke(updateState: ContinuousShootLoadingViewState): ContinuousShootLoadingViewState =
        updateState.copy(enable = true, continuousSpeed = continuousSpeed)

}
