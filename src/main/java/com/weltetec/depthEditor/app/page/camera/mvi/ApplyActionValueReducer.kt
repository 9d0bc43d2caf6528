package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * action must be CameraAction2.ChangeFilterImagePreviewIndexAction; any other subtype throws ClassCastException when
 * invoked.
 */
class ApplyActionValueReducer(private val action: CameraAction2) : (CameraImagePreviewViewState) -> CameraImagePreviewViewState {
    override fun invoke(updateState: CameraImagePreviewViewState): CameraImagePreviewViewState {
        return updateState.copy(
            index = (action as CameraAction2.ChangeFilterImagePreviewIndexAction).index
        )
    }
}
