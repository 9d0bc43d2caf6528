/*
 * Builds a reducer that opens the image preview with the image list and starting index taken from
 * a show-preview action.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.CameraImagePreviewViewState

class ImageUrlListUpdateLambda(private val action: PreviewAction) : (CameraImagePreviewViewState) -> CameraImagePreviewViewState {
    override fun invoke(selfState: CameraImagePreviewViewState): CameraImagePreviewViewState {
        return selfState.copy(
            show = true,
            imageUrlList = (action as PreviewAction.ShowFilterImagePreviewAction).imageUrlList,
            index = action.index
        )
    }
}
