/*
 * Clears firstEnterAlbumPage on a copy of the overlay view state; nothing else changes.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

private object ResetPageStateLambda : (ShootModeOverlayViewState) -> ShootModeOverlayViewState {
    override fun invoke(it: ShootModeOverlayViewState): ShootModeOverlayViewState {
        return it.copy(firstEnterAlbumPage = false)
    }
}
