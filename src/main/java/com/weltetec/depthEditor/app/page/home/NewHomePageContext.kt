/*
 * Drives the home page's reactions to page lifecycle, purchases and taps. Lifecycle hooks count
 * visits, log promotion entry analytics and decide whether a membership-expiry, coupon-expiry or
 * festival popup appears. SpHelper, the coupon prefs and an MMKV store hold the counters and
 * last-shown stamps that cap each popup. showFirstYearPopupIfNeeded starts a purchase and sets
 * billingPending, and onReceiveBillingEvent only acts while that flag is set: it logs per-campaign
 * analytics and shows a success dialog whose dismissal refreshes the promotion controllers. Banner
 * and bottom-panel taps route by id to other page contexts, and several paths dispatch SCALE after
 * changing visible state.
 */
package com.weltetec.depthEditor.app.page.home

import app.belneza.PicturesHost
import tracking.LabourDayPromoLogger
import tracking.LabourDayPromoTracker
import tracking.NationalDayCouponTracker
import tracking.NewYearPromoTracker
import tracking.SpringFestivalPromoTracker

import app.context.AppInfo
import app.context.DateUtils2

import android.text.TextUtils
import android.util.Log

import app.events.PayManager
import app.commonui.PurchaseSuccessDialog
import app.config.coupon.CouponManager
import app.base.PageNavigator
import app.entitlement.PurchaseEvent
import app.entitlement.VipChecker
import app.entitlement.PayRecordManager
import app.home.HomeBillingController
import app.newresource.FeatureInfoHolder
import app.preference.PreferenceStore
import org.greenrobot.eventbus.Subscribe
import app.page.vipexpire.VipExpirePresenter
import billing.BillingEvent
import analytics2.Analytics
import quavara.MmkvHolder
import home.ui.HomeContextHolder
import pageevents.PageEventHub
import whitebalance.WhiteBalanceState
import nordelio.WatermarkTimeChecker
import app.page.home.HomePageBridge
import app.promo.coupon.HotUpdateCouponConfig

import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.camera.NewCameraPageContext
import com.weltetec.depthEditor.app.page.camera.CameraFromFunction
import com.weltetec.depthEditor.app.page.camera.CameraJumpIntent
import com.weltetec.depthEditor.app.page.renvovo.introduce.EnhanceIntroducePageContext
import com.weltetec.depthEditor.app.page.home.bean.HomeBanner
import com.weltetec.depthEditor.app.page.home.bottomPanel.HomeBottomPanel
import com.weltetec.depthEditor.app.page.home.bottomPanel.bean.USPBean
import com.weltetec.depthEditor.app.page.home.newResourcePopupWindowDialog.bean.FeatureInfo
import com.weltetec.depthEditor.app.page.home.holiday.HolidayPageController
import com.weltetec.depthEditor.app.page.home.holiday.PromotionPageController as HolidayPromotionPageController
import com.weltetec.depthEditor.app.page.home.newyearCoupon2025Promotion.PromotionPageController as NewYearPromotionPageController
import com.weltetec.depthEditor.app.page.home.newyearCoupon2025Promotion.PromotionUnlockController
import com.weltetec.depthEditor.app.page.home.springFestivalCoupon2026Promotion.CouponPageHandler
import com.weltetec.depthEditor.app.page.home.springFestivalCoupon2026Promotion.CouponClickHandler
import com.weltetec.depthEditor.app.page.home.springFestivalPromotion.PromotionDialogState
import com.weltetec.depthEditor.app.page.home.springFestivalPromotion.SpringFestivalPromotionHelper
import com.weltetec.depthEditor.app.page.home.chrismasPromotion.ChristmasPromotionDialog
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaIntroduce.ElvoLiaIntroducePageContext
import com.weltetec.depthEditor.app.page.result.ResultPageContext
import com.weltetec.depthEditor.app.page.vip.VipPageContext
import com.weltetec.depthEditor.app.serviceManager.config.NewYearPromotionConfig
import com.weltetec.depthEditor.app.serviceManager.config.ServerTimeSync
import com.weltetec.depthEditor.app.serviceManager.config.NewYearPromo
import com.weltetec.depthEditor.app.serviceManager.config.SpringFestivalPromo
import com.weltetec.depthEditor.app.serviceManager.config.ChristmasPromo
import com.weltetec.depthEditor.app.serviceManager.config.PromotionConfig
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager2
import com.weltetec.depthEditor.app.serviceManager.BodyModelDownloader
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.SpringFestivalPromotion

import com.tencent.mmkv.MMKV

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.greenrobot.eventbus.ThreadMode

/**
 * Extends the base home context and listens to the bottom panel. The lifecycle overrides are
 * final, so subclasses can only change the open event handlers and the non-final methods.
 */
open class NewHomePageContext(pageNavigator: PageNavigator) : BaseNewHomePageContext(pageNavigator), HomeBottomPanel.Listener {

    /**
     * Takes the purchase call's return value in showFirstYearPopupIfNeeded and is cleared by the
     * first billing event that follows. While it is true, no second purchase can start and billing
     * events are handled; while it is false, they are ignored.
     */
    var billingPending = false

    /**
     * Captured when the purchase starts: true if coupon state 21 or the holiday promotion
     * controller's flag was on at that moment. The success analytics in onReceiveBillingEvent
     * therefore follow the state at purchase time, not at callback time.
     */
    var holidayPromoPending = false

    /** The full-screen viewer of the introduce items' pictures (belneza.ItemClickAction opens it). */
    val picturesHost = PicturesHost(this)

