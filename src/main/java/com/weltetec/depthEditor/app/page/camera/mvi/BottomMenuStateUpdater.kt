/*
 * Refreshes the bottom menu's enable flags from the view model and keeps every other field of the
 * given state.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class BottomMenuStateUpdater(private val viewModel: CameraViewModel2) : (BottomMenuState) -> BottomMenuState {
    override fun invoke(state: BottomMenuState): BottomMenuState {
        return state.copy(
            enableFlags = viewModel.getMiuiFlags(),
        )
    }
}
