package app.lorvelia

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.weltetec.depthEditor.databinding.PageEditOverlayMaskIntroduceViewBinding
import app.context.ThreadUtil

class LorveLiaView {

    lateinit var state: LorveLiaState

    private var binding: PageEditOverlayMaskIntroduceViewBinding? = null

    var player: ExoPlayer? = null

    /**
     * Inflates the overlay when the state turns active and removes it when inactive. The binding
     * check means repeated calls while active build only one view and one player.
     */
    fun updateVisibility(parent: ViewGroup) {
        if (!state.isActive) {
            if (binding != null) {
                parent.removeView(binding!!.root)
                binding = null
            }
            return
        }
        if (binding == null) {
            binding = PageEditOverlayMaskIntroduceViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                true
            )
            player = ExoPlayer.Builder(parent.context).build()
            player!!.repeatMode = 1
            binding?.let {
                it.playerView.player = player
                it.ivCancel.setOnClickListener {
                    state.deactivate()
                }
                it.tvTry.setOnClickListener {
                    state.deactivate()
                }
                // The media item is built and added off the calling thread. A null text gives an
                // item with no URI.
                ThreadUtil.runInBackground({
                    val mediaItem = MediaItem.Builder()
                        .setUri(state.text?.toUri())
                        .build()
                    player!!.addMediaItem(mediaItem)
                    // If the overlay was removed in the meantime, the item is added but playback
                    // is not started.
                    if (binding != null) {
                        player!!.prepare()
                        player!!.play()
                    }
                }, "")
            }
        }
    }

}
