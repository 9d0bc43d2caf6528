/*
 * Stateless reducer that resets the shoot mode overlay state.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object SetManualModeUpdater :
    Function1<ShootModeOverlayViewState, ShootModeOverlayViewState> {
    override fun invoke(state: ShootModeOverlayViewState): ShootModeOverlayViewState {
        // The copy is positional: the first parameter becomes "manual" and the second becomes
        // false.
        return state.copy("manual", false)
    }
}
