/*
 * Resets the shoot mode state's video duration to zero and leaves the other fields unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetStateUpdateLambda : (ShootModeState) -> ShootModeState {

    override fun invoke(updateState: ShootModeState): ShootModeState = updateState.run {
        copy(
            videoDuration = 0,
        )
    }
}
