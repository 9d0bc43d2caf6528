/*
 * Reducer for a ChangeTabAction that takes the new tab from the action and hides preset delete;
 * any other action type fails the cast when invoked.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class ApplyCustomActionLambda(
    private val action: CameraAction
) : (PCameraFaceViewState) -> PCameraFaceViewState {
    override fun invoke(pCameraFaceViewState: PCameraFaceViewState): PCameraFaceViewState = pCameraFaceViewState.copy(
        tab = (action as CameraAction.ChangeTabAction).tab,
        isShowPresetDelete = false
    )
}
