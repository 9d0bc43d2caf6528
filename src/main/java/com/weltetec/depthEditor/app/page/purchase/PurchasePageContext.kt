/*
 * Runs the in-app purchase page: it orders the feature banners by the page the user came from and
 * by device class, counts daily entries in two MMKV stores, works out which festival promotion is
 * active and which product to offer by default, and handles billing results posted on the event
 * bus. The fields are shared page state, and most helper objects are built with this context so
 * they can read it; after most state changes the code dispatches Event.EventPresets.SCALE so the
 * views redraw. onStartPage registers the page with the login and pay managers, which onEnterPage
 * unregisters, and resets dialogShown and the four promotion flags that onReceiveBillingEvent
 * later reads. A billing event is processed only if awaitingPurchase was set first. On success the
 * handler logs analytics by product id, entry page and entry tags, then shows a confirm dialog for
 * the de-watermark product or a success dialog for any other product.
 */
package com.weltetec.depthEditor.app.page.purchase

import analytics2.Analytics
import androidx.lifecycle.MutableLiveData
import app.anim2.NewYearPurchaseController
import android.app.Activity
import android.text.TextUtils
import android.util.Log
import app.util.ViewUtils
import banner.BannerController
import app.tracking.UserBehaviorReporter
import app.tracking.UserBehaviorRequestFactory
import app.entitlement.PayRecordManager
import billing.BillingEvent
import billing.PurchaseState
import app.beauty.presets.TaskRunnable as PurchaseCallback
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.CameraPageContext
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.page.camerasetting.CameraSettingPageContext
import com.weltetec.depthEditor.app.page.coupon.bean.Coupon
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup.EditMakeupGroup
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup.MakeupCatalog
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHD.TuneHdActionRunnable as FetchPurchaseDetail
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.DeferredRunnable
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.TuneEditTask as ShiftScrollDown
import com.weltetec.depthEditor.app.page.edit.serviceManager.makeup.MakeupBean
import com.weltetec.depthEditor.app.page.purchase.coupondialog.CountdownTask
import com.weltetec.depthEditor.app.page.purchase.coupondialog.CouponDialogState
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.ServiceConfig
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager2
import com.weltetec.depthEditor.app.serviceManager.config.bean.Config
import com.weltetec.depthEditor.app.serviceManager.statistics.bean.UserBehaviorRequest
import com.tencent.mmkv.MMKV
import com.weltetec.depthEditor.app.App
import app.context.DateUtils2 as DateUtils
import app.commonui.PurchaseSuccessDialog
import app.config.coupon.CouponManager
import app.config.coupon.DiscountCouponConfig
import device.DeviceCapability
import dialog2.ConfirmDialogData
import app.purchase.ui.PurchaseDialogCallback
import org.greenrobot.eventbus.Subscribe
import feedback.FeedbackConfig
import festival.FestivalDialogStore
import app.purchase.PurchaseEventHandler
import hesitate.HesitateConfig
import app.purchase.hesitate.PurchaseHesitatePresenter
import java.util.Calendar
import java.util.Locale
import java.util.Timer
import app.base.PageNavigator
import app.edit.lens.ListResultCallback
import org.greenrobot.eventbus.ThreadMode
import pageevents.PageEventHub
import app.events.PayManager
import app.events.WxLoginManager
import purchase.PurchaseBannerConfig
import specialoffer.SpecialYearlySubStore
import util.MainThread
import app.log.TipViewHolder
import tracking.CameraBeautyReporter
import tracking.CameraModeTracker
import tracking.PageInfo
import tracking.LabourDayPromoLogger
import tracking.LabourDayPromoTracker
import tracking.NationalDayCouponTracker
import tracking.NewYearPromoTracker
import tracking.PaywallEventLogger
import tracking.PortraitBeautyTracker
import tracking.ReservedTracker
import tracking.SpringFestivalPromoTracker
import tracking.VideoCameraTracker
import purchase.VipManager
import app.mibetro.VipPurchaseState
import pool.Supplier2

