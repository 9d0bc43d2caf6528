/*
 * Reducer that returns a copy of the bottom menu state with bottomMenuEnabled set to true.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object HideBottomMenuUpdate: Function1<BottomMenuState, BottomMenuState> {
    override fun invoke(updateBottomMenuState: BottomMenuState): BottomMenuState =
        updateBottomMenuState.copy(bottomMenuEnabled = true)

}
