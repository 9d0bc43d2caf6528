/*
 * Returns a copy of the shoot-mode overlay state whose orientation is the string "portrait".
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object SetOrientationPortraitReducer : (ShootModeOverlayViewState) -> ShootModeOverlayViewState {
    override fun invoke(s: ShootModeOverlayViewState): ShootModeOverlayViewState {
        return s.copy(orientation = "portrait")
    }
}
