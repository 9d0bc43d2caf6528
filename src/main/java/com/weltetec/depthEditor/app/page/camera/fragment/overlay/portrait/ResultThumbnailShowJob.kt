/*
 * Runs a timed sequence inside a coroutine. After one second it hides the loading indicator and
 * loads the thumbnail from thumbPath with Glide; two seconds later it hides the thumbnail
 * container. Cancelling during either delay skips the remaining steps, and the caller must be on
 * the main thread because views are changed.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait

import android.view.View
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.databinding.PageCameraBeautyPalettePanelViewBinding
import kotlinx.coroutines.delay

/**
 * 展示结果缩略图的任务
 *
 */
class ResultThumbnailShowJob(
    private val binding: PageCameraBeautyPalettePanelViewBinding,
    private val thumbPath: String
) {
    /**
     * 执行job
     */
    suspend fun execute() {
        delay(1000)
        binding.ivLoading.visibility = View.GONE
        thumbPath.let { Glide.with(binding.ivResultThumbnail).load(thumbPath).into(binding.ivResultThumbnail) }
        delay(2000)
        binding.rlResultThumbnail.visibility = View.GONE
    }
}