    val bannerController = HomeContextHolder(this)
    /**
     * Exposed to Java as a plain field. Its alignHandler is restarted after a type 1 billing
     * event's dialog is dismissed and directly on type 2 or 3 events.
     */
    @JvmField val vipPopupController = PageEventHub(this, null)
    /**
     * Shown by onResumePage when the VIP expiry rules pass.
     */
    val expiringMembershipController = VipExpirePresenter(this)
    /**
     * Shown by onPromoChecked when coupon state 21 is on and the promotion config is hidden; it is
     * enabled before show is called.
     */
    val popupController = LabourDayPopupController(this)
    val promoDialog = MayDaySpecialDialogController(this)
    val beautyController = HomeBeautyCameraOpener()
    /**
     * Enabled by onReturnFrom once white balance has been used. Its enabled flag keeps starCount
     * from being reset on later returns.
     */
    val whiteBalanceQuestionnaireController = WhiteBalanceState(this)
    val festivalPopupController = HomeBillingController(this)
    /**
     * One shared popup whose type and visibility refreshPageViews sets from the coupon popup type
     * and coupon states.
     */
    val christmasPopupController = HomePageBridge(this)
    val springFestivalPromotionController = PromotionDialogState<NewHomeActivity>(this)
    val springFestivalPromotionDialog = SpringFestivalPromotionHelper<NewHomeActivity>(this)

    /**
     * Its flag feeds holidayPromoPending when a purchase starts, and onVipGranted runs when the
     * success dialog is dismissed.
     */
    val holidayPromotionController = HolidayPageController<NewHomeActivity>(this)
    val holidayPromotionDialog = HolidayPromotionPageController<NewHomeActivity>(this)

    val newYearCouponController = NewYearPromotionPageController<NewHomeActivity>(this)
    val newYearCouponDialog = PromotionUnlockController<NewHomeActivity>(this)

    val springCouponController = CouponPageHandler<NewHomeActivity>(this)
    val springCouponDialog = CouponClickHandler<NewHomeActivity>(this)

