/*
 * Copies the bottom menu state, setting showAbSplitInnerBlurReminderState to false and keeping all
 * other fields.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetBottomMenuDefaults : (BottomMenuState) -> BottomMenuState {
    override fun invoke(state: BottomMenuState): BottomMenuState = state.copy(
        showAbSplitInnerBlurReminderState = false
    )
}
