/*
 * Returns a copy of the mood-light state with lightLevel set to 1f, other fields kept.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetMoodLightReducer : (PCameraMoodLightViewState) -> PCameraMoodLightViewState {
    override fun invoke(s: PCameraMoodLightViewState): PCameraMoodLightViewState {
        return s.copy(lightLevel = 1f)
    }
}
