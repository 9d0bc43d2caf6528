/*
 * Mirrors capture settings into the top menu state. Shoot mode, continuous shooting, the hide flag
 * and preset and filter panel visibility come from the bottom menu, and camera facing comes from
 * the shared state. It has a three-argument suspend signature but never suspends, so each call
 * just returns a copy.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class OverlayStateFromCapture : suspend (CameraTopMenuViewState, BottomMenuState, CameraSharedViewState) -> CameraTopMenuViewState {
    override suspend fun invoke(
        state: CameraTopMenuViewState,
        bottom: BottomMenuState,
        p2: CameraSharedViewState
    ): CameraTopMenuViewState {
        val cameraShootMode = bottom.cameraShootMode
        val isFrontCamera = p2.isFrontCamera
        val showFilterPanel = bottom.showFilterPanel
        return state.copy(
            cameraShootMode = cameraShootMode,
            isFrontCamera = isFrontCamera,
            hideTopMenu = bottom.hideTopMenu,
            isContinuousShooting = bottom.isContinuousShooting,
            showPresetPanel = bottom.showPresetPanel,
            showFilterPanel = showFilterPanel
        )
    }
}
