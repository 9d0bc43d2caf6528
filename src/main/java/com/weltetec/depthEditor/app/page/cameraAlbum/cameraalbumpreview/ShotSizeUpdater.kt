/*
 * Writes a size into the shot-size label, e.g. 2.5 shows "2.5MB" and 3.0 shows "3.0MB". Does
 * nothing once the binding is gone.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview

class ShotSizeUpdater(
    val controller: AlbumPreviewController,
    val sizeMb: Double,
) : Runnable {

    override fun run() {
        val tvShotSize = controller.binding?.tvShotSize
        tvShotSize?.setText(sizeMb.toString() + "MB")
    }
}
