/*
 * Shows the overlay that announces the DSLR video mode with a demo video from the app assets, and
 * removes it again. setShown(true) inflates it once, marks it as shown in shared preferences,
 * plays the video, wires the buttons and logs an analytics event. setShown(false) or release
 * detaches the view and frees the player. DslrVideoPlayerListener hides the cover image once the
 * first frame renders.
 */
package app.dslr.popup

import analytics2.Analytics
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.databinding.LayoutDslrVideoModeActivationBinding
import app.ui.click.ClickDispatcher2
import app.listener3.DispatchClickListener

class DslrVideoModePopup(
    val hideViewLater: Boolean
) {
    var mviPresenter: CameraViewModel? = null

    var binding: LayoutDslrVideoModeActivationBinding? = null

    var player: ExoPlayer? = null

    fun setShown(parent: ViewGroup, shown: Boolean) {
        if (!shown) {
            binding?.let {
                parent.removeView(it.root)
            }
            player?.release()
            player = null
            binding = null
            return
        }
        // Inflates only when nothing is attached. A repeated call returns before the preference,
        // the listeners or the analytics event run again.
        if (binding == null) {
            binding = LayoutDslrVideoModeActivationBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        } else {
            return
        }

        // Stored as soon as the overlay appears, whichever button is later tapped.
        SpHelper.putValue(true, "SP_KEY_DSLR_VIDEO_MODE_ACTIVATION_HAS_SHOW")
        binding?.apply {
            tvViewLater.paintFlags = tvViewLater.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            player = player ?: ExoPlayer.Builder(pvPlayer.context).build().also { p ->
                p.setRepeatMode(2)
                pvPlayer.setPlayer(p)
            }
            player?.let { p ->
                val item = MediaItem.fromUri("file:///android_asset/video/color_dslr_edit_video.mp4")
                p.setMediaItem(item)
                p.prepare()
                p.setPlayWhenReady(true)

                p.addListener(DslrVideoPlayerListener(this@DslrVideoModePopup))
            }

            // The constructor flag hides the view-later link.
            if(hideViewLater){
                tvViewLater.isVisible = false
            }
        }
        binding?.apply {
            tvViewLater.setOnClickListener(DispatchClickListener(this@DslrVideoModePopup, 26))
            tvUse.setOnClickListener(ClickDispatcher2(this@DslrVideoModePopup, 27))
        }
        // The analytics event is logged last, after playback has started and the buttons are
        // wired.
        Analytics.logEvent("相机_微单模式_视频上新弹窗_弹出")
    }

    /**
     * Locates the parent from the root view, so the popup can be torn down without the parent it
     * was shown in.
     */
    fun release() {
        player?.release()
        player = null
        binding?.root?.apply {
            if (parent is ViewGroup) {
                (parent as ViewGroup).removeView(this)
            }
        }
        binding = null
    }
}
