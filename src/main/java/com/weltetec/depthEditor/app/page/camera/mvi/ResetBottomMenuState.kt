package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Reducer that collapses the bottom menu and leaves every other field as it was, through copy.
 */
object ResetBottomMenuState : (BottomMenuState) -> BottomMenuState {
    override fun invoke(updateBottomMenuState: BottomMenuState): BottomMenuState {
        return updateBottomMenuState.copy(expanded = false)
    }
}
