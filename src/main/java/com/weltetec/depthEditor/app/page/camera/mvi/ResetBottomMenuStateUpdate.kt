/*
 * Reducer that collapses the bottom menu panel and keeps every other bottom-menu field as it was.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetBottomMenuStateUpdate : (BottomMenuState) -> BottomMenuState {
    override fun invoke(updateBottomMenuState: BottomMenuState): BottomMenuState {
        return updateBottomMenuState.copy(panelExpanded = false)
    }
}
