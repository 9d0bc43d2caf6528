/*
 * Stateless reducer that passes the overlay state to CameraUtils.copyWithFlags with both flags
 * false and returns that result unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.CameraOverlayState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraUtils

object ClearFilterStateLambda : (CameraOverlayState) -> CameraOverlayState {
    override fun invoke(state: CameraOverlayState) = CameraUtils.copyWithFlags(state, "\$this\$updateState", false, false)

}
