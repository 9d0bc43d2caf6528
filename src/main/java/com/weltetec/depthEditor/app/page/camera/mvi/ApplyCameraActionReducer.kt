/*
 * Sets isShowSaturation from a seek-saturation action's flag; a non-SeekSaturationAction action
 * makes the cast throw ClassCastException.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class ApplyCameraActionReducer(private val action: MoodLightAction) : (PCameraMoodLightViewState) -> PCameraMoodLightViewState {
    override fun invoke(state: PCameraMoodLightViewState): PCameraMoodLightViewState {
        return state.copy(isShowSaturation = (action as MoodLightAction.SeekSaturationAction).isSeekSaturation)
    }
}
