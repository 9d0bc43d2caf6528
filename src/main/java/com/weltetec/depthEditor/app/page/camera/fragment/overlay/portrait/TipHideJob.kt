/*
 * Suspends for 1.5 seconds, then hides the tip container. If the calling coroutine is cancelled
 * before then, the tip stays visible.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait

import android.view.View
import com.weltetec.depthEditor.databinding.PageCameraBeautyPaletteTipViewBinding
import kotlinx.coroutines.delay

/**
 * 隐藏调色板tip
 *
 */
class TipHideJob(private val binding: PageCameraBeautyPaletteTipViewBinding) {
    /**
     * 执行隐藏
     */
    suspend fun execute() {
        delay(1500)
        binding.llContainer.visibility = View.GONE
    }
}
