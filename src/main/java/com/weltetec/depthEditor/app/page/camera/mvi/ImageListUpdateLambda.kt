package com.weltetec.depthEditor.app.page.camera.mvi

class ImageListUpdateLambda(
    private val action: CameraAction2,
) : (CameraImagePreviewViewState) -> CameraImagePreviewViewState {
    override fun invoke(state: CameraImagePreviewViewState): CameraImagePreviewViewState {
        // Throws ClassCastException unless action is ShowFilterImagePreviewAction; the preview is
        // shown with its imageUrlList and index set together.
        val imageAction = (action as CameraAction2.ShowFilterImagePreviewAction)
        return state.copy(show = true, imageUrlList = imageAction.imageUrlList, index = imageAction.index)
    }
}
