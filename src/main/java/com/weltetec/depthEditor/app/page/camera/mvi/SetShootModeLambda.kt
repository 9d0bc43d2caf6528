package com.weltetec.depthEditor.app.page.camera.mvi

class SetShootModeLambda(private val shootMode: String) :
    ((ShootModeOverlayViewState) -> ShootModeOverlayViewState) {

    override fun invoke(updateState: ShootModeOverlayViewState): ShootModeOverlayViewState {
        // Positional arguments follow ShootModeOverlayViewState's constructor order, so reordering
        // its fields changes what gets set.
        return updateState.copy(shootMode, false)
    }
}
