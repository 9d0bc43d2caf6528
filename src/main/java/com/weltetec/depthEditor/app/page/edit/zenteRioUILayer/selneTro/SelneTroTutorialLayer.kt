/*
 * Binds the tutorial view. The back and use buttons both hide the layer through its state. An
 * ExoPlayer plays the video at videoUrl in the player view, and the title text gets a vertical
 * gradient. bindView builds a new player each time, with a listener that hides the thumbnail at
 * one playback state, and isReady releases that player.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.selneTro

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditTuneSelneTroTutorialBinding
import app.viewholder.PageViewHolder

class SelneTroTutorialLayer(clazz: Class<*>) :
    PageViewHolder<PageEditTuneSelneTroTutorialBinding, SelneTroLayerState>(clazz) {

    /**
     * Must be set before bindView, because it is parsed into the media item there.
     */
    var videoUrl: String? = null
    private var player: ExoPlayer? = null

    override fun bindView(event: Event, parent: ViewGroup) {
        menuItemCache?.apply {
            ivBack.setOnClickListener {
                handleClick(ivBack)
            }

            tvUse.setOnClickListener {
                handleClick(tvUse)
            }

            // Releasing the earlier player before replacing it means a second bind does not leave
            // the previous player unreleased.
            player?.release()
            player = ExoPlayer.Builder(parent.context).build().apply {
                setRepeatMode(1)
            }

            menuItemCache?.apply videoBinding@{
                playerView.player = player
                val mediaItem = MediaItem.fromUri(Uri.parse(videoUrl))
                // The listener is added before prepare, so it receives every state change from the
                // start. setPlayWhenReady starts playback as soon as the player can.
                player?.apply {
                    setMediaItem(mediaItem)
                    addListener(SelneTroTutorialPlayerListener(this@videoBinding))
                    prepare()
                    setPlayWhenReady(true)
                }
            }

            menuItemCache?.apply {
                tvTitle?.apply {
                    // The gradient runs top to bottom over one text size of height. CLAMP extends
                    // the edge colours beyond that range, and invalidate redraws the title with
                    // the shader.
                    val shader = LinearGradient(
                        0f, 0f, 0f, paint.textSize,
                        Color.parseColor("#FFC067"), Color.parseColor("#E79727"),
                        Shader.TileMode.CLAMP
                    )
                    paint.shader = shader
                    invalidate()
                }
            }
        }
    }

    override fun refreshView(event: Event, parent: ViewGroup) {
    }

    /** Runs on hide, before the view is removed: the player is released with it. */
    override fun isReady() {
        player?.release()
        // Nulling the player means the next bindView starts with no player to release.
        player = null
    }

    fun handleClick(view: View) {
        menuItemCache?.let { binding ->
            state?.apply {
                // Back and use both close the layer through the state's hide().
                when (view) {
                    binding.ivBack -> {
                        hide()
                    }
                    binding.tvUse -> {
                        hide()
                    }
                }
            }
        }
    }
}
