/*
 * Returns a copy of the bottom menu state with stabilize checked.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object BottomMenuStateResetUpdater : (BottomMenuState) -> BottomMenuState {
    override fun invoke(state: BottomMenuState): BottomMenuState = state.copy(
        isStabilizeChecked = true
    )
}
