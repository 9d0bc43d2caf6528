/*
 * Reducer built once per action that copies CameraTopTimerState with timerMode taken from that
 * action.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class SetActionIndexState(
    private val action: CameraModeAction
) : (CameraTopTimerState) -> CameraTopTimerState {

    override fun invoke(state: CameraTopTimerState): CameraTopTimerState {
        // The cast is unchecked, so any CameraModeAction other than ChangeTimerModeAction throws
        // ClassCastException when invoked.
        val mode = (action as CameraModeAction.ChangeTimerModeAction).timerMode

        return state.copy(timerMode = mode)
    }
}
