/*
 * Sets the mood-light isToggleEnabled flag from the isSeekColor of a SeekColorAction.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class SetToggleFromActionUpdate(
    private val action: MoodLightAction
) : (PCameraMoodLightViewState) -> PCameraMoodLightViewState {
    override fun invoke(state: PCameraMoodLightViewState): PCameraMoodLightViewState {
        // Other action subtypes throw ClassCastException on invoke.
        val action1 = action as MoodLightAction.SeekColorAction
        return state.copy(isToggleEnabled = action1.isSeekColor)
    }
}
