/*
 * Copies the mood-light state with selectedColorIndex set to the color of a
 * ChangeMoodLightColorAction.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class SetSelectedValueUpdate(
    private val action: MoodLightAction
) : (PCameraMoodLightViewState) -> PCameraMoodLightViewState {
    override fun invoke(state: PCameraMoodLightViewState): PCameraMoodLightViewState {
        // Any other action subtype throws ClassCastException when invoked.
        val action1 = action as MoodLightAction.ChangeMoodLightColorAction
        return state.copy(selectedColorIndex = action1.color)
    }
}
