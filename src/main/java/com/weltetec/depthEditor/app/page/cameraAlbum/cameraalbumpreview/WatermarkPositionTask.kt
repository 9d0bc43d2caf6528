/*
 * Places the watermark image over the preview after working out how large the media appears inside
 * rlContainer. The media is fitted by its aspect ratio to the container's width or height, and the
 * watermark is then offset from that fitted size and shown.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview

import android.view.View
import com.weltetec.depthEditor.databinding.PageCameraAlbumVipResourcePreviewBinding
import util.DensityUtils

class WatermarkPositionTask(
    val context: CameraAlbumVipPreview,
    val binding: PageCameraAlbumVipResourcePreviewBinding,
    val currentWidth: Int,
    val currentHeight: Int
) : Runnable {

    override fun run() {
        // Does nothing once the preview's binding has been cleared.
        if (context.binding == null) return
        val containerWidth = binding.rlContainer.width
        val containerHeight = binding.rlContainer.height
        val whRatio = currentWidth * 1.0f / currentHeight
        val containerRatio = containerWidth * 1.0f / containerHeight
        val sourceWidth: Int
        val sourceHeight: Int
        // Example: a 1080x1920 container and a 3000x4000 shot give a ratio of 0.75, which is above
        // 0.5625. The width is kept at 1080, so the height is 1080/0.75 = 1440.
        if (whRatio > containerRatio) {
            sourceWidth = containerWidth
            sourceHeight = (sourceWidth / whRatio).toInt()
        } else if (whRatio < containerRatio) {
            sourceHeight = containerHeight
            sourceWidth = (sourceHeight * whRatio).toInt()
        } else {
            sourceWidth = containerWidth
            sourceHeight = containerHeight
        }
        // Half of the fitted size plus half of the container is where a centered image's bottom or
        // right edge lies. The 22dp and 139dp margins pull the mark back inside; in the example Y
        // is 1680px minus 22dp.
        val translationY = (sourceHeight + containerHeight) / 2 - DensityUtils.dpToPx(22f)
        val translationX = (sourceWidth + containerWidth) / 2 - DensityUtils.dpToPx(139f)
        binding.ivWatermark.translationX = translationX.toFloat()
        binding.ivWatermark.translationY = translationY.toFloat()
        binding.ivWatermark.visibility = View.VISIBLE
    }
}
