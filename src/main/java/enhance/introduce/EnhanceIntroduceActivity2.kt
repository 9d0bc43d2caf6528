/*
 * Shows the HD enhance introduction page: a preview video, a choice between portrait and ultra
 * modes, VIP and free-use hints, and a recent-task dot. The activity is driven by an
 * EnhanceIntroducePageContext that onCreate finds through PageNavigator, and lifecycle calls are
 * forwarded to it. An event of type 1 inflates the binding and wires the click listeners. Events
 * that arrive before that find no binding and return, and any event except type 4 redraws the
 * page. The preview player is created once, given the model video for the current pageState, and
 * released in onDestroy.
 */
package enhance.introduce

import app.page.albumtips.PortraitTipsView
import android.net.Uri
import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.base.PageNavigator
import app.clicks.ClickDispatcher
import app.clicks.ClickDispatcher2
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.renvovo.introduce.BaseEnhanceIntroducePageContext
import com.weltetec.depthEditor.app.page.renvovo.introduce.EnhanceIntroducePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.databinding.ActivityEnhanceIntroduceBinding
import app.dialogs.EnhanceRestoreTimeDialogPage
import app.dialogs.RenvoVoPrivacyPage
import app.entitlement.PayRecordManager
import app.entitlement.ProCardFetcher
import app.events.WxLoginManager
import tallator.SwitchClickListener
import app.fensatec.ClickDispatcher as IndexedClickListener
import app.navbar.BasePageActivity
import app.enhance.remote.BelleDorManager
import app.surface.SurfaceRenderer
import app.context.ViewUtil
import java.io.File

open class EnhanceIntroduceActivity2 : BasePageActivity() {
    @JvmField var binding: ActivityEnhanceIntroduceBinding? = null
    @JvmField var pageContext: EnhanceIntroducePageContext? = null
    var preparePlayer: ExoPlayer? = null
    val introTouchHandler = RenvoVoPrivacyPage()
    val introGuideHandler = EnhanceRestoreTimeDialogPage()
    val introModeHandler = PortraitTipsView()

    /**
     * Needs the binding; builds the ExoPlayer once and attaches it to playerView. A video is
     * chosen only when hasPendingCheck is true: pageState 1 picks ultraModelPath and any other
     * state picks portraitModelPath. If the flag is false or the file is missing, the player keeps
     * its previous item. pageContext, hasPendingCheck and pageState must be non-null here, or the
     * !! throws.
     */
    fun preparePlayerSource() {
        val b = binding ?: return

        if (preparePlayer == null) {
            val builder = ExoPlayer.Builder(this)
            preparePlayer = builder.build()
            preparePlayer!!.setRepeatMode(1)
            b.playerView.player = preparePlayer
        }

        val ctx = pageContext!!
        var path: String? = null
        if (ctx.hasPendingCheck!!) {
            var isUltra = ctx.pageState!! == 1
            if (isUltra) {
                path = BaseEnhanceIntroducePageContext.ultraModelPath
            } else {
                path = BaseEnhanceIntroducePageContext.portraitModelPath
            }
        }

        if (path != null && SurfaceRenderer.fileExists(path)) {
            val file = File(path)
            val uri = Uri.fromFile(file)
            val mediaItem = MediaItem.fromUri(uri)
            preparePlayer!!.setMediaItem(mediaItem)
            preparePlayer!!.prepare()
            preparePlayer!!.playWhenReady = true
        }
    }

    /**
     * Back press goes to the page context instead of the default finish.
     */
    final override fun onBackPressed() {
        pageContext!!.finish()
    }

    /**
     * If no EnhanceIntroducePageContext is registered, the activity finishes and pageContext stays
     * null. Otherwise the context binds this activity, which must be an EnhanceIntroduceActivity
     * or the cast throws.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val pn = PageNavigator.isDebug
        val pageContext = PageNavigator.Holder.instance.findPage(EnhanceIntroducePageContext::class.java)
        this.pageContext = pageContext
        if (pageContext == null) {
            finish()
        } else {
            pageContext.bindActivity(this as com.weltetec.depthEditor.app.page.renvovo.introduce.EnhanceIntroduceActivity, savedInstanceState)
        }
    }

    /**
     * Releases the player after super.onDestroy and finishes the page context; the null-checked
     * calls cover the case where onCreate found no context.
     */
    final override fun onDestroy() {
        super.onDestroy()
        preparePlayer?.release()
        preparePlayer = null
        pageContext?.finish()
    }

