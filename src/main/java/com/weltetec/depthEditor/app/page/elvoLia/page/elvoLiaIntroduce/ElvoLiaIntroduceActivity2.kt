package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaIntroduce

import app.navbar.BasePageActivity
import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.ActivityElvoLiaIntroduceBinding
import com.weltetec.depthEditor.databinding.PageElvoLiaPrivacyDialogBinding
import app.elvolia.ElvoLiaPrivacyDialog
import app.base.PageNavigator
import app.clicks.ClickDispatcher2
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.overlayFragment.OverlayClickListener
import com.weltetec.depthEditor.app.page.renvovo.taskpage.BelleDorPageContext
import tallator.SwitchClickListener
import com.weltetec.depthEditor.app.page.camera.mvi.CameraUtils
import java.io.File

/**
 * Introduce page; its state comes from the ElvoLiaIntroducePageContext registered with
 * PageNavigator. The player is created once and then reused.
 */
public abstract class ElvoLiaIntroduceActivity2 : BasePageActivity() {
    public var binding: ActivityElvoLiaIntroduceBinding? = null
    public var pageContext: ElvoLiaIntroducePageContext? = null
    public var player: ExoPlayer? = null
    public val privacyDialogController: ElvoLiaPrivacyDialog = ElvoLiaPrivacyDialog(PageElvoLiaPrivacyDialogBinding::class.java)

    /**
     * Does nothing until binding exists. Only the first call builds the player and attaches it to
     * pvPlayer. Later calls, from restart or events, just reload the bundled clip and start it
     * again.
     */
    public fun preparePlayer() {
        if (binding != null) {
            if (player == null) {
                player = ExoPlayer.Builder(this).build()
                player!!.setRepeatMode(1)
                binding!!.pvPlayer.setPlayer(player)
            }
            val mediaItem = MediaItem.fromUri("file:///android_asset/" + CameraUtils.concat("magic_enhance", File.separator, "cn.mp4"))
            player!!.setMediaItem(mediaItem)
            player!!.prepare()
            player!!.setPlayWhenReady(true)
        }
    }
    /**
     * While the privacy dialog (eventHelper) is shown, back only hides it and the page stays open.
     * Otherwise the page context finishes. With no page context, back is ignored.
     */
    public final override fun onBackPressed() {
        val pageContext = pageContext ?: return
        val eventHandler = pageContext.eventHelper
        if (eventHandler.isShown()) {
            eventHandler.hide()
            return
        }
        pageContext.finish()
    }
    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the navigator has no page context for this activity, it closes at once.
        pageContext = PageNavigator.Holder.instance.findPage(ElvoLiaIntroducePageContext::class.java)
        if (pageContext == null) {
            finish()
            return
        }

        binding = ActivityElvoLiaIntroduceBinding.inflate(layoutInflater)
        pageContext!!.bindActivity(this, savedInstanceState)
        setContentView(binding!!.root)
        // Posted so the player is prepared after the content view has been set and attached.
        binding!!.root.post {
            preparePlayer()
        }
        binding?.run {
            // The nav-back button acts like back (OverlayClickListener 1).
            ivNavBack.setOnClickListener(OverlayClickListener(this@ElvoLiaIntroduceActivity2, 1))
            // The try click (ClickDispatcher2 22): before agreement the privacy dialog shows;
            // after it, a bound WeChat account opens the album, an unbound one the WeChat login.
            tvTry.setOnClickListener(ClickDispatcher2(this@ElvoLiaIntroduceActivity2, 22))
            // The VIP interceptor, shown over the try button when no free try is left, opens the
            // purchase page (SwitchClickListener's introduce-page case).
            clVipInterceptor.setOnClickListener(SwitchClickListener(this@ElvoLiaIntroduceActivity2, 29))
            // Recent tasks open the task page on its magic-enhance category (1), as the magic
            // enhance page's task button does.
            clRecentTask.setOnClickListener {
                BelleDorPageContext(pageContext!!.pageManager, 1).showThisPage()
            }
        }
    }
    public override fun onReceiveEvent(event: Event) {
        if (event == null) {
            return
        }
        if (binding == null) {
            return
        }
        if (pageContext == null) {
            return
        }
        // Event types 1 and 2, or any event with an "EVENT_SWITCH_VIDEO" extra, reload and replay
        // the clip.
        if (event.type == 1 ||
            event.type == 2 ||
            event.getExtraInfoAs(Any::class.java, "EVENT_SWITCH_VIDEO") != null) {
            preparePlayer()
        }
        binding?.run {
            pageContext?.run {
                // The dialog state is refreshed from eventHelper before each event reaches it, so
                // it always acts on current values.
                privacyDialogController.setState(eventHelper)
                privacyDialogController.dispatchState(event, root)
            }
        }
    }
    public override fun onRestart() {
        super.onRestart()
        // Restarts the clip when the page returns to the foreground.
        preparePlayer()
    }
    public override fun onDestroy() {
        super.onDestroy()
        player?.release()
        player = null
    }
}
