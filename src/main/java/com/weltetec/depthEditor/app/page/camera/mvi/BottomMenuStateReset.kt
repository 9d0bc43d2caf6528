/*
 * Copies the bottom menu state with menuIndex forced to 1 and keeps everything else.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object BottomMenuStateReset : (BottomMenuState) -> BottomMenuState {
    override fun invoke(menuState: BottomMenuState): BottomMenuState {
        return menuState.copy(menuIndex = 1)
    }
}
