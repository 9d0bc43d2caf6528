/*
 * Waits one second, hides the loading view and has Glide load thumbnailPath into the result image.
 * Two seconds later, it hides the result container.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import android.view.View
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.databinding.PageBraviNorPanelViewBinding
import kotlinx.coroutines.delay

/**
 * Replaces the loading indicator with the result thumbnail, then hides the thumbnail again.
 */
class ResultThumbnailCoroutine(
    private val binding: PageBraviNorPanelViewBinding,
    private val thumbnailPath: String
) {

    /**
     * Changes views, so it must run in a coroutine on the main thread. Cancellation during either
     * delay skips the remaining steps.
     */
    suspend fun run() {
        delay(1000)
        binding.ivLoading.visibility = View.GONE
        Glide
            .with(binding.ivResultThumbnail)
            .load(thumbnailPath)
            .into(binding.ivResultThumbnail)
        delay(2000)
        binding.rlResultThumbnail.visibility = View.GONE
    }
}
