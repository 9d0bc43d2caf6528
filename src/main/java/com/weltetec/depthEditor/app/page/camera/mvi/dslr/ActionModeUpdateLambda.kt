/*
 * Builds a reducer for the image preview state that changes only the shown index, taking it from a
 * filter-index action.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.CameraImagePreviewViewState

class ActionModeUpdateLambda(private val action: PreviewAction) : (CameraImagePreviewViewState) -> CameraImagePreviewViewState {
    override fun invoke(selfState: CameraImagePreviewViewState): CameraImagePreviewViewState {
        // Any other PreviewAction subtype makes this cast throw ClassCastException.
        return selfState.copy(index = (action as PreviewAction.ChangeFilterIndexAction).index)
    }
}
