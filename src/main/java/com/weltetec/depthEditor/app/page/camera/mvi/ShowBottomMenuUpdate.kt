/*
 * Reducer that copies the bottom menu state with bottomItemListShow set to true, leaving the other
 * flags as they were.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ShowBottomMenuUpdate: Function1<BottomMenuState, BottomMenuState> {
    override fun invoke(updateBottomMenuState: BottomMenuState): BottomMenuState =
        updateBottomMenuState.copy(bottomItemListShow = true)

}
