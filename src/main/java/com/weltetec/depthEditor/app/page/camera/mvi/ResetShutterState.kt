/*
 * Hides the top timer state. All other timer fields keep their values.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

internal object ResetShutterState:(CameraTopTimerState) -> CameraTopTimerState{

    override fun invoke(state: CameraTopTimerState): CameraTopTimerState {
        return state.copy(show=false)
    }
}
