/*
 * Hides the cover image as soon as the player first reports a ready state.
 */
package app.fennonia

import android.view.View
import androidx.media3.common.Player
import com.weltetec.depthEditor.databinding.PageEditDepthReapairTutorialDialogViewBinding

/**
 * 播放状态变为 3 时隐藏封面
 */
class PreviewVisibilityListener(
        val binding: PageEditDepthReapairTutorialDialogViewBinding
) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        // In Media3, state 3 is Player.STATE_READY, so the cover stays visible while the player is
        // idle or buffering.
        if (playbackState == 3) {
            // 预览设置为不可见
            binding.ivPreview.visibility = View.GONE
        }
    }
}
