/*
 * Hides both the filter introduction, through its own hide(), and the menu panel, leaving other
 * overlay state unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object HideFilterIntroduceAndMenuPanel : (CameraOverlayState) -> CameraOverlayState {
    override fun invoke(state: CameraOverlayState): CameraOverlayState = state.copy(
        filterIntroduceState = state.filterIntroduceState.hide(),
        menuPanelState = state.menuPanelState.copy(show = false)
    )
}
