/*
 * Resets the bottom menu state by clearing extraFlag and leaving the other fields unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object BottomMenuResetLambda : (BottomMenuState) -> BottomMenuState {
    override fun invoke(state: BottomMenuState): BottomMenuState =
        state.copy(extraFlag = false)
}
