/*
 * A reducer that hides the top timer state and copies its other fields unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopTimerState

object ZoomResetLambda : (CameraTopTimerState) -> CameraTopTimerState {
    override fun invoke(selfState: CameraTopTimerState): CameraTopTimerState {
        return selfState.copy(show = false)
    }
}
