/*
 * Reducer that copies CameraTopTimerState with show set to false and keeps its other fields
 * unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object DisableStateFlag : (CameraTopTimerState) -> CameraTopTimerState {
    override fun invoke(p1: CameraTopTimerState): CameraTopTimerState {
        return p1.copy(show=false)
    }
}
