/*
 * Copies the shoot-mode overlay state with isToggleEnabled forced to true, whatever the input
 * held.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object EnableToggleUpdate : (ShootModeOverlayViewState) -> ShootModeOverlayViewState {
    override fun invoke(state: ShootModeOverlayViewState): ShootModeOverlayViewState {
        return state.copy(isToggleEnabled = true)
    }
}
