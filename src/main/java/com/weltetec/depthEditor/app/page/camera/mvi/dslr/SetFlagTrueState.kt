/*
 * Reducer that sets isShowTimerPanel to true on a CameraTopTimerState copy; repeated calls give
 * the same result.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopTimerState

object SetFlagTrueState : Function1<CameraTopTimerState, CameraTopTimerState> {

    override fun invoke(p1: CameraTopTimerState): CameraTopTimerState {
        return p1.copy(isShowTimerPanel = true)
    }

}
