/*
 * Builds a new name-input state with show false and the input's presetBean, giving exactly what
 * ClearFacePresetReducer gives for that input.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetFacePresetReducer : (PCameraFacePresetNameInputState) -> PCameraFacePresetNameInputState {
    override fun invoke(s: PCameraFacePresetNameInputState): PCameraFacePresetNameInputState {
        return PCameraFacePresetNameInputState(
            show = false,
            presetBean = s.presetBean
        )
    }
}
