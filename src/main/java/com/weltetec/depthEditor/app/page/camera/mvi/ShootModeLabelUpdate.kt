/*
 * Sets the shoot-mode overlay label from the flag given at construction.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class ShootModeLabelUpdate(
    private val isContinuousShoot: Boolean
) : Function1<ShootModeOverlayViewState, ShootModeOverlayViewState> {
    override fun invoke(updateState: ShootModeOverlayViewState): ShootModeOverlayViewState {
        return updateState.copy(
            shootMode = when (isContinuousShoot) {
                // Only true gives "self timer"; false gives "manual".
                true -> "self timer"
                else -> "manual"
            }
        )
    }
}
