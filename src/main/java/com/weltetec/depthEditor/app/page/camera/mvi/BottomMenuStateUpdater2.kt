/*
 * Copies BottomMenuState, setting bottomMenuPanelEnable from viewModel's isPanelFlagsEnabled and
 * keeping every other field.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class BottomMenuStateUpdater2(
    private val viewModel: CameraViewModel2
) : (BottomMenuState) -> BottomMenuState {

    override fun invoke(state: BottomMenuState) = state.copy(
        bottomMenuPanelEnable = viewModel.isPanelFlagsEnabled,
    )
}
