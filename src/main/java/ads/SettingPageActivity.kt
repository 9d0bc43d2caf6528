/*
 * Runs the settings screen as an activity paired with a SettingPageContext that it finds through
 * PageNavigator, and it redraws itself each time that context sends an event. onCreate finds and
 * binds the page context. The first onReceiveEvent inflates the layout and wires the clicks, and
 * every event then resets row visibility, the sound-effect toggles, the shutter sound, watermark,
 * start page and NordeLio rows from shared managers and preferences. onClick routes each row tap:
 * most rows open another page context, and the toggles change the policy model and dispatch an
 * event so that onReceiveEvent redraws. Both back paths queue the sound-effect save on a
 * background thread before finishing the page context.
 */
package ads

import nordelio.NordeLioHelper
import analytics2.Analytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.base.PageNavigator
import app.camera.guide.CameraGuideController
import app.context.AppInfo
import app.context.ThreadUtil
import app.page.flare.RunnableDispatcher
import app.dialog.ContactUsDialog
import app.entitlement.PayRecordManager
import app.entitlement.VipChecker
import app.navbar.BasePageActivity
import app.preference.PreferenceStore
import app.updateinfo.UpdateInfoView
import app.viewclick.ViewClickFilter
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.aboutUs.AboutUsPageContext
import com.weltetec.depthEditor.app.page.camera.manager.CameraSettingManager
import com.weltetec.depthEditor.app.page.defaultdepthmode.DefaultDepthModePageContext
import com.weltetec.depthEditor.app.page.faq.FAQPageContext
import com.weltetec.depthEditor.app.page.lifetimePurchase.LifetimePurchasePageContext
import com.weltetec.depthEditor.app.page.privacySetting.PrivacySettingPageContext
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.page.saveWithWatermark.BaseSaveWithWatermarkPageContext
import com.weltetec.depthEditor.app.page.setting.SettingActivity
import com.weltetec.depthEditor.app.page.setting.SettingPageContext
import com.weltetec.depthEditor.app.page.soundeffect.BaseSoundEffectPageContext
import com.weltetec.depthEditor.app.page.startPage.StartPagePageContext
import com.weltetec.depthEditor.app.page.subscriptionInfo.SubscriptionInfoPageContext
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.databinding.ActivitySettingBinding
import com.prilaren.feedback.FeedbackActivity
import guide2.GuideController
import java.util.Locale
import soundeffect.SoundEffectService
import tracking.PageInfo
import util2.KeyValueStore
import app.prefs.WatermarkPrefs

/**
 * The class is open, so subclasses can extend bindClickListeners and onClick, while the final
 * lifecycle overrides keep the calls into the page context fixed.
 */
open class SettingPageActivity : BasePageActivity() {

    @JvmField
    var binding: ActivitySettingBinding? = null
    /**
     * Assigned in onCreate before bindActivity. Every other member reads it, so they all depend on
     * onCreate having found a registered page.
     */
    lateinit var pageContext: SettingPageContext

    /**
     * Its state is set to pageContext.distributionManager on each event, before initView draws it
     * into the root view.
     */
    val cameraQuickStartHelper = GuideController()
    /**
     * Edit quick-start guide, driven by pageContext.sessionController. onBackPressed dismisses it
     * while finishOnEnd is set, and the rlEditQuickStart tap restarts it.
     */
    val editQuickStartHelper = GuideController()
    /**
     * Driven by pageContext.settingsController, the same state that onBackPressed checks through
     * paused and the rlCameraQuickStart tap changes through pauseGuide.
     */
    val tipHelper = CameraGuideController()
    /**
     * Driven by pageContext.loginManager and shown with each event; the rlUpdateInfo tap asks that
     * same manager to load update info.
     */
    val sharedHelper = UpdateInfoView()

