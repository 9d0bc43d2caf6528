/*
 * Clears the selected face preset while keeping the name input shown.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetFacePresetUpdate : (PCameraFacePresetNameInputState) -> PCameraFacePresetNameInputState {
    override fun invoke(state: PCameraFacePresetNameInputState): PCameraFacePresetNameInputState {
        // A fresh state is built rather than copied, so the input is ignored.
        return PCameraFacePresetNameInputState(
            inputVisible = true,
            selectFacePresetBean = null
        )
    }
}
