/*
 * Returns a copy of a bottom menu state with the edit panel closed, requestType set to 1, and the
 * template and item key cleared.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object BottomMenuReset : Function1<BottomMenuState, BottomMenuState> {
    override fun invoke(updateBottomMenuState: BottomMenuState): BottomMenuState {
        return updateBottomMenuState.copy(
            showFLabBottomEditPanel = false,
            requestType = 1,
            templateInfo = null,
            curFLabItemKey = null,
        )
    }
}
