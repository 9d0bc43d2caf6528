/*
 * Shows one purchase banner as a thumbnail with a title, and can play the banner's asset video
 * over it. bind resets the thumbnail and title on every call, but builds an ExoPlayer only when
 * asked to play. release frees that player and shows the thumbnail again. The nested listener
 * hides the thumbnail once the first frame renders and calls playEndCallback when playback ends.
 */
package com.weltetec.depthEditor.app.page.purchase

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.databinding.PurchaseBannerViewBinding
import analytics.ThreadUtils

class BannerView2(context: Context) : FrameLayout(context, null, 0) {

    val r: PurchaseBannerViewBinding
    var exoPlayer: ExoPlayer? = null

    var playEndCallback: (() -> Unit)? = null

    init {
        r = PurchaseBannerViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bind(bannerData: BannerData, playVideo: Boolean) {
        r.ivThumb.visibility = VISIBLE
        Glide.with(r.ivThumb)
            .load(bannerData.thumbnailResId)
            .into(r.ivThumb)
        r.tvTitle.setText(bannerData.titleResId)
        if (!playVideo) {
            return
        }
        // The player is built and attached on the calling thread, while listener setup, media
        // loading and prepare run in the ThreadUtils task. exoPlayer is read again inside that
        // task, so a release before the task runs leaves nothing to prepare.
        exoPlayer = ExoPlayer.Builder(r.root.context)
            .build()
        r.playerView.setPlayer(exoPlayer)
        ThreadUtils.execute(Runnable {
            exoPlayer?.apply {
                addListener(PlayerListener(r, this@BannerView2))
                setMediaItem(MediaItem.fromUri("file:///android_asset/${bannerData.videoAssetsPath}"))
                prepare()
                playWhenReady = true
                // With repeat off, playback reaches STATE_ENDED, and that state is what fires
                // playEndCallback.
                repeatMode = Player.REPEAT_MODE_OFF
            }
        }, "")
    }

    fun release() {
        r.ivThumb.visibility = VISIBLE
        exoPlayer?.release()
        exoPlayer = null
    }

    class PlayerListener(
        private val binding: PurchaseBannerViewBinding,
        private val bannerView: BannerView2
    ) : Player.Listener {

        override fun onRenderedFirstFrame() {
            binding.ivThumb.visibility = View.GONE
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_ENDED -> {
                    bannerView.playEndCallback?.invoke()
                }
            }
        }

    }
}
