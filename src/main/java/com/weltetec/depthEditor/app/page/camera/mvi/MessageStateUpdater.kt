/*
 * Builds a new, visible error overlay holding the device-error string; the incoming state is not
 * read, so any other fields take constructor defaults.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.R

object MessageStateUpdater : (CameraErrorOverlayViewState) -> CameraErrorOverlayViewState {
    override fun invoke(state: CameraErrorOverlayViewState): CameraErrorOverlayViewState {
        return CameraErrorOverlayViewState(
            show = true,
            errorResId = R.string.camera_hint_device_error
        )
    }
}
