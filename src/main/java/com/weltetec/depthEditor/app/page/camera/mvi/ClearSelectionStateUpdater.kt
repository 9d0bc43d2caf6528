/*
 * Hides the shoot-mode overlay by copying its state with isShow set to false.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ClearSelectionStateUpdater : (ShootModeOverlayViewState) -> ShootModeOverlayViewState {
    override fun invoke(state: ShootModeOverlayViewState) =
        state.copy(isShow = false)
}
