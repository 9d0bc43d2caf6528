/*
 * Shows the preset name input with the preset carried by a SelectPresetAction as the selection.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class SetFacePresetUpdate(
    private val action: CameraAction
) : (PCameraFacePresetNameInputState) -> PCameraFacePresetNameInputState {
    override fun invoke(state: PCameraFacePresetNameInputState): PCameraFacePresetNameInputState {
        // Any action other than SelectPresetAction throws ClassCastException here when invoked.
        val action1 = action as CameraAction.SelectPresetAction
        // A fresh state is built, so the input state is ignored.
        return PCameraFacePresetNameInputState(
            inputVisible = true,
            selectFacePresetBean = action1.preset
        )
    }
}
