/*
 * Uses one copy to hide the continuous shoot loading state and store the given Long
 * continuousSpeed, so both change together.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class SetContinuousSpeedReducer(private val continuousSpeed: Long) : (ContinuousShootLoadingViewState) -> ContinuousShootLoadingViewState {
    override fun invoke(updateState: ContinuousShootLoadingViewState): ContinuousShootLoadingViewState {
        return updateState.copy(
            show = false,
            continuousSpeed = continuousSpeed
        )
    }
}
