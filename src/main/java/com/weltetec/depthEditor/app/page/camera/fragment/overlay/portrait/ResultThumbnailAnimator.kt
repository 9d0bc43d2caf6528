/*
 * Shows the result thumbnail in stages. After one second it hides the loading indicator and loads
 * the image at thumbPath with Glide. Two seconds later it hides the whole thumbnail container.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait

import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.databinding.PageCameraPortraitFacePanelViewBinding
import depth.util.DepthUtils

class ResultThumbnailAnimator(
    private val binding: PageCameraPortraitFacePanelViewBinding,
    private val thumbPath: String,
){
    suspend fun run() {
        DepthUtils.delay(1000)
        binding.ivLoading.isVisible = false

        Glide.with(binding.ivResultThumbnail)
            .load(thumbPath)
            .into(binding.ivResultThumbnail)
        DepthUtils.delay(2000)

        // Hides the container, which includes the thumbnail image.
        binding.rlResultThumbnail.isVisible = false
    }
}
