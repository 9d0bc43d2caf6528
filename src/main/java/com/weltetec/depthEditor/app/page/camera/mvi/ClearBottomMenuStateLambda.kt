/*
 * Returns a copy of the bottom menu state that is collapsed, with both the sub menu and the tip
 * hidden.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ClearBottomMenuStateLambda : Function1<BottomMenuState, BottomMenuState> {
    override fun invoke(thisUpdateBottomMenuState: BottomMenuState): BottomMenuState {
        return thisUpdateBottomMenuState.copy(
            isExpanded = false,
            isSubMenuShown = false,
            isTipShown = false,
        )
    }

}