    final override fun onBackPressed() {
        // A quick-start guide that shows takes the back press and closes, as its end or skip
        // closes it; settings stay open.
        if (pageContext.settingsController.paused) {
            pageContext.settingsController.resumeGuide()
            return
        }
        if (pageContext.sessionController.finishOnEnd) {
            editQuickStartHelper.dismiss()
            return
        }
        // With no guide in the way, this takes the same path as the ivBack tap: the sound-effect
        // service work is queued on a background thread under the tag saveSoundEffect, and then
        // the page context finishes.
        val soundEffectService = SoundEffectService.instance
        ThreadUtil.runInBackground(RunnableDispatcher(soundEffectService, 6), "saveSoundEffect")
        pageContext.finish()
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // findPage returns the SettingPageContext already registered with the navigator. When
        // there is none, the activity finishes at once and returns, so bindActivity and
        // pageContext are never reached.
        pageContext = PageNavigator.Holder.instance.findPage(SettingPageContext::class.java)
            ?: run {
                finish()
                return
            }
        // The cast needs the runtime instance to be a SettingActivity, or it throws. The saved
        // state is passed along unchanged.
        pageContext.bindActivity(this as SettingActivity, savedInstanceState)
    }

    /**
     * Called for every event from the page context. Each call rebuilds the rows from current
     * state, so the same method serves the first display and every later refresh.
     */
    override fun onReceiveEvent(event: Event) {
        // Only on the first event does the code inflate, set the content view, wire the listeners
        // and write the version label (the string resource followed by the version name). Later
        // events reuse this binding.
        if (binding == null) {
            binding = ActivitySettingBinding.inflate(layoutInflater)
            setContentView(binding!!.root)
            bindClickListeners()
            binding!!.tvVersion.text = getString(R.string.UPLOAD_Version) + AppInfo.getVersionName()
            // 中文环境下显示中文优惠图标
            if (getString(R.string.app_language) == "zh") {
                binding!!.ivOffer.setImageResource(R.drawable.icon_settings_limit_offer_cn)
            }
        }
        // Only event type 4 replaces the window transition animation; other types leave the
        // default.
        if (event.type == 4) {
            overridePendingTransition(R.anim.anim_dear, R.anim.dismiss)
        }
        binding?.let { binding ->
            binding.rlUpgrade.isVisible = !NewUserBenefitManager.isCameraBenefitActive() && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
            binding.rlSubscriptionInfo.isVisible = true
            // adFree hides the vip, tutorial, support and switch groups together. Subscription
            // info, agreement, feedback and camera quick start are set visible on every event.
            binding.vGroupVip.isVisible = !pageContext.adFree
            binding.vGroupTutorial.isVisible = !pageContext.adFree
            binding.vGroupSupport.isVisible = !pageContext.adFree
            binding.vGroupAgreement.isVisible = true
            binding.vGroupSwitch.isVisible = !pageContext.adFree
            binding.rlFeedback.isVisible = true
            binding.rlCameraQuickStart.isVisible = true

            // 调用教程ViewGroup
            cameraQuickStartHelper.state = pageContext.distributionManager
            // Each helper's state is reassigned before initView or inflatePages, so it draws from
            // the page context's current controller. The edit guide's name label is then
            // overwritten with its own string.
            cameraQuickStartHelper.initView(binding.root)
            editQuickStartHelper.state = pageContext.sessionController
            editQuickStartHelper.initView(binding.root)
            editQuickStartHelper.coverView?.binding?.tvGuideName?.setText(R.string.depth_ClearDepth_oneByone)

            tipHelper.state = pageContext.settingsController
            tipHelper.inflatePages(binding.root)

            sharedHelper.state = pageContext.loginManager
            sharedHelper.show(event, binding.root)
            // When FeatureFlags.isUnlocked is set, the banner is hidden. Otherwise it is shown and
            // refreshed, with true passed only for event types 1 and 2.
            if (PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked) {
                binding.ivBanner.isVisible = false
            } else {
                binding.ivBanner.isVisible = true
                binding.ivBanner.refresh(event.type == 1 || event.type == 2)
            }
        }
        // Each sound effect has a selected and a normal row. Exactly one of the pair is VISIBLE
        // and the other INVISIBLE, so both keep their layout space; for example, enabled true
        // makes Sel VISIBLE and Nor INVISIBLE.
        val apertureScrollSoundEffectEnabled = pageContext.policyManager.model.apertureScrollSoundEffectEnabled
        binding!!.rlEffectApertureSel.visibility = if (!apertureScrollSoundEffectEnabled) View.INVISIBLE else View.VISIBLE
        binding!!.rlEffectApertureNor.visibility = if (apertureScrollSoundEffectEnabled) View.INVISIBLE else View.VISIBLE
        val focusSoundEffectEnabled = pageContext.policyManager.model.focusSoundEffectEnabled
        binding!!.rlEffectFocusSel.visibility = if (!focusSoundEffectEnabled) View.INVISIBLE else View.VISIBLE
        binding!!.rlEffectFocusNor.visibility = if (!focusSoundEffectEnabled) View.VISIBLE else View.INVISIBLE
        // Scans the shutter sounds for the one whose name equals the stored id and stops at the
        // first match. If no sound matches, the label stays empty.
        val cameraSettingManager = CameraSettingManager.instance
        val shutterSoundEffectId = cameraSettingManager.settingModel.shutterSoundEffectId
        var shutterSoundName: CharSequence? = ""
        for (shutterSound in cameraSettingManager.getShutterSounds()) {
            if (shutterSoundEffectId == shutterSound.name) {
                shutterSoundName = shutterSound.name
                break
            }
        }
        binding!!.tvShutterSoundName.text = shutterSoundName
        // When autoSaveWithWatermark is on, the id w14 shows a string resource and any other id is
        // shown upper-cased, so "w3" becomes "W3". When it is off, another resource is shown. A
        // null activity falls back to the upper-cased id or to empty text.
        binding?.tvWatermarkName?.let { tvWatermarkName ->
            val watermarkName = if (WatermarkPrefs.autoSaveWithWatermark) {
                val watermarkId = WatermarkPrefs.watermarkId
                if (watermarkId == "w14") {
                    (pageContext.activity as SettingPageActivity?)?.getString(2131887759)
                        ?: watermarkId.uppercase(Locale.ROOT)
                } else {
                    watermarkId.uppercase(Locale.ROOT)
                }
            } else {
                (pageContext.activity as SettingPageActivity?)?.getString(2131886914) ?: ""
            }
            tvWatermarkName.text = watermarkName
        }
        binding?.tvStartPage?.let { tvStartPage ->
            val context = pageContext
            // The start-page preferences are fetched once and cached on the page context. If the
            // store returns none, the fallback text is used and nothing is cached, so the next
            // event tries again.
            val startPageText = run {
                if (context.startPagePreferences == null) {
                    val preferences = KeyValueStore.getInstance().getPreferences("SP_NAME_START_PAGE")
                        ?: return@run 2131890360
                    context.startPagePreferences = preferences
                }
                // A stored mode other than 0 picks the alternate text. Mode 0, or a missing key,
                // picks the same text as the fallback.
                if (context.startPagePreferences!!.getInt("SP_KEY_START_PAGE_MODE", 0) != 0) 2131890358 else 2131890360
            }
            tvStartPage.setText(startPageText)
        }
        binding?.let { binding ->
            val nordeLioShown = NordeLioHelper.isShowWatermark()
            // 仅在可见性需要变化时才更新
            val rlNordeLioSel = binding.rlNordeLioSel
            if (rlNordeLioSel.visibility != View.VISIBLE && nordeLioShown) {
                rlNordeLioSel.visibility = View.VISIBLE
            } else if (rlNordeLioSel.visibility != View.GONE && !nordeLioShown) {
                rlNordeLioSel.visibility = View.GONE
            }
            val rlNordeLioNor = binding.rlNordeLioNor
            val norVisible = !nordeLioShown
            if (rlNordeLioNor.visibility != View.VISIBLE && norVisible) {
                rlNordeLioNor.visibility = View.VISIBLE
            } else if (rlNordeLioNor.visibility != View.GONE && !norVisible) {
                rlNordeLioNor.visibility = View.GONE
            }
        }
    }

