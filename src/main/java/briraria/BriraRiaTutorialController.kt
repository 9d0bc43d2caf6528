/*
 * Shows or hides a tutorial overlay according to a state object passed to setState, adding its
 * layout to a given root on the first visible call and removing it once the state turns hidden.
 * When it inflates, it builds an ExoPlayer that loops the clip at videoUrl through a cache-backed
 * data source. It also adds a listener that hides the thumbnail when playback is ready and paints
 * the title with a vertical gradient. videoUrl is read only at that first inflation, so set it
 * before the first visible show.
 */
package briraria

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import cache.VideoCacheProvider
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.CancelClickListener
import com.weltetec.depthEditor.databinding.PageEditTuneBriraRiaTutorialBinding
import java.util.Collections
import tallator.SwitchClickListener

class BriraRiaTutorialController {

    var videoUrl: String? = null
    var state: BriraRiaTutorialState? = null
        private set
    var binding: PageEditTuneBriraRiaTutorialBinding? = null
    /**
     * Created together with binding, and released by show when the state becomes hidden.
     */
    var player: ExoPlayer? = null

    /**
     * Does nothing until setState has been given a state. A hidden state detaches the view and
     * releases the player.
     */
    fun show(event: Event, root: ViewGroup) {
        if (state == null) return
        // On a hidden state the view is removed only if it was inflated; dropping binding lets a
        // later visible call inflate anew.
        if (!state!!.visible) {
            if (binding != null) {
                root.removeView(binding!!.root)
                binding = null
                player?.release()
                return
            }
            return
        }

        // Setup runs only when no binding exists, so repeated visible calls leave the running
        // player and view untouched.
        if (binding == null) {
            binding = PageEditTuneBriraRiaTutorialBinding.inflate(
                LayoutInflater.from(root.context),
                root,
                true
            )

            binding!!.tvUse.setOnClickListener(SwitchClickListener(this, 13))
            binding!!.ivBack.setOnClickListener(CancelClickListener(this, 5))

            player = ExoPlayer.Builder(root.context).build()
            // REPEAT_MODE_ONE replays the single clip endlessly.
            player!!.setRepeatMode(Player.REPEAT_MODE_ONE)

            val currentBinding = binding
            if (currentBinding != null) {
                currentBinding.playerView.setPlayer(player)

                val mediaItem = MediaItem.fromUri(Uri.parse(videoUrl))
                val currentPlayer = player
                if (currentPlayer != null) {
                    // Reads are served from the shared video cache, with misses fetched through
                    // DefaultDataSource on the application context.
                    val cache = VideoCacheProvider.getCache()
                    val dataSourceFactory = CacheDataSource.Factory()
                        .setCache(cache)
                        .setUpstreamDataSourceFactory(DefaultDataSource.Factory(App.instance))
                    // Progressive source with the default extractors, DRM provider and load error
                    // policy, checking for more data every 1 MiB.
                    val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                        .setContinueLoadingCheckIntervalBytes(1048576)
                        .createMediaSource(mediaItem)
                    // setMediaSources replaces any playlist with just this one source.
                    currentPlayer.setMediaSources(Collections.singletonList<androidx.media3.exoplayer.source.MediaSource>(mediaSource))
                    currentPlayer.addListener(ThumbnailHideListener(currentBinding))
                    currentPlayer.prepare()
                    // With playWhenReady set, playback begins as soon as prepare has buffered
                    // enough.
                    currentPlayer.setPlayWhenReady(true)
                }
            }

            val title = binding?.tvTitle ?: return
            val size = title.paint.textSize
            // Both x values are 0, so the gradient runs only vertically, from y=0 to the text size
            // in pixels; with 48px text it blends top to bottom over 48px, and CLAMP holds the end
            // colors beyond that.
            val shader = LinearGradient(
                0F,
                0F,
                0F,
                size,
                Color.parseColor("#FFC067"),
                Color.parseColor("#E79727"),
                Shader.TileMode.CLAMP
            )
            title.paint.shader = shader
            // Invalidate so the title redraws with the new shader.
            title.invalidate()
        }
    }

    /**
     * A null state makes show return at once, leaving any overlay already on screen in place.
     */
    fun setState(state: BriraRiaTutorialState?) {
        this.state = state
    }


}
