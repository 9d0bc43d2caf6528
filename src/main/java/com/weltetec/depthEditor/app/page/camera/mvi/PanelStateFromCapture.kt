/*
 * Syncs the flash state with the current camera: front mirrors the shared state's isFrontCamera,
 * and cameraShootMode is taken from the bottom menu.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class PanelStateFromCapture : suspend (FlashState, BottomMenuState, CameraSharedViewState) -> FlashState {
    override suspend fun invoke(
        state: FlashState,
        bottom: BottomMenuState,
        p2: CameraSharedViewState
    ): FlashState {
        return state.copy(
            front = p2.isFrontCamera,
            cameraShootMode = bottom.cameraShootMode,
        )
    }
}
