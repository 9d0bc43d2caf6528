/*
 * Reducer that ignores the incoming overlay state and builds a new CameraFlashOverlayViewState
 * with isFlashFrameShowing false and any other constructor parameters at their defaults.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.CameraFlashOverlayViewState

object ResetFlagUpdate : (CameraFlashOverlayViewState) -> CameraFlashOverlayViewState {
    override fun invoke(state: CameraFlashOverlayViewState): CameraFlashOverlayViewState {
        return CameraFlashOverlayViewState(isFlashFrameShowing = false)
    }
}
