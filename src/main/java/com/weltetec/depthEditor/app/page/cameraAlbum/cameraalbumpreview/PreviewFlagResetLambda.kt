/*
 * Ignores its Boolean result, clears the presenter's dialog and edit flags, then posts the default
 * event.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview

class PreviewFlagResetLambda(
    private val presenter: CameraAlbumPreviewPresenter
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        presenter.dialogShown = false
        presenter.editRequested = false
        presenter.postDefaultEvent()
    }
}
