package com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait

import android.view.View
import depth.util.DepthUtils

/**
 * Hides the thumb view after a short delay.
 */
class ThumbHideCoroutine(
    private val holder: LightShowHolder
) {

    suspend fun run() {
        DepthUtils.delay(1500)
        // The safe call skips hiding if the binding was cleared during the 1500 ms wait.
        holder.binding?.flThumb?.visibility = View.GONE
    }

}
