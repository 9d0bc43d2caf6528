/*
 * Builds a reducer that sets the half-VIP dialog state to show the camera bean carried by an
 * OnUserClickBack event.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraHalfVipDialogViewState

class DslrCameraSelect(private val action: CameraEvent) : Function1<DSLRCameraHalfVipDialogViewState, DSLRCameraHalfVipDialogViewState> {

    override fun invoke(p1: DSLRCameraHalfVipDialogViewState): DSLRCameraHalfVipDialogViewState {
        // Any CameraEvent other than OnUserClickBack makes this cast throw ClassCastException.
        val bean = (action as CameraEvent.OnUserClickBack).cameraBean
        return p1.copy(bean = bean, show = true)
    }
}
