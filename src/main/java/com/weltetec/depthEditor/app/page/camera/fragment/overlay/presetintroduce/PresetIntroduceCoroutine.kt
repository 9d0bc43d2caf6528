/*
 * Plays the preset tutorial video. It first makes sure the file exists in app storage, copying it
 * from the bundled assets when it is missing. Then, on the main thread, it attaches the holder's
 * player to the view, loads the file, and starts playback once it is prepared. The holder's
 * exoPlayer must be assigned before run is called.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetintroduce

import android.net.Uri
import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import coroutine.CoroutineLauncher
import app.dispatch6.CommonUtils
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeaturePresetIntroduceBinding
import java.io.File
import kotlinx.coroutines.Dispatchers

class PresetIntroduceCoroutine(
    private val presetIntroduceHolder: PresetIntroduceHolder,
    private val binding: PageCameraOverlayFeaturePresetIntroduceBinding
) {

    suspend fun run() {

        if (!File(presetIntroduceHolder.videoPath).exists()) {
            // If the asset copy fails, the method returns without touching the player, so nothing
            // is played and the thumbnail stays visible.
            if (!CommonUtils.copyAssetToFile("camera_res/preset/camera_tutorial_preset.mp4", presetIntroduceHolder.videoPath)) {
                return
            }
        }

        // View and player calls are made on the main dispatcher.
        CoroutineLauncher.runOn(Dispatchers.Main) {
            binding.playerView.player = presetIntroduceHolder.exoPlayer
            val mediaItem = MediaItem.fromUri(Uri.fromFile(File(presetIntroduceHolder.videoPath)))
            presetIntroduceHolder.exoPlayer.setMediaItem(mediaItem)
            presetIntroduceHolder.exoPlayer.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    // The placeholder thumbnail stays until the player reports STATE_READY, so the
                    // view is not blank while the video loads.
                    if (playbackState == Player.STATE_READY) {
                        binding.ivThumb.visibility = View.GONE
                    }
                }
            })
            presetIntroduceHolder.exoPlayer.prepare()
            // Playback starts automatically once preparation finishes.
            presetIntroduceHolder.exoPlayer.playWhenReady = true
        }
    }
}
