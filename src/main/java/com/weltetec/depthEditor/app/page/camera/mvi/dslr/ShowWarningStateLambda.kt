/*
 * Reducer that shows the overlay with the same cannot-take-photo string as ShowErrorStateLambda.
 * It overwrites any text resource already set.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.mvi.CameraErrorOverlayViewState

object ShowWarningStateLambda : (CameraErrorOverlayViewState) -> CameraErrorOverlayViewState {
    override fun invoke(state: CameraErrorOverlayViewState) =
        state.copy(show = true, textResId = R.string.camera_error_cannot_take_photo)
}
