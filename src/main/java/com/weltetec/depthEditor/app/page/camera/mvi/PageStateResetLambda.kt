/*
 * Returns a copy of the overlay view state with firstEnterAlbumPage set to false.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

internal object PageStateResetLambda : (ShootModeOverlayViewState) -> ShootModeOverlayViewState {
    override fun invoke(it: ShootModeOverlayViewState): ShootModeOverlayViewState {
        return it.copy(firstEnterAlbumPage = false)
    }
}
