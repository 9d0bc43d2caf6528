/*
 * Reducer that stores the chosen shoot mode and hides the overlay in the same copy, so choosing
 * closes it.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class SetShootModeLambda(private val shootMode: String) :
    ((ShootModeOverlayViewState) -> ShootModeOverlayViewState) {

    override fun invoke(updateState: ShootModeOverlayViewState): ShootModeOverlayViewState {
        return updateState.copy(shootMode = shootMode, show = false)
    }
}
