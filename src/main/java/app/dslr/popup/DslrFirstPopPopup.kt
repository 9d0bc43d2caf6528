/*
 * Shows an introduction overlay for the DSLR camera mode with an intro video played from the app
 * assets, and tears it down again. setShown(true) inflates the overlay once, records in shared
 * preferences that it was shown, logs an analytics event, starts playback and wires the two
 * buttons. setShown(false) or release detaches the view and releases the player. The cover image
 * stays visible until DslrFirstPopCoverListener hides it on the first rendered frame.
 */
package app.dslr.popup

import analytics2.Analytics
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.context.AppInfo
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.databinding.LayoutDslrFirstPopDialogBinding
import app.entitlement.PayRecordManager
import app.listener3.ClickListener
import app.listener3.SwitchClickListener
import app.dispatch6.TaskRunnable2

/**
 * When hideViewLater is true, the view-later link is hidden on each inflation.
 */
class DslrFirstPopPopup(
    val hideViewLater: Boolean
) {
    var mviPresenter: CameraViewModel? = null

    var binding: LayoutDslrFirstPopDialogBinding? = null

    /**
     * Built on show and released and nulled on hide or release, so each showing gets a new player.
     */
    var player: ExoPlayer? = null

    fun setShown(parent: ViewGroup, shown: Boolean) {
        if (!shown) {
            binding?.let {
                parent.removeView(it.getRoot())
            }
            player?.release()
            player = null
            binding = null
            return
        }
        // Guards against a second inflation. While the overlay is attached, a repeated show call
        // changes nothing.
        if (binding != null) {
            return
        }
        binding = LayoutDslrFirstPopDialogBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            true
        )
        Analytics.logEvent("相机_微单模式_介绍弹窗_弹出")
        binding?.apply {
            SpHelper.putValue(true, "SP_KEY_HAS_SHOW_DSLR_ACTIVATION")
            tvViewLater.paintFlags = tvViewLater.paintFlags or Paint.UNDERLINE_TEXT_FLAG

            // The main button switches to its use label when a camera benefit is active or the vip
            // item is valid. Otherwise the text from the layout stays.
            if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")){
                tvUse.setText(R.string.dslr_activation_use_button_use)
            }

            val context = AppInfo.appContext
            player = player ?: ExoPlayer.Builder(pvPlayer.context).build().also { p ->
                p.setRepeatMode(2)
                pvPlayer.setPlayer(p)
            }
            player?.let { p ->
                val item = MediaItem.fromUri("file:///android_asset/video/cam_dslr_first_video.mp4")
                p.setMediaItem(item)
                p.prepare()
                p.setPlayWhenReady(true)

                // The player is new on each showing, so each one carries a single cover listener.
                p.addListener(DslrFirstPopCoverListener(this@DslrFirstPopPopup))
            }

            if (hideViewLater) {
                tvViewLater.isVisible = false
            }

            // Queues a task built from this popup and an integer on the root view's message queue.
            root.post(TaskRunnable2(this, 15))
        }
        binding?.apply {
            tvViewLater.setOnClickListener(SwitchClickListener(this@DslrFirstPopPopup, 19))
            tvUse.setOnClickListener(ClickListener(this@DslrFirstPopPopup, 21))
        }
    }

    /**
     * Unlike setShown(false), release finds the parent from the root view itself. It needs no
     * parent argument and skips removal when the view is not attached.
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
