/*
 * Copies the mood-light state with isOpenMoodLight taken from the constructor and show set to
 * true, whichever flag is passed.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class SetMoodLightReducer(
    private val isOpenMoodLight: Boolean
) : (PCameraMoodLightViewState) -> PCameraMoodLightViewState {
    override fun invoke(s: PCameraMoodLightViewState): PCameraMoodLightViewState {
        return s.copy(isOpenMoodLight = isOpenMoodLight, show = true)
    }
}