    final override fun onResume() {
        super.onResume()
        // Called after super.onResume, so the page context learns of the resume once the activity
        // itself has resumed.
        pageContext.onResumePage()
    }

    final override fun onStop() {
        super.onStop()
        // Called after super.onStop, so the page context is told it is hidden each time the
        // activity stops.
        pageContext.onHidePage()
    }

    /**
     * Every listed view shares one listener that forwards to onClick, so an override of onClick
     * sees all of these taps. Any view left out of this list never reaches onClick. It is called
     * once, from the first onReceiveEvent.
     */
    open fun bindClickListeners() {
        binding?.let { binding ->
            val clickListener = View.OnClickListener { view: View -> onClick(view) }
            binding.ivBack.setOnClickListener(clickListener)
            binding.rlRateUs.setOnClickListener(clickListener)
            binding.rlTermsOfUse.setOnClickListener(clickListener)
            binding.rlPrivacyPolicy.setOnClickListener(clickListener)
            binding.rlSubscriptionInfo.setOnClickListener(clickListener)
            binding.rlUpgrade.setOnClickListener(clickListener)
            binding.rlAboutUs.setOnClickListener(clickListener)
            binding.rlShareUs.setOnClickListener(clickListener)
            binding.rlContactUs.setOnClickListener(clickListener)
            binding.rlSoundEffectAperture.setOnClickListener(clickListener)
            binding.rlSoundEffectFocus.setOnClickListener(clickListener)
            binding.rlFaq.setOnClickListener(clickListener)
            binding.rlFeedback.setOnClickListener(clickListener)
            binding.ivBanner.setOnClickListener(clickListener)
            binding.rlCameraQuickStart.setOnClickListener(clickListener)
            binding.rlEditQuickStart.setOnClickListener(clickListener)
            binding.rlSaveWithWatermark.setOnClickListener(clickListener)
            binding.rlStartPage.setOnClickListener(clickListener)
            binding.rlDefaultDepthMode.setOnClickListener(clickListener)
            binding.rlUpdateInfo.setOnClickListener(clickListener)
            binding.rlNordeLio.setOnClickListener(clickListener)
            binding.rlPrivacySetting.setOnClickListener(clickListener)
            binding.rlSoundEffect.setOnClickListener(clickListener)
        }
    }

