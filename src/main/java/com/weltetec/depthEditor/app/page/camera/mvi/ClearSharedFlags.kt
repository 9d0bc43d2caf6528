/*
 * Copies the assist settings state with showMissToastFlag set to false and every other field kept.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ClearSharedFlags : (AssistSettingsState) -> AssistSettingsState {
    override fun invoke(state: AssistSettingsState) = state.copy(
        showMissToastFlag = false
    )
}
