/*
 * Copies a seek-screen action's isSeekScreen into showFourthTip; any other action type makes the
 * cast throw.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class ApplyBottomOptionReducer(private val action: MoodLightAction) : (PCameraMoodLightViewState) -> PCameraMoodLightViewState {
    override fun invoke(state: PCameraMoodLightViewState): PCameraMoodLightViewState {
        return state.copy(showFourthTip = (action as MoodLightAction.SeekScreenAction).isSeekScreen)
    }
}
