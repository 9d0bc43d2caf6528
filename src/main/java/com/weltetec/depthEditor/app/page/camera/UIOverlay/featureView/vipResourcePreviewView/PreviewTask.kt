package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView

import android.view.ViewGroup
import app.helper.UiHelper

/**
 * Posted task picked by kind. Kind 0 shows a playback tick (milliseconds) as the preview's
 * current time and seek bar position. Nothing in the tree shows what kinds 1 (a press held on a
 * PrinoNex point) and 2 (the PrinoNex submit finishing) do, so they do nothing.
 */
class PreviewTask(
    private val target: Any?,
    private val arg: Any?,
    private val value: Any?,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val helper = target as TimeDisplayHelper
                val container = arg as ViewGroup
                val millis = value as Long
                if (!UiHelper.isContextGone(container.context)) {
                    val binding = helper.owner.binding ?: return
                    binding.tvTimePlay.text = DslrColorPanel.formatTime(millis)
                    binding.seekBarProgress.progress = millis.toInt()
                }
            }
        }
    }
}
