/*
 * Runs the home page's lifecycle: it builds one controller or state object per home feature around
 * this context, then on each start, resume and return decides which popups, tips and reports to
 * trigger. Most decisions read persisted counters and flags from MMKV or shared preferences, and
 * check the feature unlock flag, the camera benefit and the vip pay record. A decision usually
 * sets a controller's state and then either dispatches SCALE on its page context or adds it to the
 * popup queue. The resume path tries a Christmas coupon dialog, then a New Year one, and calls
 * onPromoChecked only if neither returned early, before subclasses refresh their views. Finished
 * enhancement events arrive through the BelleDorManager event bus, which onStartPage registers
 * with and onEnterPage unregisters from.
 */
package com.weltetec.depthEditor.app.page.home

import android.app.Activity
import android.text.TextUtils
import analytics2.Analytics
import frame.menu.FrameListCallback
import app.promo.coupon2.CountdownTask as ExpireCountdownTask
import app.promo.coupon2.ExpireDialogController
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.ListResultDispatcher
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.ListResultHandler
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.PresetListCallback
import com.weltetec.depthEditor.app.page.camera.manager.CameraGuideConfig
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.quickStartGuide.bean.GuideConfigModel
import com.weltetec.depthEditor.app.page.home.bean.HomeBanner
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback
import com.weltetec.depthEditor.app.page.coupon.bean.Coupon
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopDataProvider
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceEvent
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDorType
import com.weltetec.depthEditor.app.page.home.bottomPanel.HomeBottomPanelPresenter
import com.weltetec.depthEditor.app.page.home.chrismasPromotion.ChristmasPromotionController
import com.weltetec.depthEditor.app.page.home.chrismasPromotion.ChristmasPromotionController2
import com.weltetec.depthEditor.app.page.home.functionPanel.FunctionPanelState
import com.weltetec.depthEditor.app.page.home.newResourcePopupWindowDialog.bean.NewResourceConfigModel2
import com.weltetec.depthEditor.app.page.home.newYearPromotion.PromotionDialogState
import com.weltetec.depthEditor.app.page.home.newYearPromotion.PromotionGate
import com.weltetec.depthEditor.app.page.home.portraitRetouchTips.PortraitTipsController
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.PresetShopManager
import com.weltetec.depthEditor.app.page.home.sideSlideView.SideSlidePresenter
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.AppStatusStore
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager2
import com.weltetec.depthEditor.app.serviceManager.config.bean.Config
import com.weltetec.depthEditor.app.serviceManager.statistics.bean.UserBehaviorRequest
import com.tencent.mmkv.MMKV
import app.context.DateUtils2
import app.context.AppInfo
import app.jalredor.ContinueEditController
import app.config.coupon.CouponManager
import home.CouponCountdown
import app.enhance.remote.BelleDorManager
import app.dialogs.BelleDorFinishedModel
import app.entitlement.PayRecordManager
import app.entitlement.VipChecker
import util2.FileUtils2
import app.branonia.BranoNiaPage
import guide2.GuideState
import app.home.loading.HomeContextHolder
import app.renvovo.ImageLoadRequest
import app.lens.LensShopPopup
import app.briletix.LowLevelTipController
import app.base.PageNavigator
import app.newresource.NewResourceConfigManager
import id.NewResourcePopupState
import vallaVan.CountdownController
import vallaVan.CountdownTask
import notice.HomeNoticeController
import app.notice.CyvoVikConfig
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import popup.PopupQueue
import app.preference.PreferenceStore
import app.storage.StorageBase
import app.lens.preview.PreviewState
import ui.ratedialog.RateDialogState
import rating.RatingStarManager
import sideslide.SideSlideState
import app.tracking.UserBehaviorReporter
import app.tracking.UserBehaviorRequestFactory
import app.home.summerfestival.SummerFestivalHomePage
import time.TimeUtils
import app.updateinfo.UpdateInfoState
import scope.PrjFileHelper
import app.cyvovik.CyvoVikStore
import java.io.File
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer

/**
 * Subclasses supply onPromoChecked and refreshPageViews. The base owns every feature controller,
 * and each controller is built with this context so it can dispatch events back through it.
 */
