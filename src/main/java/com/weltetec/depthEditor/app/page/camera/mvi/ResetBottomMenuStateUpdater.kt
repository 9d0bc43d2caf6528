/*
 * Stateless reducer that hides the bottom menu by copying it with show set to false.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetBottomMenuStateUpdater : Function1<BottomMenuState, BottomMenuState> {
    override fun invoke(state: BottomMenuState): BottomMenuState {
        return state.copy(show = false)
    }
}
