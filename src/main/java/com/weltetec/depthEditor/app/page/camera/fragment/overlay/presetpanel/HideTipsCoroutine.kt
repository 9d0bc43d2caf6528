/*
 * Suspends for one second, then hides the usage tip view.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import android.view.View
import com.weltetec.depthEditor.databinding.PageBraviNorPanelViewBinding
import depth.util.DepthUtils

class HideTipsCoroutine(
    private val binding: PageBraviNorPanelViewBinding
) {
    suspend fun run() {
        DepthUtils.delay(1000L)
        // The coroutine must resume on the main thread here, because this line changes a view.
        binding.tvUseTips.visibility = View.GONE
    }
}
