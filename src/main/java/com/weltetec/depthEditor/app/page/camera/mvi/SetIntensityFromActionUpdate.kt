/*
 * Copies the mood-light state with moodLightIntensity taken from the action's saturation.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class SetIntensityFromActionUpdate(
    private val action: MoodLightAction
) : (PCameraMoodLightViewState) -> PCameraMoodLightViewState {
    override fun invoke(state: PCameraMoodLightViewState): PCameraMoodLightViewState {
        // The action must be a ChangeSaturationAction; any other subtype throws ClassCastException
        // on invoke.
        val action1 = action as MoodLightAction.ChangeSaturationAction
        return state.copy(moodLightIntensity = action1.saturation)
    }
}
