/*
 * Player listener that hides the tutorial thumbnail once playback reaches state 3,
 * Player.STATE_READY, letting the video show through.
 */
package briraria

import android.view.View
import androidx.media3.common.Player
import com.weltetec.depthEditor.databinding.PageEditTuneBriraRiaTutorialBinding

class ThumbnailHideListener(
    val binding: PageEditTuneBriraRiaTutorialBinding
) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == 3) {
            binding.ivThumbnail.visibility = View.GONE
        }
    }
}
