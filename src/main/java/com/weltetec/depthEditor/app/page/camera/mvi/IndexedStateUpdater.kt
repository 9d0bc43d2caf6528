/*
 * Sets the timer state's timerMode to the index fixed at construction and changes nothing else.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class IndexedStateUpdater(
    private val index: Int
) : (CameraTopTimerState) -> CameraTopTimerState {
    
    override fun invoke(
        updateState: CameraTopTimerState
    ): CameraTopTimerState = updateState.copy(
        timerMode = index
    )
}
