package briraria

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.media3.common.y_2
import androidx.media3.exoplayer.A_2
import androidx.media3.exoplayer.m_2
import cache.VideoCacheProvider
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.CancelClickListener
import com.weltetec.depthEditor.databinding.PageEditTuneBriraRiaTutorialBinding
import java.util.Collections
import tallator.SwitchClickListener
import J0.g_2
import N0.F_2
import S0.i_2
import app.glue.s_2
import util.timed.D_2

class BriraRiaTutorialController {

    var videoUrl: String? = null
    private var state: BriraRiaTutorialState? = null
    var binding: PageEditTuneBriraRiaTutorialBinding? = null
    var player: A_2? = null

    /**
     * Does nothing until setState has been given a state. A hidden state detaches the view and
     * calls m0 on the player.
     */
    fun show(event: Event, root: ViewGroup) {
        if (state == null) return
        if (!state!!.visible) {
            if (binding != null) {
                root.removeView(binding!!.root)
                binding = null
                player?.m0()
                return
            }
            return
        }

        // All of this is built once per visible period; later calls while visible change nothing.
        if (binding == null) {
            binding = PageEditTuneBriraRiaTutorialBinding.inflate(
                LayoutInflater.from(root.context),
                root,
                true
            )

            binding!!.tvUse.setOnClickListener(SwitchClickListener(this, 13))
            binding!!.ivBack.setOnClickListener(CancelClickListener(this, 5))

            player = m_2.b_2(root.context).a()
            player!!.D(1)

            val currentBinding = binding
            if (currentBinding != null) {
                currentBinding.playerView.setPlayer(player)

                // videoUrl must be set before the first visible call.
                val mediaItem = y_2.a(Uri.parse(videoUrl))
                val currentPlayer = player
                if (currentPlayer != null) {
                    val cache = VideoCacheProvider.getCache()
                    val dataSourceFactory = D0.c_2.a_2().apply {
                        a = cache
                        c = C0.j_2.a_2(App.instance)
                    }
                    val extractorFactory = s_2(W0.j_2(), 3)
                    val lock = Any()
                    val loadErrorHandlingPolicy = i_2()

                    // Pick the DRM session manager for the item's DRM configuration, if any
                    var drmSessionManager: g_2? = null
                    val drmConfiguration = mediaItem.b.c
                    // Without a DRM configuration, or when D_2.a is below 18, the default g_2.a is
                    // used. checkNotNull throws IllegalStateException if no manager was assigned.
                    if (drmConfiguration != null && D_2.a >= 18) {
                        synchronized(lock) {
                            if (!D_2.a(drmConfiguration, null)) {
                                drmSessionManager = J0.c_2.b(drmConfiguration)
                            }
                            checkNotNull(drmSessionManager)
                        }
                    } else {
                        drmSessionManager = g_2.a
                    }

                    val mediaSource = F_2(
                        mediaItem,
                        dataSourceFactory,
                        extractorFactory,
                        drmSessionManager,
                        loadErrorHandlingPolicy,
                        1048576
                    )
                    currentPlayer.z0()
                    val mediaSources = Collections.singletonList(mediaSource)
                    currentPlayer.z0()
                    currentPlayer.p0(mediaSources)
                    // The listener is added before prepare, so it sees every state reported from
                    // preparation onward.
                    currentPlayer.l.a(ThumbnailHideListener(currentBinding))

                    currentPlayer.prepare()
                    currentPlayer.r0(true)
                }
            }

            // The gradient runs from top to bottom over one text-size height, for example 0 to 48
            // for 48px text. CLAMP keeps the end colour beyond that.
            val title = binding?.tvTitle ?: return
            val size = title.paint.textSize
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
            title.invalidate()
        }
    }

    fun setState(state: BriraRiaTutorialState?) {
        this.state = state
    }


}
