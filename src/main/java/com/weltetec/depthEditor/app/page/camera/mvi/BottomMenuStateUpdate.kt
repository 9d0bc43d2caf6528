/*
 * Copies a bottom menu state with currentEditPanel taken from the view model each time the
 * function is invoked.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class BottomMenuStateUpdate(
    private val viewModel: CameraViewModel2
) : Function1<BottomMenuState, BottomMenuState> {

    override fun invoke(updateBottomMenuState: BottomMenuState): BottomMenuState {
        return updateBottomMenuState.copy(
            currentEditPanel = viewModel.currentEditPanel(),
        )
    }
}