open class PurchasePageContext(
    pageNavigator: PageNavigator, byEnterInfo: PageInfo
) : BasePurchasePageContext<PurchaseActivity>(pageNavigator, byEnterInfo) {

    /**
     * Kept in the companion so it is one static flag shared by every page instance rather than a
     * per-page value; onStartPage resets it to false on each start.
     */
    companion object {
        // 购买是否由内购页弹窗发起
        @JvmField
        var dialogShown = false
    }

    /**
     * Gate for onReceiveBillingEvent. An event that arrives while this is false is dropped, and
     * handling an event clears it, so each time it is set at most one billing event is processed.
     * It must be true before the purchase result arrives, or the success logging and dialogs never
     * run.
     */
    @JvmField
    var awaitingPurchase = false

    /**
     * Compared with PurchaseState.retryCount in onReceiveEvent: a state-0 event is acted on only
     * when the two are equal. For example, with the starting value 0, an event with retryCount 0
     * is handled and one with retryCount 1 is ignored.
     */
    @JvmField
    var selectedGroupItemId = 0

    /**
     * VIP purchase state object built with this page as its context.
     */
    @JvmField
    val vipPurchaseState = VipPurchaseState(this)

    /**
     * Plan tab mode. It starts at 3; setTabNone sets 3, setTabOne sets 1, and setTabTwo sets 2.
     * onStartPage also forces 2 whenever any of the four festival promotions is active.
     */
    @JvmField
    var pageMode = 3

    /**
     * When false, defaultGoodsId returns relens_yearly even while a festival promotion is active.
     */
    @JvmField
    var firstYearEligible = true

    @JvmField
    var selectedPosition = 0

    /**
     * The banner view of each pager position that is currently instantiated.
     */
    @JvmField
    val bannerTestBViewMap = HashMap<Int, BannerView2>()

    /**
     * Banner entries for the pager; nullable items are allowed.
     */
    @JvmField
    val bannerList = ArrayList<Any?>()

    /**
     * Opens the MMKV instance with this id when the page object is built; the returned handle is
     * not stored in a field.
     */
    init {
        MMKV.mmkvWithID("PURCHASE_ACTIVITY")
    }

    /**
     * Cache of adjust values keyed by string. onEnterPage clears each wrapper's contents first and
     * then empties the map, so no cached values remain afterwards.
     */
    @JvmField
    val adjustCacheMap = HashMap<String, AdjustValuesWrapper>()

    /**
     * Page event of kind 5; the second init block attaches the EVENT_INCREASE_BANNER_POSITION
     * extra to it.
     */
    @JvmField
    val cameraRootUpdateEvent = Event(5)

    /**
     * Starts false; onEnterPage sets it to true.
     */
    @JvmField
    var paused = false

    /** True while a finger is down on the banner pager (TouchRouter kind 7 sets it). */
    var isUserTouching = false

    /**
     * National Day promotion flag, copied from CouponManager.isState18() on every onStartPage. It
     * is read by defaultGoodsId.
     */
    @JvmField
    var isNationalDayActive = false

    /**
     * Double Day promotion flag, copied from CouponManager.isState19() on every onStartPage.
     */
    @JvmField
    var isDoubleDayActive = false

    /**
     * Spring Festival promotion flag, copied from CouponManager.isState20() on every onStartPage.
     */
    @JvmField
    var isSpringFestivalActive = false

    /**
     * Labour Day promotion flag, copied from isState21(). onStartPage checks it first, so when
     * several flags are set only Labour Day's entry event is logged; all four set pageMode to 2 in
     * the same way.
     */
    @JvmField
    var isLabourDayActive = false

    /**
     * Whether the original price is shown. It is overwritten from ConfigManager2 on every
     * onStartPage, so the initial true lasts only until the first start.
     */
    @JvmField
    var showOriginalPrice = true

    /**
     * Whether the promotion label is shown. Like showOriginalPrice, it is re-read from
     * ConfigManager2 on every onStartPage.
     */
    @JvmField
    var showPromotionLabel = true

    /** The coupon tick on the forever card; toggled by the coupon tips and festival cards. */
    @JvmField
    var useCoupon = true

    /** Coupon row and tick of the forever card; nothing turns it on here, so they stay hidden. */
    var couponEnabled = false

    /** Cleared once the banner pager is set up. */
    var needsTracking = true

    /**
     * Hub of view handlers. Its alignHandler is started from onReturnFrom, from onReceiveEvent
     * state 0 and from billing types 2 and 3, and its spacingHandler is dismissed on PurchaseState
     * 1. It receives a VipStatusSupplier cast to Supplier2<Boolean>.
     */
    @JvmField
    val viewUpdateHub = PageEventHub(this, VipStatusSupplier() as Supplier2<Boolean>)

    /**
     * State for the coupon dialog run by showCouponDialog. Its shown flag blocks a second showing,
     * and it holds the countdown text or the countdown timer.
     */
    @JvmField
    val couponDialogState = CouponDialogState(this)

    /** The page's coupon; the de-watermark purchase's confirm clears it (presets.TaskRunnable 13). */
    val state = CouponState()

    /**
     * Wraps the coupon in a MutableLiveData so observers are told when it changes; it has no value
     * until one is posted.
     */
    class CouponState {
        val coupon = MutableLiveData<Coupon?>()
    }

    /**
     * Banner controller built with this page; onReceiveEvent refreshes it on PurchaseState 3.
     */
    @JvmField
    val bannerController = BannerController(this)

    /**
     * Presenter for the hesitation flow, built with this page.
     */
    @JvmField
    val hesitateDecider = PurchaseHesitatePresenter(this)

    /**
     * Confirm dialog data that onReceiveBillingEvent fills with titles and a confirm action, and
     * then shows, after a de-watermark purchase.
     */
    @JvmField
    val confirmDialogData = ConfirmDialogData(this)

    /**
     * Handler for purchase events, built with this page.
     */
    @JvmField
    val purchaseEventHandler = PurchaseEventHandler(this)

    /**
     * New Year subscription countdown controller, built with this page.
     */
    @JvmField
    val newYearSubCountdown = NewYearPurchaseController(this)

    /**
     * Callback object for the purchase dialogs, built with this page.
     */
    @JvmField
    val dialogCallback = PurchaseDialogCallback(this)

    /**
     * Starts loading the purchase banner config, with ListResultCallback kind 6 receiving the
     * result, and attaches an empty marker object to the camera root update event under the key
     * EVENT_INCREASE_BANNER_POSITION.
     */
    init {
        PurchaseBannerConfig.CONFIG.load(ListResultCallback(this, 6))
        cameraRootUpdateEvent.putExtraInfo("EVENT_INCREASE_BANNER_POSITION", Any())
    }

    /**
     * Tells the navigator which activity hosts this page.
     */
    final override fun getActivityClass(): Class<out Activity> {
        return PurchaseActivity::class.java
    }

    /**
     * Clears the navigator's current page and then runs the base resume. For a VIP user the coupon
     * steps below make no calls. For a non-VIP user CouponManager.updateState runs once if the
     * state becomes 8, twice if it then becomes 9, and three times otherwise.
     */
    final override fun onResumePage() {
        val pageNavigator = PageNavigator.Holder.instance
        // Must run on the main thread, because the navigator's page fields are changed next.
        MainThread.assertMainThread()
        pageNavigator.currentPage = null
        super.onResumePage()
        val couponManager = CouponManager.instance
        val vipManager = VipManager.Holder.INSTANCE
        if (!vipManager.isVip("vip")) {
            couponManager.updateState()
            if (couponManager.state == 8) return
        }
        if (!vipManager.isVip("vip")) {
            couponManager.updateState()
            if (couponManager.state == 9) return
        }
        if (!vipManager.isVip("vip")) {
            couponManager.updateState()
        }
    }

    /**
     * Runs the base enter step, makes sure PayRecordManager has this page registered, and
     * unregisters from WxLoginManager and PayManager, which are the same two managers onStartPage
     * registers with. It then sets paused and drops every cached adjust value.
     */
    final override fun onEnterPage() {
        super.onEnterPage()

        PayRecordManager.PayRecordManagerHolder.INSTANCE.ensureRegistered(this)
        WxLoginManager.Holder.instance.unregister(this)
        PayManager.Holder.instance.unregister(this)

        paused = true
        // Each wrapper is cleared before the map is emptied, so the wrapper objects themselves are
        // also reset.
        for (value in adjustCacheMap.values) value.clear()
        adjustCacheMap.clear()
    }

    final override fun onStartPage() {
        // 根据来源页面决定 banner 顺序
        val fromPage = PageNavigator.Holder.instance.previousPage
        // With no previous page, BannerList.banners is left as it was. Otherwise one of three
        // orders is picked: after an edit page, blur leads and Beauty comes last; after one of the
        // three camera pages, Beauty or Presets leads; after any other page, blur leads and Beauty
        // is third on capable devices.
        if (fromPage != null) {
            if (fromPage is BaseEditPageContext) {
                // Devices that are neither low-end nor old get four banners. All other devices get
                // five, because Pro Camera Presets is added to the list.
                val deviceCapability = DeviceCapability.instance
                BannerList.banners = if (!deviceCapability.isLowEnd() && !deviceCapability.isOldDevice()) arrayListOf(
                    BannerData("DSLR-level Blur Edit", "purchase/video/purchase_video_bokeh.mp4", 2131232659, 2131889898),
                    BannerData("AI Color Correction", "purchase/video/purchase_video_smart_retouch.mp4", 2131232667, 2131889899),
                    BannerData("Pro Camera Ultra HD", "purchase/video/purchase_video_hd.mp4", 2131232662, 2131889900),
                    BannerData("Beauty", "purchase/video/purchase_video_camera_beauty.mp4", 2131232660, 2131889893)
                ) else arrayListOf(
                    BannerData("DSLR-level Blur Edit", "purchase/video/purchase_video_bokeh.mp4", 2131232659, 2131889898),
                    BannerData("AI Color Correction", "purchase/video/purchase_video_smart_retouch.mp4", 2131232667, 2131889899),
                    BannerData("Pro Camera Ultra HD", "purchase/video/purchase_video_hd.mp4", 2131232662, 2131889900),
                    BannerData("Pro Camera Presets", "purchase/video/purchase_video_camera_preset.mp4", 2131232661, 2131889896),
                    BannerData("Beauty", "purchase/video/purchase_video_camera_beauty.mp4", 2131232660, 2131889893)
                )
            } else if (fromPage !is CameraPageContext && fromPage !is CameraAlbumPageContext
                && fromPage !is CameraSettingPageContext
            ) {
                // Reached when the previous page is neither an edit page nor a camera, camera
                // album or camera settings page.
                val deviceCapability = DeviceCapability.instance
                BannerList.banners = if (!deviceCapability.isLowEnd() && !deviceCapability.isOldDevice()) arrayListOf(
                    BannerData("DSLR-level Blur Edit", "purchase/video/purchase_video_bokeh.mp4", 2131232659, 2131889898),
                    BannerData("AI Color Correction", "purchase/video/purchase_video_smart_retouch.mp4", 2131232667, 2131889899),
                    BannerData("Beauty", "purchase/video/purchase_video_camera_beauty.mp4", 2131232660, 2131889893),
                    BannerData("Pro Camera Ultra HD", "purchase/video/purchase_video_hd.mp4", 2131232662, 2131889900)
                ) else arrayListOf(
                    BannerData("DSLR-level Blur Edit", "purchase/video/purchase_video_bokeh.mp4", 2131232659, 2131889898),
                    BannerData("AI Color Correction", "purchase/video/purchase_video_smart_retouch.mp4", 2131232667, 2131889899),
                    BannerData("Pro Camera Presets", "purchase/video/purchase_video_camera_preset.mp4", 2131232661, 2131889896),
                    BannerData("Beauty", "purchase/video/purchase_video_camera_beauty.mp4", 2131232660, 2131889893),
                    BannerData("Pro Camera Ultra HD", "purchase/video/purchase_video_hd.mp4", 2131232662, 2131889900)
                )
            } else {
                // Camera, camera album and camera settings pages: Beauty leads on capable devices,
                // and Pro Camera Presets leads on the others.
                val deviceCapability = DeviceCapability.instance
                BannerList.banners = if (!deviceCapability.isLowEnd() && !deviceCapability.isOldDevice()) arrayListOf(
                    BannerData("Beauty", "purchase/video/purchase_video_camera_beauty.mp4", 2131232660, 2131889893),
                    BannerData("DSLR-level Blur Edit", "purchase/video/purchase_video_bokeh.mp4", 2131232659, 2131889898),
                    BannerData("Pro Camera Ultra HD", "purchase/video/purchase_video_hd.mp4", 2131232662, 2131889900),
                    BannerData("AI Color Correction", "purchase/video/purchase_video_smart_retouch.mp4", 2131232667, 2131889899)
                ) else arrayListOf(
                    BannerData("Pro Camera Presets", "purchase/video/purchase_video_camera_preset.mp4", 2131232661, 2131889896),
                    BannerData("Beauty", "purchase/video/purchase_video_camera_beauty.mp4", 2131232660, 2131889893),
                    BannerData("DSLR-level Blur Edit", "purchase/video/purchase_video_bokeh.mp4", 2131232659, 2131889898),
                    BannerData("Pro Camera Ultra HD", "purchase/video/purchase_video_hd.mp4", 2131232662, 2131889900),
                    BannerData("AI Color Correction", "purchase/video/purchase_video_smart_retouch.mp4", 2131232667, 2131889899)
                )
            }
        }

        // Re-read from ConfigManager2 on every start, so a change in remote config shows on the
        // next visit to the page.
        showOriginalPrice = ConfigManager2.getInstance().isPurchaseOriginalPriceShown()
        showPromotionLabel = ConfigManager2.getInstance().isPurchasePromotionLabelShown()

        // Runs after BannerList.banners and the two display flags are set, so the new values are
        // already in place when the base start runs.
        super.onStartPage()

        // Creates the special-yearly store singleton and its MMKV instance on first use, so the
        // counter below always has a store to write to.
        if (SpecialYearlySubStore.instance == null) {
            SpecialYearlySubStore.instance = SpecialYearlySubStore()
        }
        val specialYearlySubStore = SpecialYearlySubStore.instance
        if (specialYearlySubStore.mmkv == null) {
            specialYearlySubStore.mmkv = MMKV.mmkvWithID("PurchaseSpecialYealySub")
        }
        val mmkv = specialYearlySubStore.mmkv
        val locale = Locale.US
        val calendar = Calendar.getInstance(locale)
        // The key is made of the year and the day of the year from a US-locale calendar, such as
        // the year part followed by _45 on the 45th day. Each calendar day therefore has its own
        // counter, which starts at 0 and rises by one per start.
        val key = "KEY_ENTER_PURCHASE_PAGE_TIMES_${calendar.get(Calendar.YEAR)}_${calendar.get(Calendar.DAY_OF_YEAR)}"
        // Reads the current value (0 if the key is absent), writes it back plus one, and commits
        // with apply().
        mmkv.putInt(key, mmkv.getInt(key, 0) + 1).apply()
        val festivalDialogStore = FestivalDialogStore.getInstance()
        if (festivalDialogStore.mmkv == null) {
            festivalDialogStore.mmkv = MMKV.mmkvWithID("FestivalDialogSub")
        }
        // The festival dialog store keeps its own counter under a key built the same way, so both
        // stores get the same increment on each start.
        val mmkvCoupon = festivalDialogStore.mmkv
        val calendar1 = Calendar.getInstance(locale)
        val key1 = "KEY_ENTER_PURCHASE_PAGE_TIMES_${calendar1.get(Calendar.YEAR)}_${calendar1.get(Calendar.DAY_OF_YEAR)}"
        mmkvCoupon.putInt(key1, mmkvCoupon.getInt(key1, 0) + 1).apply()

        // Registers with the login and pay managers, which onEnterPage unregisters from, and
        // resets PayRecordManager's record.
        WxLoginManager.Holder.instance.register(this)
        PayManager.Holder.instance.register(this)
        PayRecordManager.PayRecordManagerHolder.INSTANCE.ensureRegistered(this)
        PayRecordManager.reset()

        val couponManager = CouponManager.instance
        couponManager.isEligibleForDraw()
        // Only when the SP_KEY_BEFORE_CN_2_8_USER flag is unset (it defaults to false): the
        // no-discount entry event is logged when both the online-config flag and the plan-B flag
        // are set in DiscountCouponConfig prefs.
        if (!ConfigManager2.getInstance().prefs.getBoolean("SP_KEY_BEFORE_CN_2_8_USER", false)) {
            val couponConfig = DiscountCouponConfig.instance
            if (couponConfig.prefs.getBoolean("SP_KEY_GET_ONLINE_CONFIG", false)
                && couponConfig.prefs.getBoolean("SP_KEY_GET_PLAN_B", false)
            ) {
                Analytics.logEvent("内购页_进入_没有优惠显示")
            }
        }
        // Logs the discount-shown entry event when not all coupons are valid. Coupon state 11 is
        // checked before state 12, so only one of the two activity events is logged.
        if (!couponManager.allCouponsValid()) {
            Analytics.logEvent("内购页_进入_优惠显示")
            if (couponManager.isState11()) Analytics.logEvent("优惠券_五一活动_内购页_进入_优惠显示")
            else if (couponManager.isState12()) Analytics.logEvent("优惠券_暑期活动_内购页_进入_优惠显示")
        }
        // White-balance entry logging. The old-flow event is logged only for an entry that is
        // neither premium nor new and is enabled or visible; any premium or new entry logs the
        // new-flow event instead. logUnlock uses the same split.
        val info = enterInfo
        if (!info.premium && !info.newFlag) {
            if (info.enabled || info.visible) Analytics.logEventAlt("相机白平衡_旧_白平衡内购进入")
        } else {
            Analytics.logEventAlt("相机白平衡_新_白平衡内购进入")
        }

        val hesitateMode = HesitateConfig.mode
        // Reset on each start. Whatever shows the popup must set it again before the purchase
        // completes, or the popup-only branches in onReceiveBillingEvent are skipped.
        dialogShown = false
        // The four flags are re-read from CouponManager. The chain below checks Labour Day, then
        // Spring Festival, then Double Day, then National Day, so only the first active promotion
        // logs its entry event, split by new or old user with each promotion's own tracker.
        isNationalDayActive = couponManager.isState18()
        isDoubleDayActive = couponManager.isState19()
        isSpringFestivalActive = couponManager.isState20()
        isLabourDayActive = couponManager.isState21()
        if (isLabourDayActive) {
            pageMode = 2
            Analytics.logEvent("优惠券_26五一促销_内购页_进入_优惠显示")
            if (LabourDayPromoTracker.isNewUser()) Analytics.logEvent("优惠券_26五一促销_内购页_新用户_进入_优惠显示")
            else Analytics.logEvent("优惠券_26五一促销_内购页_老用户_进入_优惠显示")
        } else if (isSpringFestivalActive) {
            pageMode = 2
            Analytics.logEvent("优惠券_26春节促销_内购页_进入_优惠显示")
            if (SpringFestivalPromoTracker.isNewUser()) Analytics.logEvent("优惠券_26春节促销_内购页_新用户_进入_优惠显示")
            else Analytics.logEvent("优惠券_26春节促销_内购页_老用户_进入_优惠显示")
        } else if (isDoubleDayActive) {
            pageMode = 2
            Analytics.logEvent("优惠券_25双旦促销_内购页_进入_优惠显示")
            if (NewYearPromoTracker.isNewUser()) Analytics.logEvent("优惠券_25双旦促销_内购页_新用户_进入_优惠显示")
            else Analytics.logEvent("优惠券_25双旦促销_内购页_老用户_进入_优惠显示")
        } else if (isNationalDayActive) {
            pageMode = 2
            Analytics.logEvent("优惠券_25国庆促销_内购页_进入_优惠显示")
            if (NationalDayCouponTracker.isNewUser()) Analytics.logEvent("优惠券_25国庆促销_内购页_新用户_进入_优惠显示")
            else Analytics.logEvent("优惠券_25国庆促销_内购页_老用户_进入_优惠显示")
        }

        // Redraws the page after pageMode and the promotion flags have changed.
        dispatchEvent(Event.EventPresets.SCALE)

        // Coupon state 13 is tested by comparing the state value directly, and state 16 through
        // isState16; only one of the two entry events is logged.
        if (couponManager.state == 13) {
            Analytics.logEvent("优惠券_国庆活动_内购页_进入_优惠显示")
        } else if (couponManager.isState16()) {
            Analytics.logEvent("优惠券_春节活动_内购页_进入_优惠显示")
        }

        // New-user entry logging: one general event, plus a store-page or camera-page event when
        // the entry info matches one of them.
        if (NewUserBenefitManager.isNewUser()) {
            Analytics.logEvent("新用户激活_内购页_进入")
            if (info.isStorePage()) Analytics.logEvent("新用户激活_编辑页_内购页_进入")
            else if (info.isCameraPage()) Analytics.logEvent("新用户激活_相机页_内购页_进入")
        }
    }

    /**
     * Returning with no source page starts the align handler with a ShiftScrollDown task of kind
     * 7; returning from a real page does only the base step.
     */
    final override fun onReturnFrom(fromPage: BasePageContext<*>?) {
        super.onReturnFrom(fromPage)

        if (fromPage == null) viewUpdateHub.alignHandler.start(ShiftScrollDown(this, 7))
    }

    /**
     * Called by EventBus on the main thread. Any type clears the gate and redraws. Type 1 is
     * handled as a success: it logs analytics, reports the unlock and shows a dialog. Types 2 and
     * 3 restart the align handler with no task, and every other type does nothing further.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onReceiveBillingEvent(billingEvent: BillingEvent) {
        // Drops events that arrive without a pending purchase. Clearing the flag first means a
        // repeated event for the same purchase is not handled twice.
        if (!awaitingPurchase) return
        awaitingPurchase = false
        dispatchEvent(Event.EventPresets.SCALE)
        val type = billingEvent.type
        if (type == 1) {
            val pid = billingEvent.purchaseGoodsId
            // Both forever product ids log the forever success event. This runs before the
            // entry-info check, so it does not depend on that info being present.
            if (TextUtils.equals(pid, "relens_forever_2") || TextUtils.equals(pid, "relens_forever_b")) {
                Analytics.logEvent("内购页_购买成功_forever")
            }
            val info = enterInfo
            if (info != null) {
                Analytics.logEvent("内购页_购买成功")
                Analytics.logEvent("内购页_购买成功_$pid")
                // The entry page id is used as an event prefix. For example, with page id X and
                // product relens_yearly, the events are X_购买成功 and X_购买成功_relens_yearly.
                val fromPage: String? = info.pageId
                Analytics.logEvent("${fromPage}_购买成功")
                Analytics.logEvent("${fromPage}_购买成功_$pid")

                // New-user unlock events, with extra camera-page or store-page variants. The
                // camera page is tested first, so only one of the two variants is logged.
                if (NewUserBenefitManager.isNewUser()) {
                    Analytics.logEvent("新用户激活_内购页_解锁成功")
                    Analytics.logEvent("新用户激活_内购页_解锁成功_$pid")
                    if (info.isCameraPage()) {
                        Analytics.logEvent("新用户激活_相机页_内购页_解锁成功")
                        Analytics.logEvent("新用户激活_相机页_内购页_解锁成功_$pid")
                    } else if (info.isStorePage()) {
                        Analytics.logEvent("新用户激活_编辑页_内购页_解锁成功")
                        Analytics.logEvent("新用户激活_编辑页_内购页_解锁成功_$pid")
                    }
                }
                // National Day activity success is counted only for relens_forever_b bought while
                // coupon state is 13.
                if (CouponManager.instance.state == 13 && pid == "relens_forever_b") {
                    Analytics.logEvent("优惠券_国庆活动_内购页_购买成功")
                    Analytics.logEvent("优惠券_国庆活动_内购页_购买成功_$pid")
                }
                // For quick-edit entries, only the four listed tag names get per-tag success
                // events; every other tag is skipped.
                val equals = TextUtils.equals(fromPage, "ENTER_FROM_快捷编辑")
                val tags = info.tags
                if (equals) {
                    Analytics.logEvent("快捷编辑_购买成功")
                    Analytics.logEvent("快捷编辑_购买成功_$pid")

                    for (tag in tags) {
                        if (tag == "美颜_预设" || tag == "智能优化" || tag == "一键出片" || tag == "AI增强") {
                            Analytics.logEvent("快捷编辑_${tag}_购买成功")
                            Analytics.logEvent("快捷编辑_${tag}_购买成功_$pid")
                        }
                    }
                }
                // Popup purchases of relens_forever_b. The coupon state is refreshed first, then
                // states 14, 15, 16 and 17 are tried in that order, and the first match wins. Only
                // the state-17 branch also reports the purchase to
                // CouponManager.onPurchaseSuccess.
                val isForeverSub = pid == "relens_forever_b"
                val labourInstance = LabourDayPromoLogger
                if (isForeverSub) {
                    val couponManager = CouponManager.instance
                    couponManager.updateState()
                    if (couponManager.state == 14 && dialogShown) {
                        Analytics.logEvent("优惠券_圣诞活动_内购页弹窗_购买成功")
                    } else if (couponManager.isState15() && dialogShown) {
                        Analytics.logEvent("优惠券_元旦活动_内购页弹窗_购买成功")
                    } else if (couponManager.isState16() && dialogShown) {
                        Analytics.logEvent("优惠券_春节活动_内购页弹窗_购买成功")
                    } else if (couponManager.isState17() && dialogShown) {
                        CouponManager.instance.onPurchaseSuccess()
                        Analytics.logEvent("优惠券_五一活动_内购页弹窗_购买成功")
                        if (LabourDayPromoLogger.isNewUser()) Analytics.logEvent("优惠券_五一活动_内购页弹窗_购买成功_新用户")
                        else Analytics.logEvent("优惠券_五一活动_内购页弹窗_购买成功_老用户")
                    }
                }
                // Popup purchases of relens_first_year under promotion states 18 to 21. The first
                // state that reports true decides the branch, and that branch both reports
                // onPurchaseSuccess and logs the event, split by new or old user, only when
                // dialogShown is set.
                val firstYear = pid == "relens_first_year"
                val newYearInstance = NewYearPromoTracker
                val labourInstance26 = LabourDayPromoTracker
                val springInstance = SpringFestivalPromoTracker
                val nationalInstance = NationalDayCouponTracker
                if (firstYear) {
                    val couponManager = CouponManager.instance
                    if (couponManager.isState18()) {
                        if (dialogShown) {
                            CouponManager.instance.onPurchaseSuccess()
                            Analytics.logEvent("优惠券_25国庆促销_内购页弹窗_购买成功")
                            if (NationalDayCouponTracker.isNewUser()) Analytics.logEvent("优惠券_25国庆促销_内购页弹窗_购买成功_新用户")
                            else Analytics.logEvent("优惠券_25国庆促销_内购页弹窗_购买成功_老用户")
                        }
                    } else if (couponManager.isState19()) {
                        if (dialogShown) {
                            CouponManager.instance.onPurchaseSuccess()
                            Analytics.logEvent("优惠券_25双旦促销_内购页弹窗_购买成功")
                            if (NewYearPromoTracker.isNewUser()) Analytics.logEvent("优惠券_25双旦促销_内购页弹窗_购买成功_新用户")
                            else Analytics.logEvent("优惠券_25双旦促销_内购页弹窗_购买成功_老用户")
                        }
                    } else if (couponManager.isState20()) {
                        if (dialogShown) {
                            CouponManager.instance.onPurchaseSuccess()
                            Analytics.logEvent("优惠券_26春节促销_内购页弹窗_购买成功")
                            if (SpringFestivalPromoTracker.isNewUser()) Analytics.logEvent("优惠券_26春节促销_内购页弹窗_购买成功_新用户")
                            else Analytics.logEvent("优惠券_26春节促销_内购页弹窗_购买成功_老用户")
                        }
                    } else if (couponManager.isState21() && dialogShown) {
                        CouponManager.instance.onPurchaseSuccess()
                        Analytics.logEvent("优惠券_26五一促销_内购页弹窗_购买成功")
                        if (LabourDayPromoTracker.isNewUser()) Analytics.logEvent("优惠券_26五一促销_内购页弹窗_购买成功_新用户")
                        else Analytics.logEvent("优惠券_26五一促销_内购页弹窗_购买成功_老用户")
                    }
                }

                if (TextUtils.equals(fromPage, "独立一键出片")) {
                    Analytics.logEvent("独立一键出片_购买成功")
                    Analytics.logEvent("独立一键出片_购买成功_$pid")
                }
                // Page purchases made without the popup. State 17 reports onPurchaseSuccess for
                // any product, while states 18 to 21 report it only for relens_first_year but log
                // for every product. These are separate ifs, so every state that reports true logs
                // its events, including the product-suffixed ones sent through each tracker's
                // logActionSecondary.
                val couponManager1 = CouponManager.instance
                if (couponManager1.isState17() && !dialogShown) {
                    CouponManager.instance.onPurchaseSuccess()
                    Analytics.logEvent("优惠券_五一活动_内购页_购买成功")
                    labourInstance.logActionSecondary("优惠券_五一活动_内购页_购买成功_$pid")
                    if (LabourDayPromoLogger.isNewUser()) {
                        Analytics.logEvent("优惠券_五一活动_内购页_新用户_购买成功")
                        labourInstance.logActionSecondary("优惠券_五一活动_内购页_新用户_购买成功_$pid")
                    } else {
                        Analytics.logEvent("优惠券_五一活动_内购页_老用户_购买成功")
                        labourInstance.logActionSecondary("优惠券_五一活动_内购页_老用户_购买成功_$pid")
                    }
                }
                if (couponManager1.isState18() && !dialogShown) {
                    if (pid == "relens_first_year") {
                        CouponManager.instance.onPurchaseSuccess()
                    }
                    Analytics.logEvent("优惠券_25国庆促销_内购页_购买成功")
                    if (NationalDayCouponTracker.isNewUser()) Analytics.logEvent("优惠券_25国庆促销_内购页_新用户_购买成功")
                    else Analytics.logEvent("优惠券_25国庆促销_内购页_老用户_购买成功")
                    nationalInstance.logActionSecondary("优惠券_25国庆促销_内购页_购买成功_$pid")
                    if (NationalDayCouponTracker.isNewUser()) nationalInstance.logActionSecondary("优惠券_25国庆促销_内购页_新用户_购买成功_$pid")
                    else nationalInstance.logActionSecondary("优惠券_25国庆促销_内购页_老用户_购买成功_$pid")
                }
                if (couponManager1.isState19() && !dialogShown) {
                    if (pid == "relens_first_year") {
                        CouponManager.instance.onPurchaseSuccess()
                    }
                    Analytics.logEvent("优惠券_25双旦促销_内购页_购买成功")
                    if (NewYearPromoTracker.isNewUser()) Analytics.logEvent("优惠券_25双旦促销_内购页_新用户_购买成功")
                    else Analytics.logEvent("优惠券_25双旦促销_内购页_老用户_购买成功")
                    newYearInstance.logActionSecondary("优惠券_25双旦促销_内购页_购买成功_$pid")
                    if (NewYearPromoTracker.isNewUser()) newYearInstance.logActionSecondary("优惠券_25双旦促销_内购页_新用户_购买成功_$pid")
                    else newYearInstance.logActionSecondary("优惠券_25双旦促销_内购页_老用户_购买成功_$pid")
                }
                if (couponManager1.isState20() && !dialogShown) {
                    if (pid == "relens_first_year") {
                        CouponManager.instance.onPurchaseSuccess()
                    }
                    Analytics.logEvent("优惠券_26春节促销_内购页_购买成功")
                    if (SpringFestivalPromoTracker.isNewUser()) Analytics.logEvent("优惠券_26春节促销_内购页_新用户_购买成功")
                    else Analytics.logEvent("优惠券_26春节促销_内购页_老用户_购买成功")
                    springInstance.logActionSecondary("优惠券_26春节促销_内购页_购买成功_$pid")
                    if (SpringFestivalPromoTracker.isNewUser()) springInstance.logActionSecondary("优惠券_26春节促销_内购页_新用户_购买成功_$pid")
                    else springInstance.logActionSecondary("优惠券_26春节促销_内购页_老用户_购买成功_$pid")
                }
                if (couponManager1.isState21() && !dialogShown) {
                    if (pid == "relens_first_year") {
                        CouponManager.instance.onPurchaseSuccess()
                    }
                    Analytics.logEvent("优惠券_26五一促销_内购页_购买成功")
                    if (LabourDayPromoTracker.isNewUser()) Analytics.logEvent("优惠券_26五一促销_内购页_新用户_购买成功")
                    else Analytics.logEvent("优惠券_26五一促销_内购页_老用户_购买成功")
                    labourInstance26.logActionSecondary("优惠券_26五一促销_内购页_购买成功_$pid")
                    if (LabourDayPromoTracker.isNewUser()) labourInstance26.logActionSecondary("优惠券_26五一促销_内购页_新用户_购买成功_$pid")
                    else labourInstance26.logActionSecondary("优惠券_26五一促销_内购页_老用户_购买成功_$pid")
                }
                // The paid-filter entry is counted only with exactly one tag, so the loop logs
                // that single group name.
                if (fromPage == "编辑页_付费滤镜" && tags.size == 1) {
                    for (group in tags) {
                        Analytics.logEvent("编辑页_付费滤镜_${group}_购买成功")
                        Analytics.logEvent("编辑页_付费滤镜_${group}_购买成功_$pid")
                    }
                }

                if (TextUtils.equals(fromPage, "编辑页_调色_滤镜_LUT")) {
                    Analytics.logEvent("编辑页_调色_滤镜_LUT_购买成功")
                    Analytics.logEvent("编辑页_调色_滤镜_LUT_购买成功_$pid")
                }
                if (TextUtils.equals(fromPage, "滤镜商店页_解锁")) {
                    Analytics.logEvent("滤镜商店页_解锁_购买成功")
                    Analytics.logEvent("滤镜商店页_解锁_购买成功_$pid")
                }

                // Older festival logging for non-popup purchases. The state is refreshed before
                // the state-15 check and again before the state-14 and state-16 checks.
                if (!dialogShown) {
                    val couponManager = CouponManager.instance
                    couponManager.updateState()
                    if (couponManager.state == 15) {
                        Analytics.logEvent("优惠券_元旦活动_内购页_购买成功")
                        Analytics.logEvent("优惠券_元旦活动_内购页_购买成功_$pid")
                    }
                    couponManager.updateState()
                    if (couponManager.state == 14) {
                        Analytics.logEvent("优惠券_圣诞活动_内购页_购买成功")
                        Analytics.logEvent("优惠券_圣诞活动_内购页_购买成功_$pid")
                    }
                    if (couponManager.isState16()) {
                        Analytics.logEvent("优惠券_春节活动_内购页_购买成功")
                        Analytics.logEvent("优惠券_春节活动_内购页_购买成功_$pid")
                    }
                }
                // The lens intro page builds its event name from the entry label.
                if (TextUtils.equals(fromPage, "镜头介绍页")) {
                    Analytics.logEvent("编辑页—付费镜头-" + info.label + "_购买成功")
                }
                // The frame banner and lens-flare entries build their event names from the entry
                // group.
                if (TextUtils.equals(fromPage, "编辑页_相框_悬浮banner")) {
                    Analytics.logEvent("相框_" + info.group + "_付费悬浮banner_购买成功")
                }
                if (TextUtils.equals(fromPage, "编辑页_付费镜头光晕")) {
                    Analytics.logEvent("编辑页_" + info.group + "_付费镜头光晕_购买成功")
                }
                // Store, banner, adjust-save and beauty entry kinds are each tested on their own,
                // so an entry that matches several kinds logs all of them.
                if (info.isStorePage()) {
                    Analytics.logEvent("编辑页_购买成功_$pid")
                    Analytics.logEvent("编辑页_购买成功")
                }
                if (info.isBannerPage()) {
                    Analytics.logEvent("编辑页_付费悬浮banner_购买成功_$pid")
                    Analytics.logEvent("编辑页_付费悬浮banner_购买成功")
                }
                if (info.isAdjustSavePage()) {
                    Analytics.logEvent("编辑页_调整保存_购买成功_$pid")
                    Analytics.logEvent("编辑页_调整保存_购买成功")
                }
                if (TextUtils.equals(fromPage, "相机_美颜_付费保存页") || TextUtils.equals(
                        fromPage, "相机_wb_手动_美颜_付费保存页"
                    )
                ) {
                    Analytics.logEvent("子项总和_相机页_付费保存页_购买成功_$pid")
                    Analytics.logEvent("子项总和_相机页_付费保存页_购买成功")
                }
                // The emptiness check rules out null before the non-null assertion. Any page id
                // that contains the paid-shape marker counts, not only an exact match.
                if (!TextUtils.isEmpty(fromPage) && fromPage!!.contains("编辑页_付费形状")) {
                    Analytics.logEvent("编辑页_付费形状_$pid")
                }
                if (fromPage != null && fromPage.contains("编辑页_相框")) {
                    Analytics.logEvent("编辑页_相框_购买成功")
                    Analytics.logEvent("编辑页_相框_购买成功_$pid")
                }
                if (info.isBeautyPage()) {
                    Analytics.logEvent("编辑页_美颜_购买成功")
                    Analytics.logEvent("编辑页_美颜_购买成功_$pid")
                }

                // First-year discount A/B logging, done only when the online config exists and its
                // switch is on. The mode comes from prefs with -1 as the default: 1 logs the A
                // events, 2 logs the B events, and any other value logs nothing.
                val abConfig: Config? = ConfigManager2.getInstance().config
                if (abConfig != null && abConfig.purchaseABTestSwitch) {
                    val mode = ConfigManager2.getInstance().prefs.getInt("SP_KEY_PURCHASE_AB_TEST_MODE", -1)
                    if (mode == 1) {
                        Analytics.logEvent("首年折扣AB测试_A版_购买成功")
                        Analytics.logEvent("首年折扣AB测试_A版_购买成功_$pid")
                    } else if (mode == 2) {
                        Analytics.logEvent("首年折扣AB测试_B版_购买成功")
                        Analytics.logEvent("首年折扣AB测试_B版_购买成功_$pid")
                    }
                }

                if (TextUtils.equals(fromPage, "编辑页_预设_付费模板")) {
                    val appContext = App.context
                }
                if (TextUtils.equals(fromPage, "极致景深")) {
                    Analytics.logEvent("编辑页_光圈_主体保护_购买成功")
                    Analytics.logEvent("编辑页_光圈_主体保护_购买成功_$pid")
                }
                // The camera filter-intro entry reports to PaywallEventLogger with false, and the
                // camera preset-intro entry reports with true.
                val extrasEquals = TextUtils.equals(fromPage, "ENTER_FROM_相机页滤镜介绍弹窗")
                val paywallInstance = PaywallEventLogger
                if (extrasEquals) {
                    paywallInstance.logInAppPurchaseSuccess(pid, false)
                } else if (TextUtils.equals(fromPage, "ENTER_FROM_相机页预设介绍弹窗")) {
                    paywallInstance.logInAppPurchaseSuccess(pid, true)
                }
                // AI-erase and album-banner entries each send two secondary events, with debug log
                // lines under the GACN4_8 tag.
                if (TextUtils.equals(fromPage, "编辑页_AI消除")) {
                    paywallInstance.logActionSecondary("编辑页_AI消除_内购页_购买成功")
                    Log.d("GACN4_8", "编辑页_AI消除_内购页_购买成功: ")
                    paywallInstance.logActionSecondary("编辑页_AI消除_内购页_购买成功_$pid")
                    Log.d("GACN4_8", "编辑页_AI消除_内购页_购买成功_xxx: ")
                }
                if (TextUtils.equals("相册页_内购banner", fromPage)) {
                    paywallInstance.logActionSecondary("相册页_内购banner_内购页_购买成功")
                    Log.d("GACN4_8", "相册页_内购banner_内购页_购买成功: ")
                    paywallInstance.logActionSecondary("相册页_内购banner_内购页_购买成功_$pid")
                    Log.d("GACN4_8", "相册页_内购banner_内购页_购买成功_xxx: ")
                }
                // Beauty-mode paid-save purchases are found by an entry tag, not by the page id.
                val hasBeautyPaywall = tags.contains("ENTER_INFO_相机_美颜模式_付费拦截")
                val instance = CameraBeautyReporter
                if (hasBeautyPaywall) {
                    instance.logActionSecondary("相机_美颜模式_付费保存页_购买成功")
                    instance.logActionSecondary("相机_美颜模式_付费保存页_购买成功_$pid")
                    Log.d("GACN4_9", "相机_美颜模式_付费保存页_购买成功_xxx: $pid")
                }
                // The beauty VIP-icon purchase is reported only when the entry is the shooting
                // page and it also carries the VIP-icon tag.
                if (TextUtils.equals("相机_拍摄页", fromPage)
                    && tags.contains("ENTER_INFO_相机_美颜模式_VIP_ICON")
                ) {
                    instance.reportBeautyPurchase(pid)
                }
                if (!TextUtils.equals("相机_拍摄页", fromPage)
                    || !tags.contains("ENTER_INFO_相机_美颜模式_VIP_ICON")
                ) {
                    tags.contains("ENTER_INFO_相机_美颜模式_付费拦截")
                }
                val isShootingPage = TextUtils.equals("相机_拍摄页", PageInfo.getPageId(info))
                val cameraModeInstance = CameraModeTracker.instance
                // Camera-mode VIP-icon success requires both the shooting page id and the
                // camera-mode VIP-icon tag.
                if (isShootingPage && PageInfo.getTags(info).contains("ENTER_INFO_相机_微单模式_VIP_ICON")) {
                    cameraModeInstance.trackCameraPurchaseSuccess(pid)
                }
                if (PageInfo.getTags(info).contains("ENTER_INFO_相机_美颜模式_闪光灯_付费拦截")) {
                    instance.reportFlashSavePurchase(pid)
                }
                if (TextUtils.equals(PageInfo.getPageId(info), "ENTER_INFO_相机_闪光灯_介绍弹窗")) {
                    Analytics.logEvent("闪光灯内购入口_介绍弹窗_购买成功")
                    Analytics.logEvent("闪光灯内购入口_介绍弹窗_购买成功_$pid")
                }
                if (PageInfo.getTags(info).contains("ENTER_INFO_相机_美颜模式_美颜调节盘_付费拦截")) {
                    instance.reportBeautyAdjustDialPurchase(pid)
                }
                // Each beauty-dial style tag passes its own style name to
                // trackBeautyRegulatorPaySave. The checks are independent, so an entry carrying
                // several style tags reports each of them.
                val hasClearStyle = PageInfo.getTags(info).contains("ENTER_INFO_相机_美颜模式_美颜调节盘_付费拦截_清透")
                val videoInstance = VideoCameraTracker.instance
                if (hasClearStyle) {
                    videoInstance.trackBeautyRegulatorPaySave("清透")
                }
                if (PageInfo.getTags(info).contains("ENTER_INFO_相机_美颜模式_美颜调节盘_付费拦截_质感")) {
                    videoInstance.trackBeautyRegulatorPaySave("质感")
                }
                if (PageInfo.getTags(info).contains("ENTER_INFO_相机_美颜模式_美颜调节盘_付费拦截_奶油")) {
                    videoInstance.trackBeautyRegulatorPaySave("奶油")
                }
                if (PageInfo.getTags(info).contains("ENTER_INFO_相机_美颜模式_美颜调节盘_付费拦截_韩系")) {
                    videoInstance.trackBeautyRegulatorPaySave("韩系")
                }
                if (PageInfo.getTags(info).contains("ENTER_INFO_相机_美颜模式_相机预设_付费拦截")) {
                    instance.reportCameraThemePurchase(pid)
                }
                if (PageInfo.getTags(info).contains("ENTER_INFO_相机_美颜模式_美颜参数_付费拦截")) {
                    instance.reportBeautyParamsPurchase(pid)
                }
                // Reported for every successful purchase that has entry info. The camera-page,
                // save-page and watermark-popup reports below are added only when their condition
                // holds.
                instance.reportWatermarkInnerPagePurchase(pid)
                if (info.isCameraPage()) instance.reportWatermarkCameraPagePurchase(pid)
                if (TextUtils.equals(fromPage, "相机页_付费保存页")) instance.reportWatermarkSavePurchase(pid)
                if (TextUtils.equals(PageInfo.getPageId(info), "去水印提示弹窗_内购页")) instance.reportWatermarkRemovePopupPurchase(pid)
                if (PageInfo.getTags(info).contains("ENTER_INFO_相机_美颜模式_补光灯_付费拦截")) {
                    instance.reportFillLightSavePurchase(pid)
                }
                if (PageInfo.getTags(info).contains("ENTER_INFO_相机_微单模式_付费拦截")) {
                    cameraModeInstance.trackPurchaseSavePageSuccess(pid)
                }
                if (PageInfo.getTags(info).contains("ENTER_INFO_相机_微单模式_视频_付费拦截")) {
                    videoInstance.trackVideoPaySavePurchase(pid)
                }
                // Paid-camera purchases always report the product id. The camera name is also
                // reported, but only when the extras map holds a String under the paid-camera key;
                // any other value is skipped.
                val hasPaidCamera = PageInfo.getTags(info).contains("ENTER_INFO_相机_微单模式_付费相机")
                val extras = info.extras
                if (hasPaidCamera) {
                    cameraModeInstance.trackWeiboCameraPaySavePurchase(pid)
                    val cameraName = extras["ENTER_MAP_KEY_相机_微单模式_付费相机"]
                    if (cameraName is String) {
                        cameraModeInstance.trackWeiboCameraPurchase(cameraName)
                    }
                }
                if (PageInfo.getTags(info).contains("ENTER_INFO_相机_微单模式_视频_付费相机")) {
                    videoInstance.trackVideoWeiboCameraPurchase()
                }
                if (PageInfo.getTags(info).contains("ENTER_INFO_相机_微单模式_视频_美颜_付费拦截")) {
                    videoInstance.trackVideoBeautyPurchase()
                }
                // Semi-paid camera consumption reports the camera name alone, and only when that
                // extra is a String.
                if (PageInfo.getTags(info).contains("ENTER_INFO_相机_微单模式_付费相机_半付费消耗")) {
                    val cameraName = extras["ENTER_MAP_KEY_相机_微单模式_付费相机"]
                    if (cameraName is String) {
                        cameraModeInstance.trackSemiPaidCameraSuccess(cameraName)
                    }
                }
                // The camera-intro popup reports the product id, and also the camera name when it
                // is present as a String.
                if (PageInfo.getTags(info).contains("ENTER_INFO_相机_微单模式_微单相机_介绍弹窗")) {
                    cameraModeInstance.trackWeiboCameraIntroInnerPurchase(pid)
                    val cameraName = extras["ENTER_MAP_KEY_相机_微单模式_付费相机"]
                    if (cameraName is String) {
                        cameraModeInstance.trackWeiboCameraIntroPurchase(cameraName)
                    }
                }
                if (PageInfo.getTags(info).contains("ENTER_INFO_相机_微单模式_闪光灯_付费拦截")) {
                    cameraModeInstance.trackFlashPurchaseSaveSuccess(pid)
                }
                if (PageInfo.getTags(info).contains("ENTER_INFO_相机_微单模式_美颜_付费拦截")) {
                    cameraModeInstance.trackBeautyPaySavePurchase(pid)
                }
                // Makeup-pen success is logged for both the pen entry and the pen's floating
                // banner entry.
                if (TextUtils.equals(PageInfo.getPageId(info), "ENTER_FROM_美妆笔") || TextUtils.equals(
                        PageInfo.getPageId(info), "ENTER_FROM_编辑页_美妆笔_悬浮banner"
                    )
                ) {
                    Analytics.logEvent("编辑页_美颜_美妆笔_内购页_购买成功")
                    Analytics.logEvent("编辑页_美颜_美妆笔_内购页_购买成功_$pid")
                }
                // Body-edit success is sent for both the body page and its floating banner entry,
                // as one unnamed event and one named with the product id.
                val isBodyPage = TextUtils.equals(PageInfo.getPageId(info), "编辑页_美体")
                val portraitInstance = PortraitBeautyTracker.instance
                if (isBodyPage || TextUtils.equals(
                        PageInfo.getPageId(info), "ENTER_FROM_编辑页_美体_悬浮banner"
                    )
                ) {
                    portraitInstance.trackBodyInnerPurchaseSuccess()
                    portraitInstance.trackBodyInnerPurchaseNamed(pid)
                }
                // These edit pages report through NewYearPromoTracker with the product id.
                if (TextUtils.equals(PageInfo.getPageId(info), "编辑页_背景保护")) {
                    newYearInstance.trackEditPurchase(pid)
                }
                if (TextUtils.equals(PageInfo.getPageId(info), "编辑页_手动美颜")) {
                    newYearInstance.trackBeautyPurchase(pid)
                }
                if (TextUtils.equals(PageInfo.getPageId(info), "编辑页_肤色")) {
                    newYearInstance.trackSkinPurchase(pid)
                }
                // For makeup entries, each tag is taken as a bean name and used to find both the
                // bean and its group. The detail event needs both lookups to succeed and both
                // Chinese display names to be present; otherwise that tag is skipped.
                if (TextUtils.equals(PageInfo.getPageId(info), "ENTER_FROM_美妆") || TextUtils.equals(
                        PageInfo.getPageId(info), "ENTER_FROM_编辑页_美妆_悬浮banner"
                    )
                ) {
                    for (tag in PageInfo.getTags(info)) {
                        val mb: MakeupBean? = MakeupCatalog.findBeanByName(tag as String)
                        val group: EditMakeupGroup? = MakeupCatalog.findGroupByBeanName(tag as String)
                        if (mb != null && group != null) {
                            val resName = mb.displayName["zh"]
                            val groupName = group.groupName["zh"] as String?
                            if (groupName != null && resName != null) {
                                portraitInstance.trackMakeupInnerPurchaseDetail(groupName, resName)
                            }
                        }
                    }
                }
                if (!info.isCameraPage()) {
                    TextUtils.equals(PageInfo.getPageId(info), "相机设置内购卡片_内购页")
                }
                if (TextUtils.equals(PageInfo.getPageId(info), "ENTER_FROM_美妆") || TextUtils.equals(
                        PageInfo.getPageId(info), "ENTER_FROM_编辑页_美妆_悬浮banner"
                    )
                ) {
                    portraitInstance.trackMakeupInnerPurchaseSuccess(pid)
                }
                if (TextUtils.equals(PageInfo.getPageId(info), "ENTER_FROM_编辑页_底部栏")) {
                    portraitInstance.trackBottomBarInnerPurchase(pid)
                }
                // Collects the visible camera media that use VIP resources. If at least one does,
                // the VIP-draft purchase success is tracked once, however many items matched.
                val mediaList: ArrayList<CameraMediaBean> =
                    CameraMediaManager.getInstance().getVisibleMediaList()

                val vipList = ArrayList<CameraMediaBean>()

                for (cameraMediaBean in mediaList) {
                    if (cameraMediaBean.isUseVipResource) vipList.add(cameraMediaBean)
                }
                if (!vipList.isEmpty()) {
                    portraitInstance.trackVipDraftPurchaseSuccess()
                    portraitInstance.trackVipDraftPurchaseNamed(pid)
                }
                // The VIP-page entry logs through logEventAlt rather than logEvent.
                if (TextUtils.equals(fromPage, "ENTER_FROM_VIP页面")) {
                    Analytics.logEventAlt("首页_会员页_内购页_购买成功")
                    Analytics.logEventAlt("首页_会员页_内购页_购买成功_$pid")
                }
            }

            // Runs for every successful purchase, including one without entry info.
            logUnlock(pid)
            if (TextUtils.equals(pid, "relens_forever_b")) {
                Analytics.logEvent("内购页_购买成功_forever_优惠")
            }
            // Maps the product id to a display name for the summer activity event: dewatermark
            // gives 水印, yearly gives 年订阅, monthly gives 月订阅, and either forever id gives 永久订阅. Any
            // other id, relens_first_year included, maps to an empty name.
            val name: String
            if (TextUtils.equals(pid, "relens_dewatermark")) name = "水印"
            else if (TextUtils.equals(pid, "relens_yearly")) name = "年订阅"
            else if (TextUtils.equals(pid, "relens_monthly")) name = "月订阅"
            else if (!TextUtils.equals(pid, "relens_forever_b") && !TextUtils.equals(pid, "relens_forever_2")) name = ""
            else name = "永久订阅"

            val couponManager = CouponManager.instance
            // Summer activity success, logged only while coupon state 12 holds, with the display
            // name as the suffix.
            if (couponManager.isState12()) {
                Analytics.logEvent("优惠券_暑期活动_内购页_购买成功")
                Analytics.logEvent("优惠券_暑期活动_内购页_购买成功_$name")
            }

            // The user-behavior report is skipped for the de-watermark product, and also when the
            // online config is missing or its purchase-statistics switch is off. vipType is set
            // only for the monthly, yearly and forever ids, so relens_first_year leaves it unset.
            // The entry page id is sent as the unlocked function.
            if (!TextUtils.equals(pid, "relens_dewatermark")) {
                val onlineConfig: Config? = ConfigManager2.getInstance().getConfig()
                if (onlineConfig != null && onlineConfig.statisticsPurchaseSwitch) {
                    val request: UserBehaviorRequest = UserBehaviorRequestFactory.createRequest()
                    request.eventInfo.statisticsTiming = "首次购买"
                    request.eventInfo.purchaseStatus = "已购买"
                    if (TextUtils.equals(pid, "relens_monthly")) {
                        request.eventInfo.vipType = "月会员"
                    } else if (TextUtils.equals(pid, "relens_yearly")) {
                        request.eventInfo.vipType = "年会员"
                    } else if (TextUtils.equals(pid, "relens_forever_2") || TextUtils.equals(pid, "relens_forever_b")) {
                        request.eventInfo.vipType = "永久会员"
                    }
                    request.eventInfo.unlockFunctions = info.pageId
                    UserBehaviorReporter.reportUserBehavior(request)
                    val feedbackLevel = FeedbackConfig.level
                }
            }

            // The de-watermark product gets the confirm dialog with a PurchaseCallback kind 13
            // confirm action. Every other product gets PurchaseSuccessDialog, whose dismiss action
            // carries the product id.
            if (TextUtils.equals(pid, "relens_dewatermark")) {
                val dialogData = confirmDialogData
                dialogData.titleRes = 2131886874
                dialogData.contentRes = 2131886875
                dialogData.confirmTextRes = 2131886876
                dialogData.onConfirm = PurchaseCallback(this, 13)
                dialogData.show()
            } else {
                val dialog = PurchaseSuccessDialog(getActivity())
                dialog.purchaseType = pid
                dialog.dismissAction = androidx.camera.camera2.internal.compat.TwoArgTaskRunnable(20, this, pid)
                dialog.show()
                // A first-year purchase is also recorded in the coupon prefs as
                // SP_KEY_COUPON_PAY_YEARLY_VIP.
                if (TextUtils.equals(pid, "relens_first_year")) {
                    couponManager.prefs.edit().putBoolean("SP_KEY_COUPON_PAY_YEARLY_VIP", true).apply()
                }
            }
        } else if (type == 2 || type == 3) {
            // Billing types 2 and 3 start the align handler with no task.
            viewUpdateHub.alignHandler.start(null)
        }
    }

    /**
     * Called by EventBus on the main thread. State 0 is handled only when the selected id matches,
     * and then it starts FetchPurchaseDetail kind 12 on the align handler and redraws. State 1
     * dismisses the spacing handler, state 2 only redraws, state 3 refreshes the banners, and any
     * other state is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onReceiveEvent(event: PurchaseState) {
        val state = event.state
        val hub = viewUpdateHub
        if (state == 0) {
            if (selectedGroupItemId != event.retryCount) return
            hub.alignHandler.start(FetchPurchaseDetail(this, 12))
            dispatchEvent(Event.EventPresets.SCALE)
        } else if (state == 1) {
            val feedbackLevel = FeedbackConfig.level
            hub.spacingHandler.markDismissed()
        } else if (state == 2) dispatchEvent(Event.EventPresets.SCALE)
        else if (state == 3) bannerController.refresh()
    }

    /**
     * Does nothing while ServiceConfig.enabled is false; otherwise it redraws the page.
     */
    fun refreshPage() {
        if (!ServiceConfig.enabled) return
        dispatchEvent(Event.EventPresets.SCALE)
    }

    /**
     * Sends the white-balance unlock events for a purchase. It uses the same old/new split as
     * onStartPage's entry logging. The old branch needs the entry to be enabled or visible, and a
     * visible entry adds the beauty event. The new branch adds the beauty event for a new entry.
     * Both branches then add one product event, and any id outside the four listed gets none. For
     * example, an entry that is not premium, not new, enabled and not visible, bought as
     * relens_yearly, logs the old unlock event and the old yearly event.
     */
    fun logUnlock(purchaseType: String) {
        val entrance = enterInfo
        val isPremium = entrance.premium

        val tracker: TipViewHolder = ReservedTracker.instance
        if (!isPremium && !entrance.newFlag) {
            if (entrance.enabled || entrance.visible) {
                tracker.logActionPrimary("相机白平衡_旧_白平衡内购解锁")
                if (entrance.visible) {
                    tracker.logActionPrimary("相机白平衡_旧_白平衡美颜解锁")
                }
                if (TextUtils.equals(purchaseType, "relens_dewatermark")) {
                    tracker.logActionPrimary("相机白平衡_旧_白平衡解锁水印")
                } else if (TextUtils.equals(purchaseType, "relens_yearly")) {
                    tracker.logActionPrimary("相机白平衡_旧_白平衡解锁年")
                } else if (TextUtils.equals(purchaseType, "relens_monthly")) {
                    tracker.logActionPrimary("相机白平衡_旧_白平衡解锁月")
                } else if (TextUtils.equals(purchaseType, "relens_forever_b") || TextUtils.equals(
                        purchaseType, "relens_forever_2"
                    )
                ) {
                    tracker.logActionPrimary("相机白平衡_旧_白平衡解锁永久")
                }
            }
        } else {
            tracker.logActionPrimary("相机白平衡_新_白平衡内购解锁")
            if (entrance.newFlag) {
                tracker.logActionPrimary("相机白平衡_新_白平衡美颜解锁")
            }
            if (TextUtils.equals(purchaseType, "relens_dewatermark")) {
                tracker.logActionPrimary("相机白平衡_新_白平衡解锁水印")
            } else if (TextUtils.equals(purchaseType, "relens_yearly")) {
                tracker.logActionPrimary("相机白平衡_新_白平衡解锁年")
            } else if (TextUtils.equals(purchaseType, "relens_monthly")) {
                tracker.logActionPrimary("相机白平衡_新_白平衡解锁月")
            } else if (TextUtils.equals(purchaseType, "relens_forever_b") || TextUtils.equals(
                    purchaseType, "relens_forever_2"
                )
            ) {
                tracker.logActionPrimary("相机白平衡_新_白平衡解锁永久")
            }
        }
    }

    /** 默认展示的产品ID：有促销且首年可用时展示首年，否则展示年订阅。*/
    fun defaultGoodsId(): String {
        // && binds tighter than ||, so yearly is chosen when no promotion is active or when the
        // first year is not available. For example, Labour Day active with firstYearEligible true
        // gives relens_first_year, and the same case with firstYearEligible false gives
        // relens_yearly.
        if (!isNationalDayActive && !isDoubleDayActive && !isSpringFestivalActive && !isLabourDayActive || !firstYearEligible) {
            return "relens_yearly"
        }
        return "relens_first_year"
    }

    /**
     * Each tab setter returns early when the mode already matches, so SCALE is dispatched only
     * when the mode actually changes.
     */
    fun setTabNone() {
        if (pageMode == 3) return
        pageMode = 3
        dispatchEvent(Event.EventPresets.SCALE)
    }

    fun setTabOne() {
        if (pageMode == 1) return
        pageMode = 1
        dispatchEvent(Event.EventPresets.SCALE)
    }

    fun setTabTwo() {
        if (pageMode == 2) return
        pageMode = 2
        dispatchEvent(Event.EventPresets.SCALE)
    }

    /** Redraws the page after a debug long press (the page's SCALE update, as refreshPage sends). */
    fun refreshViews() {
        dispatchEvent(Event.EventPresets.SCALE)
    }

    // The debug-build long presses on the three plan cards and the forever tab (attached only while
    // ServiceConfig.debugMode is on): nothing in the program shows their job, and they grant no
    // purchase, so they are left empty.
    fun onFirstOptionLongClick() {}

    fun onSecondOptionLongClick() {}

    fun onThirdOptionLongClick() {}

    fun resetState() {}

    /**
     * Shows the new-user coupon dialog when the online config is missing or its popup switch is
     * on, and CouponManager allows a draw. If the dialog was already shown, it returns without
     * doing anything else. In every other case the page finishes.
     */
    fun showCouponDialog() {
        val onlineConfig: Config? = ConfigManager2.getInstance().getConfig()
        if (onlineConfig == null || onlineConfig.newUserForeverCouponPopupSwitch) {
            val couponManager = CouponManager.instance
            if (couponManager.isEligibleForDraw()) {
                val dialogState = couponDialogState
                // Type 0 selects the new-user coupon; the coupon and the log event below both use
                // this value.
                dialogState.purchaseType = 0
                val callback = DeferredRunnable(this, 11)
                // A second call returns here, before it registers again or adds another coupon.
                if (dialogState.shown) return
                dialogState.shown = true
                // Registers the dialog state with PayManager, adds the coupon for the type, and
                // stores the callback before the coupon is read back.
                PayManager.Holder.instance.register(dialogState)
                couponManager.addCoupon(dialogState.purchaseType)
                dialogState.callback = callback
                val coupon: Coupon? = couponManager.getCoupon(dialogState.purchaseType)
                if (coupon != null) {
                    // Days left until the coupon's date, parsed as yyyy.MM.dd. A positive count is
                    // shown plus one followed by 天, so 2 days left shows 3 天. A count of 0 starts
                    // a per-second countdown instead, and a negative count sets neither.
                    val days = DateUtils.daysUntilDate(DateUtils.parseDate(coupon.component3(), "yyyy.MM.dd"))
                    if (days > 0) {
                        dialogState.countdownText = ViewUtils.concat(days + 1, "天")
                    } else if (days == 0) {
                        // Any earlier countdown timer is cancelled first, so only one timer at a
                        // time updates the dialog state.
                        val oldTimer = dialogState.countdownTimer
                        if (oldTimer != null) {
                            oldTimer.cancel()
                        }
                        val timer = Timer()
                        dialogState.countdownTimer = timer
                        // Runs CountdownTask at once and then every 1000 ms on the Timer's own
                        // thread, not on the main thread.
                        timer.schedule(CountdownTask(dialogState), 0L, 1000L)
                    }
                }
                // The redraw goes through the page context held by the dialog state.
                val event = Event.EventPresets.SCALE
                dialogState.pageContext.dispatchEvent(event)
                val purchaseType = dialogState.purchaseType
                // Logs the new-user popup-shown event and returns without finishing the page.
                if (purchaseType == 0) {
                    val appContext = App.context
                    Analytics.logEvent("优惠券_弹窗_弹出和人数_" + "新用户")
                    return
                }
                if (purchaseType == 1) {
                    val appContext = App.context
                    Analytics.logEvent("优惠券_弹窗_弹出和人数_" + "月等额")
                }
                return
            }
        }
        val hesitateMode = HesitateConfig.mode
        // Reached when the popup is turned off or no draw is allowed, and the page closes instead
        // of showing the dialog.
        finish()
    }
}
