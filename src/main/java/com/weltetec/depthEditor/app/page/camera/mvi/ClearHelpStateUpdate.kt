/*
 * Returns a copy of the bottom beauty state, hidden, with isVideoMode true.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ClearHelpStateUpdate : (CameraBottomBeautyState) -> CameraBottomBeautyState {
    override fun invoke(it: CameraBottomBeautyState) = it.copy(
        show = false, isVideoMode = true
    )
}
