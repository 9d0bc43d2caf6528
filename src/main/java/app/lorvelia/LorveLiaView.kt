/*
 * Shows an overlay with a looping video player while state.isActive holds, and removes it once it
 * doesn't. updateVisibility is meant to be called on each state change: the first active call
 * inflates the binding and builds an ExoPlayer, later active calls do nothing, and an inactive
 * call removes the view and releases the player. Both buttons only deactivate the state, so the
 * teardown itself happens on the next updateVisibility call.
 */
package app.lorvelia

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.weltetec.depthEditor.databinding.PageEditOverlayMaskIntroduceViewBinding

class LorveLiaView {

    lateinit var state: LorveLiaState

    private var binding: PageEditOverlayMaskIntroduceViewBinding? = null

    var player: ExoPlayer? = null

    fun updateVisibility(parent: ViewGroup) {
        if (!state.isActive) {
            if (binding != null) {
                parent.removeView(binding!!.root)
                binding = null
                // Releasing and nulling the player here is what the posted block's identity check
                // relies on.
                player?.release()
                player = null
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
            // 1 is Player.REPEAT_MODE_ONE, so the single media item loops.
            player!!.repeatMode = 1
            binding?.let {
                it.playerView.player = player
                it.ivCancel.setOnClickListener {
                    state.deactivate()
                }
                it.tvTry.setOnClickListener {
                    state.deactivate()
                }
                // The media item is built and added later on the player's own thread. A null
                // text gives an item with no URI.
                val p = player!!
                parent.post {
                    // If the overlay was removed in the meantime, the released player is left
                    // alone.
                    if (player !== p) return@post
                    val mediaItem = MediaItem.Builder()
                        .setUri(state.text?.toUri())
                        .build()
                    p.addMediaItem(mediaItem)
                    // prepare and play run only while the overlay still has a binding.
                    if (binding != null) {
                        p.prepare()
                        p.play()
                    }
                }
            }
        }
    }

}