abstract class BaseNewHomePageContext(pageContextHolder: PageNavigator?) :
    BasePageContext<NewHomeActivity>(pageContextHolder) {

    val pendingItems = ArrayList<Any>()
    val overlayState = HomeOverlayState()
    var enterCount = 0
    val bottomPanel: HomeBottomPanelPresenter = HomeBottomPanelPresenter(this)
    /**
     * Holds the SP_KEY_HOME_PAGE start counter. onStartPage increments it and checkNewResources
     * reads it, so new resources are never announced on the very first start.
     */
    val enterTimePrefs: MMKV = MMKV.mmkvWithID("SP_NAME_ENTER_HOME_PAGE_TIME")
    /**
     * Null until checkEnteredBefore first reads the stored flag, after which the cached value is
     * returned.
     */
    var hasEnteredBefore: Boolean? = null
    val continueEditController: ContinueEditController = ContinueEditController(this)
    @JvmField val homeContextHolder: HomeContextHolder = HomeContextHolder(this)
    val lowLevelTipController: LowLevelTipController = LowLevelTipController(this)
    val cyvoVikStore: CyvoVikStore
    val noticeController: HomeNoticeController
    val belleDorModel: BelleDorFinishedModel
    val filterShopProvider: FilterShopDataProvider
    val lensShopPopup: LensShopPopup
    val branoNiaPage: BranoNiaPage
    val previewState: PreviewState
    val rateState: RateDialogState
    val presetShopManager: PresetShopManager
    val expireDialogController: ExpireDialogController
    val countdownController: CountdownController
    val couponCountdown: CouponCountdown
    val newResourcePopupState: NewResourcePopupState
    val updateInfoState: UpdateInfoState
    val summerFestivalHomePage: SummerFestivalHomePage
    val christmasPromotionController: ChristmasPromotionController<NewHomeActivity>
    val newYearPromotionState: PromotionDialogState<NewHomeActivity>
    val christmasPromotionController2: ChristmasPromotionController2<NewHomeActivity>
    val promotionGate: PromotionGate<NewHomeActivity>
    val portraitTipsController: PortraitTipsController
    val functionPanelState: FunctionPanelState
    val sideSlidePresenter: SideSlidePresenter

    /** The home banners as the banner pager shows them, wrapped for looping when they load. */
    val bannerList = ArrayList<HomeBanner>()

    /**
     * Runs after the property initializers above, in declaration order. Each val declared without
     * an initializer must be assigned exactly once here.
     */
    init {
        PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()
        cyvoVikStore = CyvoVikStore()
        CyvoVikConfig.instance.fetchDataList(FrameListCallback(cyvoVikStore, 5))
        noticeController = HomeNoticeController(this)
        val guideState = GuideState(this)
        // HD_ENHANCE is the default task type. onReceiveBelleDorEvent overwrites it only for HD or
        // MAGIC enhance results, so any other type keeps the last value set.
        belleDorModel = BelleDorFinishedModel(this).apply {
            taskType = BelleDorType.HD_ENHANCE
            sourceType = 1
        }
        // guideState is not stored in a field; it is reachable only through the dispatcher handed
        // to the guide config load.
        CameraGuideConfig.instance.load(ListResultDispatcher(guideState, 4) as ResultCallback<List<GuideConfigModel>>)
        filterShopProvider = FilterShopDataProvider(this)
        lensShopPopup = LensShopPopup(this)
        branoNiaPage = BranoNiaPage(this)
        previewState = PreviewState(this)
        rateState = RateDialogState(this)
        presetShopManager = PresetShopManager(this)
        expireDialogController = ExpireDialogController(this)
        countdownController = CountdownController(this)
        couponCountdown = CouponCountdown(this)
        newResourcePopupState = NewResourcePopupState(this)
        updateInfoState = UpdateInfoState(this)
        // awaitingRenew starts true for every new home context.
        summerFestivalHomePage = SummerFestivalHomePage(this).apply {
            awaitingRenew = true
        }
        christmasPromotionController = ChristmasPromotionController(this)
        newYearPromotionState = PromotionDialogState(this)
        christmasPromotionController2 = ChristmasPromotionController2(this)
        promotionGate = PromotionGate(this)
        portraitTipsController = PortraitTipsController(this)
        functionPanelState = FunctionPanelState(this)
        sideSlidePresenter = SideSlidePresenter(this)
    }

    /**
     * Declared final so every subclass opens the same activity.
     */
    final override fun getActivityClass(): Class<out Activity> {
        return NewHomeActivity::class.java
    }

    /**
     * On every resume: check new resources, try the festival coupon dialogs, refresh views, then
     * update the summer festival state and reload the home banners.
     */
    override fun onResumePage() {
        super.onResumePage()
        // New resources are checked here only when neither the Christmas promotion nor the New
        // Year promotion state wants to show.
        if (!christmasPromotionController.shouldShow && !newYearPromotionState.shouldPop) {
            checkNewResources()
        }
        val preferenceStore = PreferenceStore.InstanceHolder.FeatureFlags
        val unlocked = preferenceStore.isUnlocked()
        val daysSuffix = " days"
        val expireDialog = expireDialogController
        // The labelled run block lets each successful popup exit with return@promo. That exit
        // skips onPromoChecked, while the steps after the block still run.
        run promo@{
            if (!unlocked) {
                // Christmas branch. It requires a locked feature flag, no camera benefit, no valid
                // vip item, and that the Christmas coupon dialog has never been recorded as shown.
                if (!NewUserBenefitManager.isCameraBenefitActive()
                    && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                    && !SpHelper.mmkv.getBoolean("SHOW_COUPON_DIALOG_IN_HOME_PAGE_CHRISTMAS", false)
                ) {
                    val couponManager = CouponManager.instance
                    // For Christmas, only coupon manager state 1 blocks the dialog. The New Year
                    // branch also blocks on state 8. updateState runs first so the state read is
                    // current.
                    val isCouponBlocked = if (preferenceStore.isUnlocked()) {
                        false
                    } else {
                        couponManager.updateState()
                        couponManager.state == 1
                    }
                    val config: Config? = ConfigManager2.getInstance().config
                    // Any missing config, disabled pop switch, empty duration or parse failure
                    // yields false, so the dialog stays hidden.
                    val inChristmasFestival = if (config != null && config.shouldPopChristmasAndNewYearDialog) {
                        val christmasFestivalDuration = config.christmasFestivalDuration
                        if (!TextUtils.isEmpty(christmasFestivalDuration)) {
                            // The duration is configured as "start/end"
                            val parts = Regex("/").split(christmasFestivalDuration, 0)
                                .dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                            try {
                                val startDate = format.parse(parts[0])
                                val endDate = format.parse(parts[1])
                                val now = Date()
                                // Both bounds are strict against parsed midnights. The start day
                                // counts from its first millisecond after midnight, and the end
                                // day is excluded entirely.
                                now.after(startDate) && now.before(endDate)
                            } catch (e: ParseException) {
                                e.printStackTrace()
                                false
                            }
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                    // Computed before addCoupon(3) runs. An existing type 4 coupon prevents the
                    // Christmas dialog.
                    val hasNewYearCoupon = couponManager.coupons.any { coupon: Coupon -> coupon.type == 4 }
                    if (!NewUserBenefitManager.isCameraBenefitActive()
                        && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                        && !isCouponBlocked && inChristmasFestival
                    ) {
                        // Looks for a type 3 coupon whose validTime, parsed as yyyy.MM.dd, lies
                        // before today.
                        val hasExpiredChristmasCoupon = couponManager.coupons.any { coupon: Coupon ->
                            coupon.type == 3 && DateUtils2.daysFromNow(
                                DateUtils2.parseTime(coupon.validTime, "yyyy.MM.dd")
                            ) < 0
                        }
                        // The Christmas enter counter must be at least 2, so a user who entered
                        // only once is not prompted.
                        if (!hasExpiredChristmasCoupon && !hasNewYearCoupon
                            && SpHelper.mmkv.getInt("NEW_USER_ENTER_APP_TIME_CHRISTMAS", 0) > 1
                        ) {
                            // The shown flag and its timestamp are written before the active
                            // check. A later resume therefore never re-enters this branch, even if
                            // this call exits early.
                            SpHelper.put(true, "SHOW_COUPON_DIALOG_IN_HOME_PAGE_CHRISTMAS")
                            SpHelper.put(
                                System.currentTimeMillis(),
                                "SHOW_COUPON_DIALOG_IN_HOME_PAGE_TIME_CHRISTMAS"
                            )
                            // Adds the type 3 coupon to the manager before the dialog reads it
                            // back with getCoupon(3).
                            couponManager.addCoupon(3)
                            // An already active dialog is neither reconfigured nor queued again.
                            // The early return still skips onPromoChecked.
                            if (expireDialog.active) {
                                return@promo
                            }
                            expireDialog.active = true
                            val christmasCoupon = couponManager.getCoupon(3)
                            if (christmasCoupon != null) {
                                val days = DateUtils2.daysFromNow(
                                    DateUtils2.parseTime(christmasCoupon.validTime, "yyyy.MM.dd")
                                )
                                // Days remaining are shown plus one: when daysFromNow returns 2,
                                // the text becomes "3 days", or "3 天" in Chinese. Negative values
                                // set neither text nor timer.
                                if (days > 0) {
                                    expireDialog.countdownText =
                                        (days + 1).toString() + (if (AppInfo.isChinese()) " 天" else daysSuffix)
                                } else if (days == 0) {
                                    // On the last day, any previous timer is cancelled so only one
                                    // countdown task ticks, firing immediately and then every 1000
                                    // ms.
                                    expireDialog.countdownTimer?.cancel()
                                    val timer = Timer()
                                    expireDialog.countdownTimer = timer
                                    timer.schedule(ExpireCountdownTask(expireDialog), 0L, 1000L)
                                }
                            }
                            // The dialog is both signalled through its page context and added to
                            // the shared popup queue, which presents it.
                            expireDialog.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                            PopupQueue.Holder.INSTANCE.add(expireDialog)
                            Analytics.logCount("优惠券_圣诞促销_首页弹窗_弹出次数")
                            SpHelper.put(true, "SP_KEY_HAVE_SHOW_CHRISTMAS")
                            return@promo
                        }
                    }
                }
            }
            // New Year branch. It is reached only when the Christmas branch did not return, and it
            // mirrors that branch with type 4 coupons and its own keys.
            if (!preferenceStore.isUnlocked()) {
                if (!NewUserBenefitManager.isCameraBenefitActive()
                    && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                    && !SpHelper.mmkv.getBoolean("SHOW_COUPON_DIALOG_IN_HOME_PAGE_NEW_YEAR", false)
                ) {
                    val couponManager = CouponManager.instance
                    // State 1 or 8 blocks the New Year dialog.
                    val isCouponBlocked = if (preferenceStore.isUnlocked()) {
                        false
                    } else {
                        couponManager.updateState()
                        val state = couponManager.state
                        state == 1 || state == 8
                    }
                    val config: Config? = ConfigManager2.getInstance().config
                    val inNewYearFestival = if (config != null && config.shouldPopChristmasAndNewYearDialog) {
                        val newYearFestivalDuration = config.newYearFestivalDuration
                        if (!TextUtils.isEmpty(newYearFestivalDuration)) {
                            val parts = Regex("/").split(newYearFestivalDuration, 0)
                                .dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                            try {
                                val startDate = format.parse(parts[0])
                                val endDate = format.parse(parts[1])
                                val now = Date()
                                now.after(startDate) && now.before(endDate)
                            } catch (e: ParseException) {
                                e.printStackTrace()
                                false
                            }
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                    if (!NewUserBenefitManager.isCameraBenefitActive()
                        && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                        && !isCouponBlocked && inNewYearFestival
                    ) {
                        val hasExpiredNewYearCoupon = couponManager.coupons.any { coupon: Coupon ->
                            coupon.type == 4 && DateUtils2.daysFromNow(
                                DateUtils2.parseTime(coupon.validTime, "yyyy.MM.dd")
                            ) < 0
                        }
                        // There is no check for an existing Christmas coupon here. Only an expired
                        // type 4 coupon or an enter count below 2 prevents the popup.
                        if (!hasExpiredNewYearCoupon
                            && SpHelper.mmkv.getInt("NEW_USER_ENTER_APP_TIME_NEW_YEAR", 0) > 1
                        ) {
                            // The shown flag is stored before the same-day check. If
                            // SP_KEY_CLOSE_TIME falls on today, the popup is skipped and this
                            // branch is not tried again on later resumes.
                            SpHelper.put(true, "SHOW_COUPON_DIALOG_IN_HOME_PAGE_NEW_YEAR")
                            SpHelper.put(
                                System.currentTimeMillis(),
                                "SHOW_COUPON_DIALOG_IN_HOME_PAGE_TIME_NEW_YEAR"
                            )
                            val currentTimeMillis = System.currentTimeMillis()
                            // The close time defaults to -1 when absent, which is then compared as
                            // an epoch time for the same-day test.
                            if (!TimeUtils.isSameDay(currentTimeMillis, SpHelper.getLongOrDefault(-1, "SP_KEY_CLOSE_TIME"))) {
                                couponManager.addCoupon(4)
                                val countdown = countdownController
                                // A registered countdown is not queued again. Same day-count rule
                                // as the Christmas dialog: daysFromNow 0 starts a one-second
                                // ticking timer, and a positive value shows that value plus one.
                                if (countdown.registered) {
                                    return@promo
                                }
                                countdown.registered = true
                                val newYearCoupon = couponManager.getCoupon(4)
                                if (newYearCoupon != null) {
                                    val days = DateUtils2.daysFromNow(
                                        DateUtils2.parseTime(newYearCoupon.validTime, "yyyy.MM.dd")
                                    )
                                    if (days > 0) {
                                        countdown.countdownText =
                                            (days + 1).toString() + (if (AppInfo.isChinese()) " 天" else daysSuffix)
                                    } else if (days == 0) {
                                        countdown.countdownTimer?.cancel()
                                        val timer = Timer()
                                        countdown.countdownTimer = timer
                                        timer.schedule(CountdownTask(countdown), 0L, 1000L)
                                    }
                                }
                                countdown.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                                PopupQueue.Holder.INSTANCE.add(countdown)
                                SpHelper.put(true, "SP_KEY_HAVE_SHOW_NEW_YEAR")
                                Analytics.logCount("优惠券_元旦促销_首页弹窗_弹出次数")
                                return@promo
                            }
                        }
                    }
                }
            }
            // Reached only when no festival branch returned early, including when every branch's
            // conditions failed.
            onPromoChecked()
        }
        // Runs after the promo block on every resume, whichever popup path was taken.
        refreshPageViews()

        DateUtils2.placeholderA = "NONE"
        DateUtils2.placeholderB = "NONE"

        newResourcePopupState.pageContext.dispatchEvent(Event.EventPresets.SCALE)

        // isMonthMember and isYearMember are copied from the two VipChecker expiry checks on each
        // resume.
        val summerFestival = summerFestivalHomePage
        summerFestival.isMonthMember = VipChecker.isVipRecentlyExpired()
        summerFestival.isYearMember = VipChecker.isVipExpiredLong()
        var showSummerFestival = false
        // The summer festival view is flagged when the coupon manager isn't ready or pendingExit is
        // set, and only for users without the camera benefit or a valid vip item.
        if (!CouponManager.instance.isReady() || summerFestival.pendingExit) {
            if (!NewUserBenefitManager.isCameraBenefitActive()
                && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
            ) {
                showSummerFestival = true
            }
        }
        summerFestival.needsUpgrade = showSummerFestival
        summerFestival.pageContext.dispatchEvent(Event.EventPresets.SCALE)
        // Banners are fetched on both start and resume. Each fetch gets a fresh handler tied to
        // this context.
        HomeBannerConfig.instance.fetchDataList(ListResultHandler(this, 10))
    }

    /**
     * Called from onResumePage only when neither festival coupon dialog returned early.
     */
    abstract fun onPromoChecked()

    /**
     * Called on every resume, after the festival coupon checks.
     */
    abstract fun refreshPageViews()

    /**
     * Unregisters from the enhancement event bus. onStartPage registers again, guarded by
     * isRegistered, so repeated calls do not double-register.
     */
    override fun onEnterPage() {
        super.onEnterPage()
        BelleDorManager.Holder.INSTANCE.eventBus.unregister(this)
    }

    /**
     * On every start: count the start, show one-time tips, update the continue-edit entry, show
     * the urgent notice, check resources, register for events, report statistics once, and reload
     * banners.
     */
    override fun onStartPage() {
        super.onStartPage()
        // This counter lives in enterTimePrefs. The same key name in AppStatusStore.preferences is
        // a separate counter.
        enterTimePrefs.putInt("SP_KEY_HOME_PAGE", enterTimePrefs.getInt("SP_KEY_HOME_PAGE", 0) + 1).apply()
        val preferenceStore = PreferenceStore.InstanceHolder.FeatureFlags
        val lowLevelTip = lowLevelTipController
        // The low-level tip applies only when the feature flag is unlocked. It shows at most once
        // ever because of the persisted flag, and once per controller because of hasShown.
        if (preferenceStore.isUnlocked()) {
            if (lowLevelTip.kv == null) {
                lowLevelTip.kv = MMKV.mmkvWithID("LowLevelTipDialog")
            }
            // The kv store is created lazily on first use. The flag is saved before the event is
            // dispatched, so even an interrupted show counts as shown.
            if (!lowLevelTip.kv!!.getBoolean("SP_KEY_HAS_SHOW_DIALOG_BEFORE", false) && !lowLevelTip.hasShown) {
                lowLevelTip.hasShown = true
                if (lowLevelTip.kv == null) {
                    lowLevelTip.kv = MMKV.mmkvWithID("LowLevelTipDialog")
                }
                StorageBase.saveBoolean(lowLevelTip.kv, "SP_KEY_HAS_SHOW_DIALOG_BEFORE", true)
                lowLevelTip.context.dispatchEvent(Event.EventPresets.SCALE)
            }
        }
        val continueEdit = continueEditController
        // For locked users, the continue-edit entry follows whether an unfinished project exists.
        // The event is dispatched only when that value changes.
        if (!preferenceStore.isUnlocked()) {
            val hasUnfinishedProject = continueEdit.projectService.hasEditingPrj()
            if (continueEdit.opened != hasUnfinishedProject) {
                continueEdit.opened = hasUnfinishedProject
                continueEdit.context.dispatchEvent(Event.EventPresets.SCALE)
            }
        }
        showNonIncentiveDialogIfNeeded()
        val noticeStore = cyvoVikStore
        // The urgent notice needs a loaded bean and a locked feature flag. Storing the new
        // updateCode first means each code is announced at most once.
        if (noticeStore.bean != null && !preferenceStore.isUnlocked()) {
            val store = noticeStore.store
            val savedVersion = store.getInt("SP_KEY_HOME_URGENT_VERSION", 0)
            val code = noticeStore.bean!!.updateCode
            // Example: with a saved version of 0 and an updateCode of 3, 3 is stored and the
            // notice shows. With 3 already saved, nothing happens.
            if (savedVersion != code) {
                store.putInt("SP_KEY_HOME_URGENT_VERSION", code).apply()
                if (!noticeStore.visible) {
                    noticeStore.visible = true
                    val context = noticeStore.app.findPage(BasePageContext::class.java)
                    context?.dispatchEvent(Event.EventPresets.SCALE)
                }
            }
        }
        // By now the start counter has been incremented. On the very first start it reads 1, so
        // checkNewResources does nothing.
        checkNewResources()
        val eventBus = BelleDorManager.Holder.INSTANCE.eventBus
        // The isRegistered guard keeps a repeated start from registering twice.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
        // statusFlag makes this block run only once while the flag stays set, however many times
        // the page starts.
        if (!AppStatusStore.statusFlag) {
            AppStatusStore.statusFlag = true
            val sharedPreferences = AppStatusStore.preferences
            val config: Config? = ConfigManager2.getInstance().config
            if (config != null && config.statisticsTimeSwitch
                && sharedPreferences.getBoolean("SP_KEY_NEED_REPORT_STATISTICS_USER", false)
            ) {
                // The counter defaults to 1 when absent. Reports go out only when it reads exactly
                // 5 or 10, so the first start reads 1 and writes 2.
                val appOpenCount = sharedPreferences.getInt("SP_KEY_HOME_PAGE", 1)
                if (appOpenCount == 5 || appOpenCount == 10) {
                    val request: UserBehaviorRequest = UserBehaviorRequestFactory.createRequest()
                    request.eventInfo.statisticsTiming = "第" + appOpenCount + "次打开"
                    // A buyer is anyone with the camera benefit or a valid vip item. vipType comes
                    // from the first VipChecker check that returns true and stays unset if none
                    // does.
                    if (NewUserBenefitManager.isCameraBenefitActive()
                        || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                    ) {
                        request.eventInfo.purchaseStatus = "已购买"
                        if (VipChecker.isVipNeverPurchased()) {
                            request.eventInfo.vipType = "永久会员"
                        } else if (VipChecker.isVipExpiredLong()) {
                            request.eventInfo.vipType = "年会员"
                        } else if (VipChecker.isVipRecentlyExpired()) {
                            request.eventInfo.vipType = "月会员"
                        }
                    } else {
                        request.eventInfo.purchaseStatus = "未购买"
                    }
                    UserBehaviorReporter.reportUserBehavior(request)
                }
            }
            // The counter is incremented even when statistics are switched off, so the 5th and
            // 10th counts still line up once reporting is enabled.
            sharedPreferences.edit()
                .putInt("SP_KEY_HOME_PAGE", sharedPreferences.getInt("SP_KEY_HOME_PAGE", 1) + 1)
                .apply()
        }

        if (!preferenceStore.isUnlocked()
            && AppStatusStore.preferences.getBoolean("SHOW_ICON_IN_HOME_PAGE", false)
        ) {
            Analytics.logEvent("首页_更新日志_显示")
        }
        // Refreshes banners on start as well as on resume.
        HomeBannerConfig.instance.fetchDataList(ListResultHandler(this, 10))

        // A selectedIndex of -1 means nothing is selected, and the side slide view is shown for
        // any other value.
        if (SideSlideState.selectedIndex != -1) {
            sideSlidePresenter.show()
        }
    }

    /**
     * Final, so subclasses cannot change hide behaviour.
     */
    final override fun onHidePage() {
        super.onHidePage()
    }

    /**
     * Runs whenever another page returns to home, including a null page.
     */
    override fun onReturnFrom(pageContext: BasePageContext<*>?) {
        super.onReturnFrom(pageContext)
        // The non-incentive rate dialog is considered only when a concrete page returned.
        if (pageContext != null) {
            showNonIncentiveDialogIfNeeded()
        }
        val imageLoadRequest = ImageLoadRequest.ImageLoadRequestHolder.INSTANCE
        // Clears the shared request (path null, type -1) so a stale one isn't reused after returning.
        imageLoadRequest.path = null
        imageLoadRequest.type = -1
        // Returning from the purchase page makes the preset shop manager dispatch its event, since
        // purchase state may have changed.
        if (pageContext is PurchasePageContext) {
            presetShopManager.dispatchEvent()
        }
    }

    /**
     * Fetches the new resource popup data only after every configured resource is fully present on
     * disk and marked downloaded. Any missing piece returns early, and a later start or resume
     * tries again.
     */
    fun checkNewResources() {
        // Requires at least two home starts in enterTimePrefs, and also a locked feature flag and
        // a non-empty list.
        if (enterTimePrefs.getInt("SP_KEY_HOME_PAGE", 0) > 1) {
            val popupState = newResourcePopupState
            if (!PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()) {
                val items = NewResourceConfigManager.dataList
                if (items != null && !items.isEmpty()) {
                    // Only announce new resources once every file has been downloaded
                    for (item: NewResourceConfigModel2 in items) {
                        val zipPath = PrjFileHelper.getStringByLanKey(item.pictureUrl)
                        if (!File(FileUtils2.getFilePath(zipPath)).exists()) {
                            return
                        }
                        val downloadKey = "SP_KEY_DOWNLOAD_RESOURCE_" + zipPath
                        val mmkv = SpHelper.mmkv
                        // && binds tighter than ||. An item fails if its zip is not flagged as
                        // downloaded, or if it has a thumbnail whose file is missing or not
                        // flagged.
                        if (!mmkv.getBoolean(downloadKey, false)
                            || !TextUtils.isEmpty(item.staticThumbnailUrl)
                            && (!File(FileUtils2.getFilePath(item.staticThumbnailUrl)).exists()
                                    || !mmkv.getBoolean("SP_KEY_DOWNLOAD_RESOURCE_" + item.staticThumbnailUrl, false))
                        ) {
                            return
                        }
                    }
                    // Reached only after the loop checked every item without returning.
                    NewResourceConfigManager.fetchDataList(PresetListCallback(popupState, 4))
                }
            }
        }
    }

    /**
     * Delivered on the main thread, and only while registered on the BelleDorManager bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onReceiveBelleDorEvent(event: EnhanceEvent) {
        if (event.isFinishEvent) {
            if (isTopPage()) {
                val enhanceType = event.belleDor.enhanceType
                val model = belleDorModel
                // Other enhance types leave taskType unchanged, so the model keeps the previous
                // type.
                if (enhanceType == BelleDorType.HD_ENHANCE || enhanceType == BelleDorType.MAGIC_ENHANCE) {
                    model.taskType = enhanceType
                }
                model.activate()
            }
            // Dispatched for every finish event, even when this page is not on top and the model
            // was not activated.
            dispatchEvent(Event.EventPresets.SCALE)
        }
    }

    /**
     * Shows the non-incentive rate dialog at most twice: once after 2 result page entries and once
     * after 6. The timing config must equal 1, the feature flag must be locked, and the user must
     * not have triggered or been rewarded for rating.
     */
    fun showNonIncentiveDialogIfNeeded() {
        // The default -1 disables the dialog when the timing was never configured.
        if (ConfigManager2.getInstance().prefs.getInt("SP_KEY_POP_NON_INCENTIVE_DIALOG_TIMING", -1) != 1) {
            return
        }
        if (PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()) {
            return
        }
        val ratingStarManager = RatingStarManager.instance
        val enterResultPageTime = ratingStarManager.store.getInt("SP_KEY_ENTER_RESULT_PAGE_TIME", 0)
        val prefs = ratingStarManager.store
        val hasPopDialogForEnterResultPageTime = prefs.getInt("SP_HAS_POP_DIALOG_FOR_ENTER_RESULT_PAGE_TIME", -1)
        // Example: with 3 entries and a mark of -1, the dialog shows and 3 is stored. At 6 entries
        // it shows again and 6 is stored. After that neither threshold passes.
        if ((enterResultPageTime >= 6 && hasPopDialogForEnterResultPageTime < 6
                    || enterResultPageTime >= 2 && hasPopDialogForEnterResultPageTime < 2)
            && !prefs.getBoolean("SP_KEY_HAS_TRIGGER_RATE_DIALOG", false)
            && !prefs.getBoolean("SP_HAS_INCENTIVE_RATE", false)
        ) {
            // The mark is stored before the activity check, so the threshold counts as used even
            // when no activity is available to show the dialog.
            prefs.putInt(
                "SP_HAS_POP_DIALOG_FOR_ENTER_RESULT_PAGE_TIME",
                prefs.getInt("SP_KEY_ENTER_RESULT_PAGE_TIME", 0)
            ).apply()
            Analytics.logEvent("非激励性弹窗_出现")
            Analytics.logVariant("A版本_非激励性弹窗_出现")
            // variant is reset to 0 on each pass. The event is dispatched only if the rate state
            // was not already marked rated.
            if (getActivity() != null) {
                val rate = rateState
                rate.variant = 0
                if (!rate.rated) {
                    rate.rated = true
                    rate.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
            }
        }
    }

    /**
     * Reads SP_KEY_HOME_HAS_ENTER_BEFORE once and caches it. Later changes to that stored flag are
     * not seen by this context.
     */
    fun checkEnteredBefore(): Boolean {
        if (this.hasEnteredBefore == null) {
            this.hasEnteredBefore = SpHelper.mmkv.getBoolean("SP_KEY_HOME_HAS_ENTER_BEFORE", false)
        }
        return this.hasEnteredBefore!!
    }
}
