/*
 * Builds a new name-input state with show false, carrying over only presetBean from the input
 * rather than copying every field.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ClearFacePresetReducer : (PCameraFacePresetNameInputState) -> PCameraFacePresetNameInputState {
    override fun invoke(s: PCameraFacePresetNameInputState): PCameraFacePresetNameInputState {
        return PCameraFacePresetNameInputState(
            show = false,
            presetBean = s.presetBean
        )
    }
}
