/*
 * Ignores the incoming state and always returns a new overlay state built from "manual" and false.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ManualModeStateUpdater : (ShootModeOverlayViewState) -> ShootModeOverlayViewState {

    override fun invoke(state: ShootModeOverlayViewState) = ShootModeOverlayViewState.create("manual", false)
}
