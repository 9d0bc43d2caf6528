/*
 * Ignores the previous flash overlay state and returns a fresh one built with true as its first
 * argument. Any other fields take their defaults.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.CameraFlashOverlayViewState

object FullStateCreator : (CameraFlashOverlayViewState) -> CameraFlashOverlayViewState {
    override fun invoke(prev: CameraFlashOverlayViewState): CameraFlashOverlayViewState {
        return CameraFlashOverlayViewState(true)
    }

}
