/*
 * Sets the overlay's shoot mode from a chosen action and turns animation off.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class ActionSelectionUpdater(private val action: CameraAction7) : (ShootModeOverlayViewState) -> ShootModeOverlayViewState {
    /**
     * The action must be a ChooseShootModeAction; any other subtype throws ClassCastException.
     */
    override fun invoke(state: ShootModeOverlayViewState): ShootModeOverlayViewState = state.copy(shootMode = (action as CameraAction7.ChooseShootModeAction).shootMode, animated = false)
}
