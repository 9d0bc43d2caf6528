/*
 * Player listener that hides the tutorial thumbnail once playback reaches the state it checks for.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.selneTro

import androidx.core.view.isVisible
import androidx.media3.common.Player
import com.weltetec.depthEditor.databinding.PageEditTuneSelneTroTutorialBinding

/**
 * Holds the binding passed in bindView; nothing here makes the thumbnail visible again.
 */
internal class SelneTroTutorialPlayerListener(private val binding: PageEditTuneSelneTroTutorialBinding) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == 3) {
            // 播放器状态为 3 时隐藏缩略图
            binding.ivThumbnail.isVisible = false
        }
    }
}
