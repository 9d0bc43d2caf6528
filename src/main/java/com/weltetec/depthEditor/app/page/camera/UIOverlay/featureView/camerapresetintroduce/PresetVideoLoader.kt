/*
 * Loads the tutorial video in a coroutine. If the file at overlay.videoPath is missing, it first
 * copies it from the assets, on the caller's dispatcher, which is IO in PresetIntroduceOverlay. It
 * then switches to the main thread to give the overlay's player to the player view, set the file
 * as the media item and start playback. A listener hides the thumbnail image once the player is
 * ready. If the copy fails, the function returns before touching the player, so the thumbnail
 * stays shown and nothing plays.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetintroduce

import android.net.Uri
import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeaturePresetIntroduceBinding
import app.dispatch6.CommonUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PresetVideoLoader {

    suspend fun load(
        overlay: PresetIntroduceOverlay,
        binding: PageCameraOverlayFeaturePresetIntroduceBinding
    ) {
        val videoPath = overlay.videoPath
        val justExist = File(videoPath)
        if (!justExist.exists()) {
            with(overlay) {
                // Copy the bundled tutorial video out of the assets on first use
                val match = CommonUtils.copyAssetToFile(
                    "camera_res/preset/camera_tutorial_preset.mp4",
                    videoPath
                )
                // A failed copy ends the load here; no media item is set on the player.
                if (!match) {
                    return
                }
            }
        }
        // The player and the views are changed only on the main thread, after the file work is
        // done.
        withContext(Dispatchers.Main) {
            PlayerSetup.setup(binding, overlay)
        }
    }

    object PlayerSetup {

        fun setup(
            binding: PageCameraOverlayFeaturePresetIntroduceBinding,
            overlay: PresetIntroduceOverlay
        ) {
            with(binding) {
                playerView.player = overlay.exoPlayer

                val source = Uri.fromFile(File(overlay.videoPath))
                overlay.exoPlayer.setMediaItem(MediaItem.fromUri(source))

                // Each setup call adds another listener; all of them only hide the same thumbnail.
                overlay.exoPlayer.addListener(ThumbHideListener(binding))

                overlay.exoPlayer.prepare()
                // With playWhenReady set, playback begins by itself as soon as preparation reaches
                // the ready state.
                overlay.exoPlayer.setPlayWhenReady(true)
            }
        }

        class ThumbHideListener(
            private val binding: PageCameraOverlayFeaturePresetIntroduceBinding
        ) : Player.Listener {

            override fun onPlaybackStateChanged(playbackState: Int) {
                // The thumbnail is hidden at the first ready state and nothing here shows it
                // again, even when the clip loops.
                if (playbackState == Player.STATE_READY) {
                    binding.ivThumb.visibility = View.GONE
                }
            }
        }
    }
}
