/*
 * Builds a reducer that sets the half-VIP dialog state to show and stores the cameraBean from an
 * OnUserClickTryUse event.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraHalfVipDialogViewState

class DslrCameraSelectAction(private val action: CameraEvent) : Function1<DSLRCameraHalfVipDialogViewState, DSLRCameraHalfVipDialogViewState> {

    override fun invoke(p1: DSLRCameraHalfVipDialogViewState): DSLRCameraHalfVipDialogViewState {
        // Only OnUserClickTryUse is accepted.
        val bean = (action as CameraEvent.OnUserClickTryUse).cameraBean
        // Bean and show are set in the same copy, so the shown dialog gets this event's bean
        // rather than an earlier one's.
        return p1.copy(bean = bean, show = true)
    }
}
