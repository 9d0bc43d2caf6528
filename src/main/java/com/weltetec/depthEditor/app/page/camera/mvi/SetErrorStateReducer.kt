/*
 * Reducer that ignores the current error-overlay state and always returns a shown overlay carrying
 * the no-camera-permission tip string resource.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.R

object SetErrorStateReducer : (CameraErrorOverlayViewState) -> CameraErrorOverlayViewState {

    override fun invoke(it: CameraErrorOverlayViewState): CameraErrorOverlayViewState {
        return CameraErrorOverlayViewState(true, R.string.no_camera_permission_tip)
    }
}
