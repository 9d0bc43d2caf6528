/*
 * Reducer that returns a copy of the bottom menu state with bottomMenuEnabled set to false; other
 * fields are kept.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetBottomMenuUpdate: Function1<BottomMenuState, BottomMenuState> {
    override fun invoke(updateBottomMenuState: BottomMenuState): BottomMenuState {
        return updateBottomMenuState.copy(
            bottomMenuEnabled = false
        )
    }
}