    /**
     * Compares the tapped view with each binding view in turn; only the first match runs. Before
     * the binding exists, taps do nothing.
     */
    open fun onClick(view: View) {
        binding?.let { binding ->
            if (view == binding.ivBack) {
                // Rapid repeated back taps are dropped here, before the save and finish.
                if (ViewClickFilter.isRapidClick(binding.ivBack)) {
                    return
                }
                val soundEffectService = SoundEffectService.instance
                ThreadUtil.runInBackground(RunnableDispatcher(soundEffectService, 6), "saveSoundEffect")
                pageContext.finish()
            } else if (view == binding.rlRateUs) {
                // Opens the market listing for this app's own package name, and does nothing while
                // the page context has no activity.
                pageContext.activity?.let { activity ->
                    AppInfo.openMarket(activity, activity.packageName)
                }
            } else if (view == binding.rlTermsOfUse) {
                val appContext = pageContext.pageManager
                // Terms and privacy both open WebDetailPageContext, with 0 or 1 as the second
                // argument. The check is on the class, so while either page is up, a tap on the
                // other row is ignored too.
                if (!appContext.hasPage(WebDetailPageContext::class.java)) {
                    WebDetailPageContext(appContext, 0).showThisPage()
                }
            } else if (view == binding.rlPrivacyPolicy) {
                val appContext = pageContext.pageManager
                if (!appContext.hasPage(WebDetailPageContext::class.java)) {
                    WebDetailPageContext(appContext, 1).showThisPage()
                }
            } else if (view == binding.rlSubscriptionInfo) {
                val appContext = pageContext.pageManager
                if (!appContext.hasPage(SubscriptionInfoPageContext::class.java)) {
                    SubscriptionInfoPageContext(appContext).showThisPage()
                }
            } else if (view == binding.rlUpgrade) {
                // The purchase page is tagged with a PageInfo. The guard checks
                // pageContext.pageManager, while the new page is built on PageNavigator's shared
                // instance.
                val gaInfo = PageInfo("\u8bbe\u7f6e\u9875")
                if (!pageContext.pageManager.hasPage(PurchasePageContext::class.java)) {
                    PurchasePageContext(PageNavigator.Holder.instance, gaInfo).showThisPage()
                }
            } else if (view == binding.ivBanner) {
                // The banner is ignored when vip was never purchased or features are unlocked.
                // Users with the camera benefit or a valid vip item go to the lifetime purchase
                // page; all others go to the purchase page with a different PageInfo than the
                // upgrade row. In both cases an open page of that class stops the tap.
                if (VipChecker.isVipNeverPurchased() || PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked) {
                    return
                }
                val appContext = pageContext.pageManager
                if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE
                        .isItemValid("vip")
                ) {
                    if (appContext.hasPage(LifetimePurchasePageContext::class.java)) {
                        return
                    }
                    LifetimePurchasePageContext(PageNavigator.Holder.instance, 0).showThisPage()
                } else {
                    val gaInfo = PageInfo("\u8bbe\u7f6e\u9875\u5185\u8d2d\u5361\u7247")
                    if (appContext.hasPage(PurchasePageContext::class.java)) {
                        return
                    }
                    PurchasePageContext(PageNavigator.Holder.instance, gaInfo).showThisPage()
                }
            } else if (view == binding.rlAboutUs) {
                val appContext = pageContext.pageManager
                if (!appContext.hasPage(AboutUsPageContext::class.java)) {
                    AboutUsPageContext(appContext).showThisPage()
                }
            } else if (view == binding.rlShareUs) {
                if (pageContext.activity != null) {
                    val activity = pageContext.activity as Activity
                    // The share text is a format string filled with the app name, followed by a
                    // store link on a new line. It is sent as plain text through a chooser, with
                    // FLAG_ACTIVITY_NEW_TASK set.
                    val shareText = String.format(Locale.US, activity.getString(2131890373), AppInfo.getAppName())
                        .plus("\nhttps://sj.qq.com/myapp/detail.htm?apkName=com.example.app")
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    if (shareText != "") {
                        intent.putExtra(Intent.EXTRA_TEXT, shareText)
                    }
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(Intent.createChooser(intent, "\u5206\u4eab"))
                }
            } else if (view == binding.rlContactUs) {
                // The dialog is built on this activity rather than on pageContext.activity.
                ContactUsDialog(this).show()
            } else if (view == binding.rlFaq) {
                val appContext = pageContext.pageManager
                if (!appContext.hasPage(FAQPageContext::class.java)) {
                    FAQPageContext(appContext).showThisPage()
                }
            } else if (view == binding.rlFeedback) {
                if (pageContext.activity != null) {
                    // Feedback opens as a separate Android activity through an Intent, unlike the
                    // other rows, which show page contexts.
                    val activity = pageContext.activity as SettingPageActivity
                    activity.startActivity(Intent(pageContext.activity as Context, FeedbackActivity::class.java))
                }
            } else if (view == binding.rlCameraQuickStart) {
                // Logs the tap, then calls pauseGuide on settingsController, the state that
                // tipHelper draws and that onBackPressed checks.
                Analytics.sendEvent("\u8bbe\u7f6e\u9875_camera_quick_start")
                pageContext.settingsController.pauseGuide()
            } else if (view == binding.rlEditQuickStart) {
                // The edit quick-start guide's state, the one editQuickStartHelper shows; it shows
                // while finishOnEnd is set.
                val guideState = pageContext.sessionController
                // A guide that is already showing is left alone. Otherwise it restarts from page 0
                // with no turn running and no page views kept, and the UPDATE event makes the
                // helpers redraw it.
                if (!guideState.finishOnEnd) {
                    guideState.finishOnEnd = true
                    guideState.pageIndex = 0
                    guideState.animating = false
                    guideState.views.clear()
                    guideState.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
            } else if (view == binding.rlSoundEffectAperture) {
                // Flips the aperture flag in the policy model and logs an event only when the flag
                // turns off. It then dispatches an event so onReceiveEvent swaps the Sel and Nor
                // rows; for example, true becomes false, the event is logged and the Nor row
                // shows.
                val context = pageContext
                val setting = context.policyManager.model
                setting.apertureScrollSoundEffectEnabled = !setting.apertureScrollSoundEffectEnabled
                if (!setting.apertureScrollSoundEffectEnabled) {
                    Analytics.logEvent("\u8bbe\u7f6e_\u97f3\u6548_aperture_\u5173")
                }
                context.dispatchEvent(Event.EventPresets.SCALE)
            } else if (view == binding.rlSoundEffectFocus) {
                // Same flow for the focus flag: flip it, log only on turning off, then dispatch an
                // event to redraw the pair.
                val context = pageContext
                val setting = context.policyManager.model
                setting.focusSoundEffectEnabled = !setting.focusSoundEffectEnabled
                if (!setting.focusSoundEffectEnabled) {
                    Analytics.logEvent("\u8bbe\u7f6e_\u97f3\u6548_focus_\u5173")
                }
                context.dispatchEvent(Event.EventPresets.SCALE)
            } else if (view == binding.rlSaveWithWatermark) {
                // These rows open their page without the hasPage check that the rows above use.
                BaseSaveWithWatermarkPageContext(pageContext.pageManager).showThisPage()
            } else if (view == binding.rlStartPage) {
                StartPagePageContext(pageContext.pageManager).showThisPage()
            } else if (view == binding.rlDefaultDepthMode) {
                // Logs the tap before showing the default depth mode page.
                Analytics.sendEvent("\u9ed8\u8ba4\u666f\u6df1\u6a21\u5f0f_\u8bbe\u7f6e\u9875_\u70b9\u51fb\u8fdb\u5165")
                DefaultDepthModePageContext(pageContext.pageManager).showThisPage()
            } else if (view == binding.rlUpdateInfo) {
                // Logs the tap, then asks loginManager, the state that sharedHelper shows, to load
                // update info.
                Analytics.sendEvent("\u8bbe\u7f6e\u9875_\u66f4\u65b0\u65e5\u5fd7_\u70b9\u51fb")
                pageContext.loginManager.loadUpdateInfo()
            } else if (view == binding.rlPrivacySetting) {
                PrivacySettingPageContext(pageContext.pageManager).showThisPage()
            } else if (view == binding.rlSoundEffect) {
                BaseSoundEffectPageContext(pageContext.pageManager).showThisPage()
            } else if (view == binding.rlNordeLio) {
                this.binding?.let { currentBinding ->
                    val context = pageContext
                    val root = currentBinding.root
                    // If the watermark shows, a close dialog opens with a callback that dispatches
                    // an event. Otherwise the watermark is turned on in memory and persisted under
                    // SP_KEY_AIGC_WATERMARK_SHOW.
                    if (NordeLioHelper.isShowWatermark()) {
                        NordeLioHelper.showCloseDialog(root, { context.dispatchEvent(Event.EventPresets.SCALE) }, true)
                    } else {
                        NordeLioHelper.showWatermark = true
                        SpHelper.putValue(true, "SP_KEY_AIGC_WATERMARK_SHOW")
                    }
                    // Dispatched in both branches, so onReceiveEvent redraws the NordeLio Sel and
                    // Nor rows.
                    context.dispatchEvent(Event.EventPresets.SCALE)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
