/*
 * Reducer that turns off showFocusTip on the bottom menu state and copies every other field
 * unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object HideBottomMenuFocusTip : (BottomMenuState) -> BottomMenuState {
    override fun invoke(updateBottomMenuState: BottomMenuState): BottomMenuState {

        return updateBottomMenuState.copy(
            showFocusTip = false
        )
    }
}
