/*
 * After a VIP image save in preview, tells capture listeners to refresh the album thumbnail, then
 * notifies the activity if the reference still holds one.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class PostSaveUiCoroutine(private val viewModel: BeautyPaletteViewModel, private val action: CameraAction3) {
    suspend operator fun invoke() {
        viewModel.sendEvent(viewModel.captureEvents, CameraProjectAlbumEvent.RefreshProjectAlbumThumbEvent((action as CameraAction3.SaveVipImageInPreviewAction).cameraMediaBean, true))
        viewModel.activityRef.get()?.onVipSaveCountChanged()
    }
}
