/*
 * Copies CameraTopTimerState with show set to true, and the other fields carry over unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object EnableStateFlag: (CameraTopTimerState) -> CameraTopTimerState {
    override fun invoke(p1: CameraTopTimerState): CameraTopTimerState {
    return p1.copy(show = true)
    }
}
