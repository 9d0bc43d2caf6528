/*
 * Shows the main file size in megabytes on the preview's size label. It does nothing once the
 * preview's binding has been cleared.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview

import com.weltetec.depthEditor.databinding.PageCameraAlbumVipResourcePreviewBinding

class WatermarkSizeTask(
    val context: CameraAlbumVipPreview,
    val binding: PageCameraAlbumVipResourcePreviewBinding,
    val mainSizeMB: Double
) : Runnable {

    override fun run() {
        if (context.binding == null) return
        binding.tvSize.text = "${mainSizeMB}MB"
    }
}
