/*
 * Shows or removes a guide overlay that plays a looping demo video over a thumbnail, driven by
 * OneClickPresetGuideState. When the state says to show and no overlay exists, refreshGuide
 * inflates the layout into the parent, loads the thumbnail, and builds an ExoPlayer on the preset
 * directory's video. When the state says no, it releases the player and detaches the view. The
 * binding and player fields are the shared state, and the close and use buttons tear both down.
 * state must be assigned before the first refreshGuide call.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.oneclickpreset

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.serviceManager.OneClickPresetDir
import com.weltetec.depthEditor.databinding.PageEditOneClickPresetGuideBinding
import java.io.File

class OneClickPresetGuideController {

    /**
     * lateinit, so reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var state: OneClickPresetGuideState

    /**
     * Serves as the attached flag: refreshGuide only inflates while this is null, so repeated
     * calls while the overlay is shown don't stack overlays.
     */
    private var binding: PageEditOneClickPresetGuideBinding? = null

    private var player: ExoPlayer? = null

    fun refreshGuide(parent: ViewGroup) {
        if (state.shouldShowGuide()) {
            if (binding == null) {
                binding = PageEditOneClickPresetGuideBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    true
                )

                // Frees any earlier player before the new one replaces it in the field.
                player?.stop()
                player?.release()

                binding?.let {
                    // The thumbnail covers the player view until the first frame renders.
                    val imagePath =
                        OneClickPresetDir.presetDirPath + "magic_card_video.jpg"
                    Glide.with(it.ivThumb)
                        .load(imagePath).into(it.ivThumb)
                    val exoPlayer =
                        ExoPlayer.Builder(it.root.context).build()
                    exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE)
                    player = exoPlayer
                    it.vPlayer.setPlayer(exoPlayer)
                    val videoUri =
                        Uri.fromFile(File(OneClickPresetDir.presetDirPath + "magic_card_video.mp4"))
                    val mediaItem =
                        MediaItem.fromUri(videoUri)
                    exoPlayer.setMediaItem(mediaItem)
                    exoPlayer.prepare()
                    // Hides the thumbnail on the first rendered frame, so no blank player shows
                    // while loading.
                    exoPlayer.addListener(ThumbHidingListener(it))
                    exoPlayer.setPlayWhenReady(true)
                    exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE)

                    // Stops and releases the player and removes the root from whatever parent
                    // holds it. It then nulls binding, so a later refreshGuide can inflate again
                    // if the state still allows it.
                    it.btnClose.setOnClickListener {
                        player?.stop()
                        player?.release()
                        player = null

                        binding?.let { binding ->
                            (binding.root.parent as? ViewGroup)?.removeView(binding.root)
                        }
                        binding = null
                    }

                    // The use button does the same teardown as close.
                    it.btnUse.setOnClickListener {
                        player?.stop()
                        player?.release()
                        player = null
                        binding?.let { binding ->
                            (binding.root.parent as? ViewGroup)?.removeView(binding.root)
                        }
                        binding = null
                    }

                }

            }
        } else {
            // Only acts if an overlay is attached, and removes it from the parent passed in.
            if (binding != null) {
                player?.stop()
                player?.release()
                parent.removeView(binding!!.root)
                binding = null
            }
        }
    }
}
