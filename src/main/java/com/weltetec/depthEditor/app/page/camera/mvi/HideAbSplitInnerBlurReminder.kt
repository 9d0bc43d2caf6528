/*
 * Copies the bottom menu state with showAbSplitInnerBlurReminderState false and all other fields
 * unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object HideAbSplitInnerBlurReminder : (BottomMenuState) -> BottomMenuState {
    override fun invoke(it: BottomMenuState): BottomMenuState {
        return it.copy(
            showAbSplitInnerBlurReminderState = false
        )
    }
}
