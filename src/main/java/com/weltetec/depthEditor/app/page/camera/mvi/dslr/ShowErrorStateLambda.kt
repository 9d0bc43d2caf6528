/*
 * Reducer that shows the error overlay with the cannot-take-photo string. It overwrites any text
 * resource already set, whether or not the overlay was showing.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.mvi.CameraErrorOverlayViewState

object ShowErrorStateLambda : (CameraErrorOverlayViewState) -> CameraErrorOverlayViewState {
    override fun invoke(state: CameraErrorOverlayViewState) =
        state.copy(show = true, textResId = R.string.camera_error_cannot_take_photo)
}
