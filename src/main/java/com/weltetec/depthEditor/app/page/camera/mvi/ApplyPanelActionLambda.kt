/*
 * Reducer for a UserScrollChangeTabAction that copies its tab into the state and leaves
 * isShowPresetDelete as it was; other actions fail the cast.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class ApplyPanelActionLambda(
    private val action: CameraAction
) : (PCameraFaceViewState) -> PCameraFaceViewState {
    override fun invoke(previousState: PCameraFaceViewState): PCameraFaceViewState = previousState.copy(
        tab = (action as CameraAction.UserScrollChangeTabAction).tab
    )
}