    /**
     * Decides whether the expiring-membership popup appears on this resume, with at most one popup
     * per call. FeatureInfoHolder is reset on every resume before any check, so the banner and
     * camera paths start from a reset holder.
     */
    final override fun onResumePage() {
        super.onResumePage()
        FeatureInfoHolder.instance.reset()
        val presenter = expiringMembershipController
        val config = ConfigManager2.getInstance().config
        // A missing config counts as the switch being on. Lifetime VIP users are excluded, and
        // either the new-user camera benefit or a valid "vip" pay record counts as VIP.
        if (config == null || config.upgradeForeverVipPopupSwitch) {
            if ((NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip"))
                && !VipChecker.hasNeverBeenVip()
            ) {
                val expireTime = PayRecordManager.PayRecordManagerHolder.INSTANCE.getExpireTime("vip")
                val daysLeft = DateUtils2.daysUntilDate(Date(expireTime))
                // periodDays measures the days already used of a year-long or 35-day window. With
                // 100 days left it is 265, so months is 8 and the key is
                // POP_EXPIRING_MEMBERSHIP_MONTH_8. With 5 days left it is 30 and months is 0, so
                // only the seven-day check can fire. With 400 days left it is negative and nothing
                // pops.
                val periodDays = if (daysLeft > 35) {
                    365 - daysLeft
                } else {
                    35 - daysLeft
                }
                if (periodDays > 0) {
                    val months = periodDays / 30
                    // Pops at most once per month mark and at most once a day
                    if (months > 0 && periodDays > 35) {
                        val monthKey = "POP_EXPIRING_MEMBERSHIP_MONTH_$months"
                        // Both popups share the POP_EXPIRING_MEMBERSHIP_TIME stamp. Its -1 default
                        // makes the first difference exceed 86400000 ms, which is one day, so the
                        // first eligible resume can pop.
                        if (!SpHelper.spStore.getBoolean(monthKey, false)
                            && System.currentTimeMillis() - SpHelper.getLongOrDefault(-1, "POP_EXPIRING_MEMBERSHIP_TIME") > 86400000L
                        ) {
                            SpHelper.putValue(true, monthKey)
                            SpHelper.putValue(System.currentTimeMillis(), "POP_EXPIRING_MEMBERSHIP_TIME")
                            presenter.show()
                            // Returning here keeps the seven-day popup from also showing on the
                            // same resume.
                            return
                        }
                    }
                    // The seven-day popup has a single flag, so it appears once in total, and it
                    // still waits a full day after any month popup.
                    if (daysLeft <= 7 && !SpHelper.spStore.getBoolean("POP_EXPIRING_SEVEN_DAYS_DOWN", false)
                        && System.currentTimeMillis() - SpHelper.getLongOrDefault(-1, "POP_EXPIRING_MEMBERSHIP_TIME") > 86400000L
                    ) {
                        SpHelper.putValue(true, "POP_EXPIRING_SEVEN_DAYS_DOWN")
                        SpHelper.putValue(System.currentTimeMillis(), "POP_EXPIRING_MEMBERSHIP_TIME")
                        presenter.show()
                    }
                }
            }
        }
    }

    /**
     * Undoes the PayRecordManager and PayManager registrations that onStartPage makes.
     */
    final override fun onEnterPage() {
        super.onEnterPage()
        PayRecordManager.PayRecordManagerHolder.INSTANCE.unregister(this)
        PayManager.Holder.instance.unregister(this)
    }

    /**
     * Runs on every page start. It counts today's home visits, stamps the first-entry time, bumps
     * the festival entry counters, runs the body model download check, registers for pay callbacks
     * and logs promotion entry analytics.
     */
    final override fun onStartPage() {
        super.onStartPage()
        PayRecordManager.PayRecordManagerHolder.INSTANCE.ensureRegistered(this)

        val festivalDialogStore = MmkvHolder.getInstance()
        // The MMKV instance on the shared holder is created lazily with the id FestivalDialogSub
        // when a start finds it unset, and is reused afterwards.
        if (festivalDialogStore.kv == null) {
            festivalDialogStore.kv = MMKV.mmkvWithID("FestivalDialogSub")
        }
        val festivalMmkv = festivalDialogStore.kv
        val day = Calendar.getInstance(Locale.US)
        // There is one counter per calendar day, because the key ends in the year and DAY_OF_YEAR
        // read with Locale.US. Day 45 gives a key ending in _45, and each new day's count starts
        // again from 0.
        val enterTimesKey = "KEY_ENTER_HOME_PAGE_TIMES_${day[Calendar.YEAR]}_${day[Calendar.DAY_OF_YEAR]}"
        festivalMmkv.putInt(enterTimesKey, festivalMmkv.getInt(enterTimesKey, 0) + 1).apply()

        // The first-entry time is written only for users without the SP_KEY_BEFORE_CN_2_7_1_USER
        // flag. It is written only once, while the stored value is still the -1 default.
        if (!ConfigManager2.getInstance().prefs.getBoolean("SP_KEY_BEFORE_CN_2_7_1_USER", false)) {

            if (
                SpHelper.getLongOrDefault(-1, "NEW_USER_ENTER_APP_TIME")
                == -1L
            ) {
                SpHelper.putValue(System.currentTimeMillis(), "NEW_USER_ENTER_APP_TIME")
            }
        }

        // These four counters each grow by one on every page start, starting from 0 when absent,
        // and have no upper bound.
        SpHelper.spStore.let {
            SpHelper.putValue(it.getInt("NEW_USER_ENTER_APP_TIME_CHRISTMAS", 0) + 1, "NEW_USER_ENTER_APP_TIME_CHRISTMAS")
            SpHelper.putValue(it.getInt("NEW_USER_ENTER_APP_TIME_NEW_YEAR", 0) + 1, "NEW_USER_ENTER_APP_TIME_NEW_YEAR")
            SpHelper.putValue(it.getInt("NEW_USER_ENTER_APP_TIME_SPRING_FESTIVAL", 0) + 1, "NEW_USER_ENTER_APP_TIME_SPRING_FESTIVAL")
            SpHelper.putValue(it.getInt("NEW_USER_ENTER_APP_TIME_MAYDAY", 0) + 1, "NEW_USER_ENTER_APP_TIME_MAYDAY")
        }

        BodyModelDownloader.downloadBodyModelIfNeeded()

        // onEnterPage removes this registration again.
        PayManager.Holder.instance.register(this)

        // Entry analytics fire on each start while a promotion is not hidden and its coupon state
        // is on. Each fires one base event plus a new-user or non-new-user variant, so two events
        // per promotion per start. The blocks for states 19 and 20 below follow the same pattern
        // with their own trackers.
        if (!PromotionConfig.instance.isPromotionHidden() && CouponManager.Companion.instance.isState21) {
            Analytics.trackClick("优惠券_26五一促销_应用进入")
            if (LabourDayPromoTracker.isNewUser()) {
                Analytics.trackClick("优惠券_26五一促销_应用进入_新用户")
            } else {
                Analytics.trackClick("优惠券_26五一促销_应用进入_老用户")
            }
        }

        if (!NewYearPromo.instance.isPromoHidden() && CouponManager.Companion.instance.isState19) {
            Analytics.trackClick("优惠券_25双旦促销_应用进入")
            if (NewYearPromoTracker.isNewUser()) {
                Analytics.trackClick("优惠券_25双旦促销_应用进入_新用户")
            } else {
                Analytics.trackClick("优惠券_25双旦促销_应用进入_老用户")
            }
        }

        if (!SpringFestivalPromo.instance.isPromoHidden() && CouponManager.Companion.instance.isState20) {
            Analytics.trackClick("优惠券_26春节促销_应用进入")
            if (SpringFestivalPromoTracker.isNewUser()) {
                Analytics.trackClick("优惠券_26春节促销_应用进入_新用户")
            } else {
                Analytics.trackClick("优惠券_26春节促销_应用进入_老用户")
            }
        }
    }

    final override fun onReturnFrom(context: BasePageContext<*>?) {
        super.onReturnFrom(context)
        if (context is AlbumPageContext) {

        } else if (context is ResultPageContext) {

        }

        // The questionnaire is offered once after white balance has been used. The show flag is
        // written even when the controller was already enabled, so later returns skip this block.
        SpHelper.spStore.let {
            if (
                it.getBoolean("SP_KEY_WHITE_BALANCE_USE", false)
                && !it.getBoolean("SP_KEY_NEW_WHITE_BALANCE_QUESTIONNAIRE_SHOW", false)
            ) {
                val controller = whiteBalanceQuestionnaireController
                // SCALE is dispatched only when the controller turns on, with starCount reset to 0
                // at that point.
                if (!controller.enabled) {
                    controller.enabled = true
                    controller.starCount = 0
                    controller.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
                SpHelper.putValue(true, "SP_KEY_NEW_WHITE_BALANCE_QUESTIONNAIRE_SHOW")
            }
        }

        // Any return to the home page clears the per-session free-demo flag.
        if (NewUserBenefitManager.demoFreeUsedThisSession) {
            NewUserBenefitManager.demoFreeUsedThisSession = false
        }
    }

    /**
     * Runs on the main thread. Only an event arriving while billingPending is true is handled, and
     * the flag is cleared first, so a repeated event falls through. Type 1 logs purchase analytics
     * for each active coupon state and shows the success dialog. Types 2 and 3 only restart the
     * VIP popup handler. Any other type only gets the SCALE dispatch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onReceiveBillingEvent(event: BillingEvent) {
        if (billingPending) {
            billingPending = false
            dispatchEvent(Event.EventPresets.SCALE)
            when (event.type) {
                1 -> {
                    val billingId: String = event.purchaseGoodsId
                    val couponManager = CouponManager.Companion.instance
                    // These coupon-state checks are independent ifs, so several campaigns log the
                    // same purchase when more than one state is on.
                    if (couponManager.isState15) {
                        Analytics.trackClick("优惠券_元旦活动_首页弹窗_购买成功")
                    }
                    if (couponManager.isState14) {
                        Analytics.trackClick("优惠券_圣诞活动_首页弹窗_购买成功")
                    }
                    if (couponManager.isState16) {
                        Analytics.trackClick("优惠券_春节活动_首页弹窗_购买成功")
                    }
                    if (couponManager.isState17) {
                        LabourDayPromoLogger.instance.logFiveOneActivityPurchaseSuccess(billingId)
                        Analytics.trackClick("优惠券_五一活动_首页弹窗_购买成功")
                        if (LabourDayPromoLogger.isNewUser()) {
                            Analytics.trackClick("优惠券_五一活动_首页弹窗_购买成功_新用户")
                        } else {
                            Analytics.trackClick("优惠券_五一活动_首页弹窗_购买成功_老用户")
                        }
                    }
                    if (couponManager.isState18) {
                        NationalDayCouponTracker.instance.trackNationalDayPromoPurchase()
                        Analytics.trackClick("优惠券_25国庆促销_首页弹窗_购买成功")
                        if (NationalDayCouponTracker.isNewUser()) {
                            Analytics.trackClick("优惠券_25国庆促销_首页弹窗_购买成功_新用户")
                        } else {
                            Analytics.trackClick("优惠券_25国庆促销_首页弹窗_购买成功_老用户")
                        }
                    }
                    if (couponManager.isState19) {
                        NewYearPromoTracker.instance.trackPurchaseSuccess()
                        Analytics.trackClick("优惠券_25双旦促销_首页弹窗_购买成功")
                        if (NewYearPromoTracker.isNewUser()) {
                            Analytics.trackClick("优惠券_25双旦促销_首页弹窗_购买成功_新用户")
                        } else {
                            Analytics.trackClick("优惠券_25双旦促销_首页弹窗_购买成功_老用户")
                        }
                    }
                    if (couponManager.isState20) {
                        SpringFestivalPromoTracker.instance.trackPurchaseSuccess()
                        Analytics.trackClick("优惠券_26春节促销_首页弹窗_购买成功")
                        if (SpringFestivalPromoTracker.isNewUser()) {
                            Analytics.trackClick("优惠券_26春节促销_首页弹窗_购买成功_新用户")
                        } else {
                            Analytics.trackClick("优惠券_26春节促销_首页弹窗_购买成功_老用户")
                        }
                    }
                    // Uses the value captured when the purchase started instead of the live coupon
                    // state.
                    if (holidayPromoPending) {
                        LabourDayPromoTracker.instance.trackPurchaseSuccess()
                        Analytics.trackClick("优惠券_26五一促销_首页弹窗_购买成功")
                        if (LabourDayPromoTracker.isNewUser()) {
                            Analytics.trackClick("优惠券_26五一促销_首页弹窗_购买成功_新用户")
                        } else {
                            Analytics.trackClick("优惠券_26五一促销_首页弹窗_购买成功_老用户")
                        }
                    }
                    // Without an activity no dialog appears, but the analytics above have already
                    // been logged.
                    if (activity != null) {
                        val dialog = PurchaseSuccessDialog(this.activity)
                        dialog.purchaseType = billingId
                        // On dismissal this restarts the VIP popup handler and hands the result to
                        // each promotion controller, then dispatches the Christmas promotion
                        // update event.
                        dialog.dismissAction = Runnable {
                            vipPopupController.alignHandler.start(null)
                            // The New Year coupon and spring coupon dialogs close through the
                            // actions their views set (animating out), as the two promotions below do.
                            newYearCouponDialog.onUnlockAction()
                            springCouponDialog.onClickAction()
                            springFestivalPromotionController.onDismiss()
                            holidayPromotionController.onVipGranted()
                            dispatchEvent(ChristmasPromotionDialog.promotionUpdateEvent)
                        }
                        dialog.showOnce()
                    }
                }
                2, 3 -> vipPopupController.alignHandler.start(null)
            }
        }
    }

    /**
     * Runs on the main thread for any PurchaseEvent and does not look at its content; it only
     * dispatches SCALE.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onReceiveEvent(event: PurchaseEvent) {
        dispatchEvent(Event.EventPresets.SCALE)
    }

    /**
     * Chooses at most one coupon-expiry popup per call, only for users who are not unlocked and
     * have neither the camera benefit nor a valid vip record. Coupons are visited in list order,
     * and each type has its own day window, pop cap and last-shown stamp. A skipped coupon
     * continues the loop. The first coupon that passes records its stamp and count, then selects
     * the popup. Some failures return at once and end the whole check.
     */
    final override fun onPromoChecked() {
        val couponManager = CouponManager.Companion.instance
        val purchaseRecordManager = PreferenceStore.InstanceHolder.FeatureFlags
        if (!purchaseRecordManager.isUnlocked) {
            if (!NewUserBenefitManager.isCameraBenefitActive() && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
                for (i in couponManager.coupons.indices) {
                    val validDate = DateUtils2.parseDate(
                        couponManager.coupons[i].validTime,
                        "yyyy.MM.dd"
                    )
                    // Most types proceed only when daysLeft lies in 0..5 inclusive. For example, 3
                    // passes, while 6 or -1 moves on to the next coupon.
                    val daysLeft = DateUtils2.daysUntilDate(validDate)

                    if (couponManager.coupons[i].type == 0) {
                        if ((daysLeft > 5) || (daysLeft < 0)) {
                            continue
                        }

                        val userNew =
                            couponManager.prefs.getLong("SP_KEY_COUPON_EXPIRED_NEW_USER", 0)
                        val expiredMonth =
                            couponManager.prefs.getLong("SP_KEY_COUPON_EXPIRED_MONTHLY", 0)

                        val inNewUserPeriod =
                            WatermarkTimeChecker.isWithinPeriod(userNew, System.currentTimeMillis())
                        val inMonthlyPeriod =
                            WatermarkTimeChecker.isWithinPeriod(expiredMonth, System.currentTimeMillis())

                        // A type 0 coupon may pop at most twice, except when daysLeft is 0, where
                        // the count is ignored. For example, a count of 2 with daysLeft 3 is
                        // skipped, while a count of 2 with daysLeft 0 can still pop.
                        if (daysLeft != 0 && couponManager.prefs.getInt(
                                "SP_KEY_COUPON_EXPIRED_NEW_USER_TIME",
                                0
                            ) >= 2
                        ) {
                            continue
                        }

                        // Either stamp still inside WatermarkTimeChecker's period blocks the pop,
                        // so a recent monthly popup also holds back this one.
                        if (inNewUserPeriod || inMonthlyPeriod) {
                            continue
                        }

                        // These writes happen before the popup is chosen. The stamp and count are
                        // therefore updated even when the selection below enters the summer page
                        // instead of showing the popup.
                        couponManager.prefs.edit().putLong(
                            "SP_KEY_COUPON_EXPIRED_NEW_USER",
                            System.currentTimeMillis()
                        ).apply()
                        couponManager.prefs.edit().putInt(
                            "SP_KEY_COUPON_EXPIRED_NEW_USER_TIME",
                            couponManager.prefs.getInt(
                                "SP_KEY_COUPON_EXPIRED_NEW_USER_TIME",
                                0
                            ) + 1
                        ).apply()
                    } else if (couponManager.coupons[i].type == 6) {
                        if ((daysLeft > 5) || (daysLeft < 0)) {
                            continue
                        }

                        // Unlike the count checks, a missing or false config flag ends the whole
                        // check instead of moving on to later coupons.
                        if (ConfigManager2.getInstance().config?.shouldPop24MayDayDialog != true) {
                            return
                        }

                        val expiredMayDay =
                            couponManager.prefs.getLong("SP_KEY_COUPON_EXPIRED_MAY_DAY", 0)
                        val inMayDayPeriod =
                            WatermarkTimeChecker.isWithinPeriod(expiredMayDay, System.currentTimeMillis())

                        // Capped at three pops in total, and the stored stamp must also lie
                        // outside WatermarkTimeChecker's period.
                        if (couponManager.prefs.getInt(
                                "SP_KEY_COUPON_EXPIRED_MAY_DAY_TIME",
                                0
                            ) >= 3
                        ) {
                            continue
                        }

                        if (inMayDayPeriod) {
                            continue
                        }

                        couponManager.prefs.edit().putLong(
                            "SP_KEY_COUPON_EXPIRED_MAY_DAY",
                            System.currentTimeMillis()
                        ).apply()
                        couponManager.prefs.edit().putInt(
                            "SP_KEY_COUPON_EXPIRED_MAY_DAY_TIME",
                            couponManager.prefs.getInt(
                                "SP_KEY_COUPON_EXPIRED_MAY_DAY_TIME",
                                0
                            ) + 1
                        ).apply()
                    } else if (couponManager.coupons[i].type == 7) {
                        if ((daysLeft > 5) || (daysLeft < 0)) {
                            continue
                        }

                        // Follows the same rules as type 6, using the summer config flag and its
                        // own stamp and count.
                        if (ConfigManager2.getInstance().config?.shouldPop24SummerDialog != true) {
                            return
                        }

                        val expiredSummer =
                            couponManager.prefs.getLong("SP_KEY_COUPON_EXPIRED_SUMMER", 0)
                        val inSummerPeriod =
                            WatermarkTimeChecker.isWithinPeriod(expiredSummer, System.currentTimeMillis())

                        if (couponManager.prefs.getInt(
                                "SP_KEY_COUPON_EXPIRED_SUMMER_TIME",
                                0
                            ) >= 3
                        ) {
                            continue
                        }

                        if (inSummerPeriod) {
                            continue
                        }

                        couponManager.prefs.edit().putLong(
                            "SP_KEY_COUPON_EXPIRED_SUMMER",
                            System.currentTimeMillis()
                        ).apply()
                        couponManager.prefs.edit().putInt(
                            "SP_KEY_COUPON_EXPIRED_SUMMER_TIME",
                            couponManager.prefs.getInt(
                                "SP_KEY_COUPON_EXPIRED_SUMMER_TIME",
                                0
                            ) + 1
                        ).apply()
                    } else if (couponManager.coupons[i].type == 8) {
                        // Type 8 proceeds only while the hot-update coupon config is hidden and
                        // daysLeft lies in 0..6. These failures, and the cap below, return instead
                        // of continuing, so no later coupon is tried.
                        if (!HotUpdateCouponConfig.instance.isHidden()) {
                            return
                        }
                        if ((daysLeft > 6) || (daysLeft < 0)) {
                            return
                        }

                        val sp = SpHelper.spStore
                        val date = sp.getString(
                            "SP_KEY_PURCHASE_2024_NATIONALDAY_COUPON_EXPIRED_POP_LAST_DATE",
                            "1949.10.01"
                        )
                        val times = sp.getInt(
                            "SP_KEY_PURCHASE_2024_NATIONALDAY_COUPON_EXPIRED_POP_TIMES",
                            0
                        )
                        val now =
                            DateUtils2.formatDate("yyyy.MM.dd", Date())
                        // Pops at most three times and at most once per calendar day. The stored
                        // yyyy.MM.dd string is compared with today's, and the default string only
                        // serves to differ from today. The two writes go straight through the
                        // SpHelper store.
                        if ((times >= 3) || ((date == now))) {
                            return
                        }
                        sp.putString(
                            "SP_KEY_PURCHASE_2024_NATIONALDAY_COUPON_EXPIRED_POP_LAST_DATE",
                            now
                        )
                        sp.putInt(
                            "SP_KEY_PURCHASE_2024_NATIONALDAY_COUPON_EXPIRED_POP_TIMES",
                            times + 1
                        )
                    } else if (couponManager.coupons[i].type == 9) {
                        if ((daysLeft > 5) || (daysLeft < 0)) {
                            continue
                        }

                        // Type 9 pops only once its promotion is hidden, at most twice in total
                        // and never twice on one day. The yyyy-MM-dd date and the count live in
                        // the coupon prefs.
                        if (!ChristmasPromo.instance.isPromoHidden()) {
                            continue
                        }

                        val now =
                            DateUtils2.formatDate("yyyy-MM-dd", Date())
                        val popupDate = couponManager.prefs.getString(
                            "SP_KEY_2024_CHRISTMAS_EXPIRED_POP_UP_LAST_POP_DATE",
                            "1949-10-01"
                        )
                        val popupTimes = couponManager.prefs.getInt(
                            "SP_KEY_2024_CHRISTMAS_EXPIRED_POP_UP_POP_TIMES",
                            0
                        )
                        if (popupTimes >= 2 || popupDate == now) {
                            continue
                        }

                        couponManager.prefs.edit().putInt(
                            "SP_KEY_2024_CHRISTMAS_EXPIRED_POP_UP_POP_TIMES",
                            popupTimes + 1
                        ).apply()
                        couponManager.prefs.edit().putString(
                            "SP_KEY_2024_CHRISTMAS_EXPIRED_POP_UP_LAST_POP_DATE",
                            now
                        ).apply()
                    } else if (couponManager.coupons[i].type == 10) {
                        if ((daysLeft > 5) || (daysLeft < 0)) {
                            continue
                        }

                        // Here the config must ask for the popup, the reverse of the
                        // hidden-promotion checks used by types 9, 11 and 12.
                        if (!NewYearPromotionConfig.instance.shouldShowPopup()) {
                            continue
                        }

                        val now =
                            DateUtils2.formatDate("yyyy-MM-dd", Date())
                        val popupDate = couponManager.prefs.getString(
                            "SP_KEY_2024_NEW_YEAR_EXPIRED_POP_UP_LAST_POP_DATE",
                            "1949-10-01"
                        )
                        val popupTimes = couponManager.prefs.getInt(
                            "SP_KEY_2024_NEW_YEAR_EXPIRED_POP_UP_POP_TIMES",
                            0
                        )
                        if (popupTimes >= 2 || popupDate == now) {
                            continue
                        }

                        couponManager.prefs.edit().putInt(
                            "SP_KEY_2024_NEW_YEAR_EXPIRED_POP_UP_POP_TIMES",
                            popupTimes + 1
                        ).apply()
                        couponManager.prefs.edit().putString(
                            "SP_KEY_2024_NEW_YEAR_EXPIRED_POP_UP_LAST_POP_DATE",
                            now
                        ).apply()
                    } else if (couponManager.coupons[i].type == 11) {
                        if ((daysLeft > 5) || (daysLeft < 0)) {
                            continue
                        }

                        if (!SpringFestivalPromotion.instance.isPromotionHidden()) {
                            continue
                        }

                        val now =
                            DateUtils2.formatDate("yyyy-MM-dd", Date())
                        val popUpLastPopDate = couponManager.prefs.getString(
                            "SP_KEY_EXPIRED_POP_UP_LAST_POP_DATE",
                            "1949-10-01"
                        )
                        val popUpPopTimes = couponManager.prefs.getInt(
                            "SP_KEY_2025_SPRING_FESTIVAL_EXPIRED_POP_UP_POP_TIMES",
                            0
                        )
                        // This cap is shared with the home dialog's pop count. With 2 home dialog
                        // pops stored, the limit is 3, so this popup can show while its own count
                        // is 0, 1 or 2. With 5 or more home pops, it never shows.
                        if (popUpPopTimes >= (5 - SpHelper.spStore.getInt("SP_KEY_2024_SPRING_FESTIVAL_HOME_DIALOG_POP_TIMES", 0)) || popUpLastPopDate == now) {
                            continue
                        }

                        couponManager.prefs.edit().putInt(
                            "SP_KEY_2025_SPRING_FESTIVAL_EXPIRED_POP_UP_POP_TIMES",
                            popUpPopTimes + 1
                        ).apply()
                        couponManager.prefs.edit().putString(
                            "SP_KEY_EXPIRED_POP_UP_LAST_POP_DATE",
                            now
                        ).apply()
                    } else if (couponManager.coupons[i].type == 12) {
                        if ((daysLeft > 5) || (daysLeft < 0)) {
                            continue
                        }

                        if (!PromotionConfig.instance.isPromotionHidden()) {
                            continue
                        }

                        val now =
                            DateUtils2.formatDate("yyyy-MM-dd", Date())
                        val popUpLastPopDate = couponManager.prefs.getString(
                            "SP_KEY_2025_LABOUR_DAY_EXPIRED_POP_UP_LAST_POP_DATE",
                            "1949-10-01"
                        )
                        // The pop count lives in SpHelper while the last date lives in the
                        // coupon prefs; both are updated below.
                        val popUpPopTimes = SpHelper.spStore.getInt(
                            "SP_KEY_LABOUR_DAY_POP_TIMES",
                            0
                        )
                        if (popUpPopTimes >= 3 || popUpLastPopDate == now) {
                            continue
                        }

                        couponManager.prefs.edit().putString(
                            "SP_KEY_2025_LABOUR_DAY_EXPIRED_POP_UP_LAST_POP_DATE",
                            now
                        ).apply()
                        SpHelper.putValue(popUpPopTimes + 1, "SP_KEY_LABOUR_DAY_POP_TIMES")
                    } else if (couponManager.coupons[i].type == 13) {

                        // Type 13 ends the whole check at once, and coupons later in the list are
                        // never examined.
                        return
                    } else if (couponManager.coupons[i].type == 16) {
                        // Type 16 has no upper day bound, so any coupon with daysLeft of 0 or more
                        // qualifies. It is capped at three pops and one per day.
                        if (daysLeft < 0) {
                            continue
                        }

                        if (!PromotionConfig.instance.isPromotionHidden()) {
                            continue
                        }

                        val now =
                            DateUtils2.formatDate("yyyy-MM-dd", Date())
                        val popUpLastPopDate = couponManager.prefs.getString(
                            "SP_KEY_2026_LABOUR_DAY_EXPIRED_POP_UP_LAST_POP_DATE",
                            "1949-10-01"
                        )
                        val popUpPopTimes = SpHelper.spStore.getInt(
                            "SP_KEY_2026_LABOUR_DAY_POP_TIMES",
                            0
                        )
                        if (popUpPopTimes >= 3 || popUpLastPopDate == now) {
                            continue
                        }

                        couponManager.prefs.edit().putString(
                            "SP_KEY_2026_LABOUR_DAY_EXPIRED_POP_UP_LAST_POP_DATE",
                            now
                        ).apply()
                        SpHelper.putValue(popUpPopTimes + 1, "SP_KEY_2026_LABOUR_DAY_POP_TIMES")
                    } else if (couponManager.coupons[i].type == 14 || couponManager.coupons[i].type == 15) {

                        // Types 14 and 15 also end the whole check at once.
                        return
                    } else {
                        // Unknown types are skipped without touching any stamp.
                        continue
                    }

                    // The first coupon that passes decides which popup is shown
                    val labourDayActive = couponManager.isState21
                    val controller = popupController
                    // Coupon state 21 with the promotion hidden wins over every other popup.
                    if (labourDayActive && PromotionConfig.instance.isPromotionHidden()) {
                        controller.enabled = true
                        controller.show()
                        return
                    }
                    val manager = CouponManager.Companion.instance
                    // While state 12 is off, the regular popup shows, unless every summer
                    // condition below holds: a summer festival is running, the user has no VIP, is
                    // not due the first popup and holds no expired type 7 coupon. In that case the
                    // summer page opens instead. While state 12 is on, the summer page always
                    // opens.
                    if (!manager.isState12) {
                        val isFirstPopup = if (purchaseRecordManager.isUnlocked) {
                            false
                        } else {
                            // popupType is read right after refreshPopupType, as refreshPageViews
                            // also does.
                            manager.refreshPopupType()
                            manager.popupType == 1
                        }
                        var inSummerFestival = false
                        val config = ConfigManager2.getInstance().config
                        if (config != null && config.shouldPop24SummerDialog) {
                            val duration = config.summer24FestivalDuration
                            if (!TextUtils.isEmpty(duration)) {
                                // Duration is "start/end" in yyyy-MM-dd
                                val parts = duration!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                                try {
                                    val start = format.parse(parts[0])
                                    val end = format.parse(parts[1])
                                    // The current time includes ServerTimeSync's offset, and both
                                    // bounds are exclusive. The start day's midnight itself counts
                                    // as outside while any later moment that day is inside, and
                                    // the whole end day is outside.
                                    val now = Date(System.currentTimeMillis() + ServerTimeSync.timeOffset)
                                    inSummerFestival = now.after(start) && now.before(end)
                                } catch (e: ParseException) {
                                    e.printStackTrace()
                                    inSummerFestival = false
                                }
                            }
                        }
                        if (!NewUserBenefitManager.isCameraBenefitActive() && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                            && !isFirstPopup && inSummerFestival
                        ) {
                            val hasExpiredSummerCoupon = CouponManager.Companion.instance.coupons.any {
                                it.type == 7 && DateUtils2.daysUntilDate(DateUtils2.parseDate(it.validTime, "yyyy.MM.dd")) < 0
                            }
                            if (!hasExpiredSummerCoupon) {
                                summerFestivalHomePage.enter()
                                return
                            }
                        }
                        controller.show()
                        return
                    }
                    summerFestivalHomePage.enter()
                    return
                }
            }
        }
    }

    /**
     * Sets the shared popup's type from the first matching case: popupType 8 gives type 1,
     * otherwise state 13 gives 4, then state 12 gives 5, and otherwise the popup is hidden. SCALE
     * is dispatched only when visibility changes.
     */
    final override fun refreshPageViews() {
        val couponManager = CouponManager.Companion.instance
        val isChristmas: Boolean
        // Unlocked users never get the Christmas type, and popupType is refreshed only for other
        // users.
        if (!PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked) {
            couponManager.refreshPopupType()
            isChristmas = couponManager.popupType == 8
        } else {
            isChristmas = false
        }
        val popup = christmasPopupController
        if (isChristmas) {
            popup.type = 1
            // For type 1, the popup becomes visible only once SP_KEY_HAVE_SHOW_CHRISTMAS is set.
            // Until then it is hidden, even if it was visible before.
            val haveShown = SpHelper.spStore.getBoolean("SP_KEY_HAVE_SHOW_CHRISTMAS", false)
            val pageContext = popup.pageContext
            if (haveShown) {
                if (!popup.isShown()) {
                    popup.shown = true
                    popup.refresh()
                    pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
            } else if (popup.isShown()) {
                popup.shown = false
                pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
        } else if (couponManager.isState13) {
            popup.type = 4
            if (!popup.isShown()) {
                popup.shown = true
                popup.refresh()
                popup.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
        } else if (couponManager.isState12) {
            popup.type = 5
            if (!popup.isShown()) {
                popup.shown = true
                popup.refresh()
                popup.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
        } else if (popup.isShown()) {
            popup.shown = false
            popup.pageContext.dispatchEvent(Event.EventPresets.SCALE)
        }
        // A popup that just became visible is refreshed twice, once above and once here. One that
        // was already visible is refreshed only here.
        if (popup.isShown()) {
            popup.refresh()
        }
    }

    /**
     * Routes a banner tap. typeId is matched first, then id, and a banner matching neither opens
     * the beauty camera; a null banner does nothing. Several branches also log an analytics event
     * before or after navigating.
     */
    fun onBannerClick(banner: HomeBanner?) {
        if (banner != null) {
            if (banner.typeId == "ENHANCE") {
                EnhanceIntroducePageContext(this.pageManager, 1).showThisPage()
                Analytics.trackEventWithLabel("首页banner_超清修复")
            } else if (banner.typeId == "FRAME_SHOP") {
                branoNiaPage.beginSession()
                Analytics.trackBanner("首页banner_相框")
            } else if (banner.typeId == "CAMERA_FILTER_SHOP") {
                filterShopProvider.open()
                Analytics.trackBanner("首页banner_滤镜")
            } else if (banner.typeId == "LENS_SHOP") {
                lensShopPopup.expand()
                Analytics.trackBanner("首页banner_镜头")
            } else if (banner.typeId == "PRESET_SHOP") {
                // Only the first tap while the manager is not dirty resets the category to 0,
                // marks it dirty and dispatches. Further taps only log the event.
                if (!presetShopManager.dirty) {
                    presetShopManager.selectedCategory = 0
                    presetShopManager.dirty = true
                    presetShopManager.dispatchEvent()
                }
                Analytics.trackEventWithLabel("首页banner_预设海报_点击")
            } else if (banner.typeId == "BACKLIGHT") {
                // Both DateUtils2 placeholders are set before the album page opens with mode 3.
                DateUtils2.placeholderA = "TUNE_FEATURE"
                DateUtils2.placeholderB = "auto tone"
                AlbumPageContext(PageNavigator.Holder.instance, 3).showThisPage()
            } else if (banner.typeId == "SUMMER_COLOR") {
                summerFestivalHomePage.enter()
            } else if (banner.typeId == "CAMERA_LIVE") {
                // 相机实况
                val topInfo = FeatureInfo().apply {
                    moduleId = 17000
                    featureId = 17003
                }
                // The live feature is handed over through FeatureInfoHolder with module 17000 and
                // feature 17003, written before the camera page opens. onResumePage resets the
                // holder.
                FeatureInfoHolder.instance.copyFrom(topInfo)
                NewCameraPageContext(PageNavigator.Holder.instance).showThisPage()
            } else if (banner.id == USPBean.ID_VIP_PAGE) {
                VipPageContext(PageNavigator.Holder.instance).showThisPage()
            } else if (banner.id == "Magic Enhance") {
                Analytics.trackEventWithLabel("首页banner_独立一键出片")
                ElvoLiaIntroducePageContext(PageNavigator.Holder.instance).showThisPage()
            } else if (banner.id == "AI Remove")  {
                AlbumPageContext(PageNavigator.Holder.instance, 13).showThisPage()
            //goto AI消除
            } else if (banner.id == "PORTRAIT CAMERA") {
                //美颜模式
                Analytics.trackEventWithLabel("首页banner_美颜模式_点击")
                Log.d("GACN4_9", "首页banner_美颜模式_点击: ")
                //goto 美颜模式
                NewCameraPageContext(PageNavigator.Holder.instance, CameraJumpIntent.PortraitMode, CameraFromFunction.HomeBanner).showThisPage()
            } else if (banner.id == "DSLR CAMERA") {
                //微单模式
                var topInfo: FeatureInfo? = null
                // resourceId becomes the camera id only when it parses as an Int. For example,
                // "12" stores a FeatureInfo with module 18000 and camera 12. An empty or
                // non-numeric value stores nothing, and the DSLR camera still opens.
                val cameraId: Int? = if (!banner.resourceId.isNullOrEmpty()) {
                    try {
                        Integer.parseInt(banner.resourceId)
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    null
                }
                if (cameraId != null) {
                    topInfo = FeatureInfo().also { 
                        it.moduleId = 18000
                        it.cameraId = cameraId
                    }
                }
                topInfo?.let { 
                    FeatureInfoHolder.instance.copyFrom(it)
                }
                Analytics.trackEventWithLabel("首页banner_微单模式_点击")
                NewCameraPageContext(PageNavigator.Holder.instance, CameraJumpIntent.DslrMode, CameraFromFunction.HomeBanner).showThisPage()
            } else {
                // Fallback for any banner not matched above.
                beautyController.open()
            }
        }
    }

    /**
     * A tap on a USP entry of the bottom panel marks its "new" tag seen and opens the page that
     * onBannerClick opens for the same id; the album entry opens the album as the edit entry does.
     * The color lab and frame entries have no page in the program and open nothing.
     */
    override fun onUspClick(bean: USPBean) {
        bottomPanel.onUspClicked(bean)
        when (bean.id) {
            USPBean.ID_CAMERA_DSLR -> NewCameraPageContext(PageNavigator.Holder.instance, CameraJumpIntent.DslrMode, CameraFromFunction.Home).showThisPage()
            USPBean.ID_CAMERA_PORTRAIT -> NewCameraPageContext(PageNavigator.Holder.instance, CameraJumpIntent.PortraitMode, CameraFromFunction.Home).showThisPage()
            USPBean.ID_HD -> EnhanceIntroducePageContext(this.pageManager, 1).showThisPage()
            USPBean.ID_ALBUM -> bottomPanel.openAlbum()
            USPBean.ID_MAGIC_ENHANCE -> ElvoLiaIntroducePageContext(PageNavigator.Holder.instance).showThisPage()
            USPBean.ID_AI_REMOVE -> AlbumPageContext(PageNavigator.Holder.instance, 13).showThisPage()
            USPBean.ID_VIP_PAGE -> VipPageContext(PageNavigator.Holder.instance).showThisPage()
        }
    }

    /**
     * The home guide is the side-slide guide pair (camera, then blur) that SideSlidePresenter shows
     * once each and records in SpHelper; it is finished once both are recorded.
     */
    fun isGuideFinished(): Boolean =
        SpHelper.spStore.getBoolean("SP_KEY_HAS_SHOW_HOME_CAMERA_SIDE_GUIDE", false) &&
            SpHelper.spStore.getBoolean("SP_KEY_HAS_SHOW_HOME_BLUR_SIDE_GUIDE", false)

    /**
     * Starts the first-year purchase only when none is pending. holidayPromoPending is captured
     * before the purchase call, and billingPending takes the call's return value, so a false
     * result leaves later attempts allowed. SCALE is dispatched after each attempt.
     */
    fun showFirstYearPopupIfNeeded() {
        val context = AppInfo.appContext
        if (!billingPending) {
            holidayPromoPending = CouponManager.Companion.instance.isState21 || holidayPromotionController.flag
            billingPending = PayManager.Holder.instance.purchase(
                activity, "relens_first_year"
            )
            dispatchEvent(Event.EventPresets.SCALE)
        }
    }

    companion object {
        @JvmStatic
        fun isSummerPromotionPeriod(): Boolean {
            val calendar2 =
                Calendar.getInstance()
            calendar2[2024, 6] = 8
            val calendar3 =
                Calendar.getInstance()
            calendar3[2024, 6] = 21
            val calendar =
                Calendar.getInstance()
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            calendar2[Calendar.HOUR_OF_DAY] = 0
            calendar2[Calendar.MINUTE] = 0
            calendar2[Calendar.SECOND] = 0
            calendar2[Calendar.MILLISECOND] = 0
            calendar3[Calendar.HOUR_OF_DAY] = 0
            calendar3[Calendar.MINUTE] = 0
            calendar3[Calendar.SECOND] = 0
            calendar3[Calendar.MILLISECOND] = 0
            return (!calendar.before(calendar2) && !calendar.after(calendar3))
        }
    }
}