    /**
     * Type 1 creates the binding on first use and sets the click listeners again on each type-1
     * event, while type 4 returns at once. Every other case then refreshes the whole page from
     * pageContext and account state, as long as the binding exists.
     */
    override fun onReceiveEvent(event: Event) {
        val eventType = event.type
        val eventId = "EVENT_SWITCH_VIDEO"
        if (eventType == 1) {
            if (binding == null) {
                binding = ActivityEnhanceIntroduceBinding.inflate(getLayoutInflater())
                setContentView(binding!!.root)
            }

            binding!!.ivBack.setOnClickListener(ClickDispatcher(this, 15))
            binding!!.rlRecentTask.setOnClickListener(IndexedClickListener(this, 11))
            // the use button runs the page's checks (network, privacy, WeChat, entitlement), then the album or the enhance page
            binding!!.rlUseBt.setOnClickListener { pageContext!!.onHide() }
            binding!!.llPortraitHd.setOnClickListener(ClickDispatcher2(this, 11))
            binding!!.llUltraHd.setOnClickListener(SwitchClickListener(this, 18))
        } else if (eventType == 4) {
            return
        }

        val b = binding ?: return

        // An extra under EVENT_SWITCH_VIDEO reloads the preview video from the current pageState.
        if (event.getExtraInfoAs(Any::class.java, eventId) != null) {
            preparePlayerSource()
        }

        val ctx = pageContext!!

        // Each dialog handler is given its current owner or state from pageContext just before it
        // updates, so the views follow the page context.
        val helper = ctx.proCardHelper
        val handler = introTouchHandler
        handler.owner = helper
        handler.dispatchState(event, b.root)

        val helper2 = ctx.errorHandler
        val handler2 = introGuideHandler
        handler2.owner = helper2
        handler2.dispatchState(event, b.root)

        val modeHandler = introModeHandler
        modeHandler.state = ctx.dialogHelper
        modeHandler.updateVisibility(b.root)

        // The VIP badge shows only when the user has no membership and no free uses left
        var isPro = WxLoginManager.isWeixinBound() &&
                !NewUserBenefitManager.isCameraBenefitActive() &&
                !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip") &&
                ProCardFetcher.ProCardFetcherHolder.INSTANCE.proCard.picFree < 1
        // Besides the conditions above, the badge also requires a WeChat-bound account, so an
        // unbound user never sees it.
        ViewUtil.setVisibleOrGone(isPro, b.ivVipIcon)

        if (isPro) {
            b.tvUseItNow.setText(R.string.sp_global_start_edit)
        } else {
            b.tvUseItNow.setText(R.string.common_continue)
        }

        // The free-use tip shows only for WeChat-bound users with no camera benefit and no vip,
        // and only while picFree > 0. Example: picFree 3 uses the plural format with 3, and
        // picFree 1 uses the single-use string.
        if (WxLoginManager.isWeixinBound()) {
            if (!NewUserBenefitManager.isCameraBenefitActive() && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
                val proCard = ProCardFetcher.ProCardFetcherHolder.INSTANCE.proCard
                val picFree = proCard.picFree
                isPro = picFree > 0
                ViewUtil.setVisibleOrGone(isPro, b.tvHdLeftTimeTip)
                if (isPro) {
                    val tipStr = if (picFree > 1) {
                        String.format(getString(R.string.sp_pro_card_left_time_tips), picFree)
                    } else {
                        getString(R.string.sp_pro_card_left_time_tip_single)
                    }
                    b.tvHdLeftTimeTip.setText(tipStr)
                }
            } else {
                b.tvHdLeftTimeTip.setVisibility(8)
            }
        } else {
            b.tvHdLeftTimeTip.setVisibility(8)
        }

        // isPro is reused for the unviewed-HD-result flag. The dot is made invisible rather than
        // gone, so it keeps its space in the layout.
        isPro = BelleDorManager.hasUnviewedHdResult()
        ViewUtil.setVisibleOrInvisible(isPro, b.ivRecentTaskDot)

        // pageState 1 selects ultra mode; any other value, including null, selects portrait.
        if (ctx.pageState == 1) {
            b.llUltraHd.setSelected(true)
            b.llPortraitHd.setSelected(false)
            b.tvModeTips.setText(R.string.sp_hd_enhance_mode_pro_tips)
        } else {
            b.llUltraHd.setSelected(false)
            b.llPortraitHd.setSelected(true)
            b.tvModeTips.setText(R.string.sp_hd_enhance_mode_normal_tips)
        }
    }

    /**
     * Sets the preview source again when the activity restarts after being stopped.
     */
    final override fun onRestart() {
        super.onRestart()
        preparePlayerSource()
    }

    /**
     * Forwards visibility to the page context: resume goes to onResumePage, and stop goes to
     * onHidePage below.
     */
    final override fun onResume() {
        super.onResume()
        pageContext!!.onResumePage()
    }

    final override fun onStop() {
        super.onStop()
        pageContext!!.onHidePage()
    }
}
