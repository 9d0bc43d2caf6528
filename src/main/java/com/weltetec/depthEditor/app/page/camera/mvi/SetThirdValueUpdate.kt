/*
 * Stores a ChangeScreenAction's screen as thirdActionValue in the mood-light state.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class SetThirdValueUpdate(
    private val action: MoodLightAction
) : (PCameraMoodLightViewState) -> PCameraMoodLightViewState {
    override fun invoke(state: PCameraMoodLightViewState): PCameraMoodLightViewState {
        // Fails with ClassCastException for any other action type.
        val action1 = action as MoodLightAction.ChangeScreenAction
        return state.copy(thirdActionValue = action1.screen)
    }
}
