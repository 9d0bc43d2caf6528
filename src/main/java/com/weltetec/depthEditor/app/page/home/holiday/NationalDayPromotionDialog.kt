/*
 * Shows a promotion dialog over the home or edit page, driven by a HolidayPageController held in
 * state. dispatchState decides whether the dialog may pop on the home page, using counters and
 * dates kept in SpHelper storage and cached on the controller, and then inflates the view or
 * removes it. bindView wires the click handlers, fills the price and countdown text, may start a
 * one-second refresh Timer and slides the container in. animateContainer slides the container in
 * or out, and a slide-out ends by calling hide() on the controller through
 * PromotionAnimatorListener.
 */
package com.weltetec.depthEditor.app.page.home.holiday

import analytics2.Analytics
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import app.base.PageEventSubscriber
import app.base.PageNavigator
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.PromotionSlideAnimationListener
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.EditPageContext
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.app.serviceManager.config.PromotionConfig
import com.weltetec.depthEditor.databinding.PageHomeNationalDayPromotionDialogBinding
import app.config.coupon.CouponManager
import app.entitlement.GoodsInfoManager
import app.entitlement.PayRecordManager
import tracking.LabourDayPromoTracker
import app.context.DateUtils2
import app.viewholder.PageViewHolder
import java.util.Date
import java.util.Timer

/**
 * 五一劳动节26 活动页弹窗
 */
class NationalDayPromotionDialog<T : PageEventSubscriber> : PageViewHolder<PageHomeNationalDayPromotionDialogBinding, HolidayPageController<T>>(PageHomeNationalDayPromotionDialogBinding::class.java) {

    /**
     * Created in bindView only while null and only when the coupon expires today; dispatchState
     * cancels and clears it when the controller's flag is false, so a later bindView can start a
     * fresh one.
     */
    var updateTimer: Timer? = null

    override fun bindView(event: Event, parent: ViewGroup) {
        // The null guard keeps repeated bindView calls from stacking timers; the task runs at
        // once, then every 1000 ms on the Timer's own thread.
        if (this.updateTimer == null) {
            if (PromotionConfig.isCouponExpiringToday()) {
                updateTimer = Timer("updateTimeTimer").also {
                    it.schedule(
                        HolidayRefreshTimerTask(this as NationalDayPromotionDialog<PageEventSubscriber>),
                        0L,
                        1000L
                    )
                }
            }
        }
        // Everything below needs the inflated binding; without it only the timer setup above takes
        // effect.
        val binding = menuItemCache ?: return
        if (PromotionConfig.isPromotionHidden().not()) CouponManager.instance.addCoupon(16)
        refreshTimeLeft()

        // The formatted string takes the first-year total text as its single argument.
        val firstYearPrice: String =
            GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.getTotalText("relens_first_year")
        GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.getPriceText("relens_yearly")
        binding.tvPriceWithCoupon.text = String.format(
            App.instance.getString(R.string.global_sale__limited_time_coupon_10_off_again),
            firstYearPrice
        )
        binding.tvRenew.visibility = View.GONE

        binding.tvBack.setOnClickListener { onButtonClick(it) }
        binding.tvPrivacyPolicy.setOnClickListener { onButtonClick(it) }
        binding.tvTermsOfUse.setOnClickListener { onButtonClick(it) }
        binding.clPurchase.setOnClickListener { onButtonClick(it) }
        binding.ivSpringFestivalCouponBg.setOnClickListener { onButtonClick(it) }
        // Swallow clicks so they don't reach the page below
        binding.root.setOnClickListener { }
        // Posting defers the slide-in until after layout, when clContainer has its measured
        // height; before layout that height can still be 0, giving a zero start offset.
        binding.root.post { animateContainer(false) }
        // 8 is Paint.UNDERLINE_TEXT_FLAG.
        binding.tvTermsOfUse.paint.flags = binding.tvTermsOfUse.paint.flags or 8
        binding.tvPrivacyPolicy.paint.flags = binding.tvPrivacyPolicy.paint.flags or 8
        (state as HolidayPageController<*>?)?.apply {

            // Once VIP is granted the dialog slides out, and the end listener then hides the
            // controller.
            onVipGranted = {
                animateContainer(true)
            }

            // Both pages log the same activity-page count and then a page-specific count, each
            // split by LabourDayPromoTracker.isNewUser(); a context that is neither home nor edit
            // logs nothing.
            if (pageContext is BaseNewHomePageContext) {
                Analytics.logEvent("优惠券_26五一促销_活动页_弹出次数")
                if (LabourDayPromoTracker.isNewUser()) {
                    Analytics.logEvent("优惠券_26五一促销_活动页_弹出次数_新用户")
                } else {
                    Analytics.logEvent("优惠券_26五一促销_活动页_弹出次数_老用户")
                }
                Analytics.logEvent("优惠券_26五一促销_首页弹窗_弹出次数")
                if (LabourDayPromoTracker.isNewUser()) {
                    Analytics.logEvent("优惠券_26五一促销_首页弹窗_弹出次数_新用户")
                } else {
                    Analytics.logEvent("优惠券_26五一促销_首页弹窗_弹出次数_老用户")
                }
            } else if (pageContext is BaseEditPageContext) {
                Analytics.logEvent("优惠券_26五一促销_活动页_弹出次数")
                if (LabourDayPromoTracker.isNewUser()) {
                    Analytics.logEvent("优惠券_26五一促销_活动页_弹出次数_新用户")
                } else {
                    Analytics.logEvent("优惠券_26五一促销_活动页_弹出次数_老用户")
                }
                Analytics.logEvent("优惠券_26五一促销_编辑页弹窗_弹出次数")

                if (LabourDayPromoTracker.isNewUser()) {
                    Analytics.logEvent("优惠券_26五一促销_编辑页弹窗_弹出次数_新用户")
                } else {
                    Analytics.logEvent("优惠券_26五一促销_编辑页弹窗_弹出次数_老用户")
                }
            }
        }
    }

    /**
     * Only on the home page, and only while its overlay is showing, is the root raised above its
     * siblings, so the overlay does not cover the dialog.
     */
    override fun refreshView(event: Event, parent: ViewGroup) {
        val binding = menuItemCache ?: return
        (state as HolidayPageController<*>?)?.apply {
            if ((pageContext as? BaseNewHomePageContext)?.let { it.overlayState.isShowing } == true) {
                binding.root.bringToFront()
            }
        }
    }

    /**
     * The pop decision runs only when nothing is inflated yet, the event type is 1 or 2 and the
     * controller's flag is still false. This method never clears flag, so once it is true later
     * events skip straight to showing.
     */
    override fun dispatchState(event: Event, parent: ViewGroup) {
        val controller = state ?: return
        if (menuItemCache == null) {
            val type = event.type
            if (type == 2 || type == 1) {
                if ((controller as HolidayPageController<*>).flag.not()) {

                    val couponConfig = PromotionConfig
                    val pStatus = CouponManager.instance.apply { updateState() }.state
                    // Any state other than 21 or 0 counts as expired.
                    val isProNormalCouponExpired = pStatus != 21 && pStatus != 0
                    val coupon = couponConfig.findCoupon()

                    // With no configured coupon the check falls back to the coupon manager's
                    // state; with one, its validTime must not be past. Either way a hidden
                    // promotion fails.
                    fun isValidCoupon(): Boolean = if (coupon == null) {
                        couponConfig.isPromotionHidden().not() && isProNormalCouponExpired.not()
                    } else {
                        DateUtils2.isExpiredDate(coupon.validTime)
                            .not() && couponConfig.isPromotionHidden().not()
                    }
                    if (isValidCoupon()) {
                        val pageContext = controller.pageContext
                        // Only the home page can set flag here; on any other page the dialog shows
                        // only if flag was already true on entry.
                        if (pageContext is NewHomePageContext) {
                            // cachedEnabled, count and label are read from SpHelper storage only
                            // while null on the controller, so each is normally read once per
                            // controller.
                            if (controller.cachedEnabled == null) {
                                controller.cachedEnabled =
                                    SpHelper.spStore.getBoolean("SP_KEY_2026_LABOUR_DAY_IS_NEW_USER", false)
                            }
                            // Pop at most three times, once a day, and not on a day the cross-entry popup was shown
                            if ((controller.cachedEnabled!!.not() || pageContext.isGuideFinished()) &&
                                DateUtils2.formatDate("yyyy-MM-dd", Date()) != SpHelper.spStore.getString(
                                    "SP_KEY_2026_LABOUR_DAY_CROSS_ENTRY_POPUP_DATE",
                                    ""
                                )
                            ) {
                                // Example: stored count 2 and last pop date yesterday give count <
                                // 3 and differing dates, so flag turns true, count becomes 3 and
                                // today is saved. The next day count 3 fails the < 3 test and the
                                // dialog no longer pops.
                                val currentData = DateUtils2.formatDate("yyyy-MM-dd", Date())
                                if (controller.count == null) {
                                    controller.count =
                                        SpHelper.spStore.getInt("SP_KEY_2026_LABOUR_DAY_POP_TIMES", 0)
                                }
                                if (controller.count!! < 3) {
                                    val lastDate: String? = controller.label
                                    if (lastDate == null) {
                                        // The default date never equals today's "yyyy-MM-dd"
                                        // string, so the first check ever passes the once-a-day
                                        // test.
                                        controller.label = SpHelper.spStore.getString(
                                            "SP_KEY_2026_LABOUR_DAY_HOME_DIALOG_LAST_POP_DATE",
                                            "1949-10-01"
                                        )
                                    }
                                    val lastDate2 = controller.label!!
                                    if (currentData != lastDate2) {
                                        controller.flag = true
                                    }
                                }
                                // flag can only be true here if it was set just above, since the
                                // whole block is entered with flag false.
                                if (controller.flag) {
                                    controller.label = currentData
                                    if (controller.count == null) {
                                        controller.count =
                                            SpHelper.spStore.getInt("SP_KEY_2026_LABOUR_DAY_POP_TIMES", 0)
                                    }
                                    controller.count =
                                        controller.count!! + 1
                                    SpHelper.putValue(
                                        controller.count,
                                        "SP_KEY_2026_LABOUR_DAY_POP_TIMES"
                                    )
                                    SpHelper.putValue(
                                        currentData,
                                        "SP_KEY_2026_LABOUR_DAY_HOME_DIALOG_LAST_POP_DATE"
                                    )
                                    // Storing today as the cross-entry date as well makes the date
                                    // check above fail for the rest of the day.
                                    SpHelper.putValue(
                                        DateUtils2.formatDate(
                                            "yyyy-MM-dd",
                                            Date()
                                        ), "SP_KEY_2026_LABOUR_DAY_CROSS_ENTRY_POPUP_DATE"
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        (state!! as HolidayPageController<*>).let {
            // With flag false the refresh timer is stopped and any inflated view is removed from
            // parent, leaving nothing on screen.
            if (it.flag.not()) {
                updateTimer?.cancel()
                updateTimer = null
                if (menuItemCache != null) {
                    menuItemCache.let {
                        parent.removeView((it as PageHomeNationalDayPromotionDialogBinding).root)
                        menuItemCache = null
                    }
                }
                return
            }
        }
        // Users with the camera benefit or a valid "vip" record get a slide-out (and the
        // controller hidden at its end) instead of an inflated dialog; with no view inflated,
        // animateContainer does nothing.
        if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
            animateContainer(true)
            return
        }

        inflateView(event, parent)
        refreshView(event, parent)
        // The countdown text is refreshed only for event types 1 and 2.
        if ((event.type == 2) || (event.type == 1)) {
            refreshTimeLeft()
        }
    }

    /**
     * Routes a click to the controller held in state; does nothing when no view is inflated or
     * state is null.
     */
    fun onButtonClick(view: View) {
        val binding = menuItemCache ?: return

        fun onClick(state: HolidayPageController<*>) {
            binding.apply {
                when (view) {
                    // Back marks the promotion as shown on the page that owns it, then slides out;
                    // other page types only slide out.
                    tvBack -> {
                        when (val pageContext = state.pageContext) {
                            is NewHomePageContext -> pageContext.holidayPromotionDialog.refreshShown()
                            is EditPageContext -> pageContext.layerManager.holidayBanner.refreshShown()
                        }
                        animateContainer(true)
                    }
                    tvPrivacyPolicy -> {//隐私政策
                        // Privacy opens WebDetailPageContext with argument 1 through the
                        // controller's page manager, and terms opens it with 0 through the global
                        // PageNavigator; either is skipped while a WebDetailPageContext page is
                        // already present.
                        state.pageContext.pageManager.let { pager ->
                            if (pager.hasPage(WebDetailPageContext::class.java).not()) {
                                WebDetailPageContext(pager, 1).showThisPage()
                            }
                        }
                    }
                    tvTermsOfUse -> {//使用条款
                        PageNavigator.Holder.instance.let { pager ->
                            if (pager.hasPage(WebDetailPageContext::class.java).not()) {
                                WebDetailPageContext(pager, 0).showThisPage()
                            }
                        }
                    }

                    // The purchase area and the poster share one action.
                    clPurchase -> {
                        state.handleHolidayClick()
                    }

                    ivSpringFestivalCouponBg -> {
                        //海报点击
                        state.handleHolidayClick()
                    }
                }
            }
        }

        (state as HolidayPageController<*>?)?.run(::onClick)
    }

    /**
     * Runs a 200 ms 0→1 animator whose PromotionSlideAnimationListener gets start and end values
     * from clContainer's height. Example: a height of 600 gives 600→0 when showing and 0→600 when
     * hiding. Without an inflated view nothing happens.
     */
    fun animateContainer(hideOnEnd: Boolean) {
        menuItemCache?.apply binding@{
            val start = if (hideOnEnd) 0f else clContainer.height.toFloat()
            val end = if (hideOnEnd) clContainer.height.toFloat() else 0f
            val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 200
                addUpdateListener(PromotionSlideAnimationListener(start, end, this@binding, 0))
                addListener(PromotionAnimatorListener(hideOnEnd, this@NationalDayPromotionDialog))
            }
            animator.start()
        }
    }

    /**
     * Sets the countdown subtitle from PromotionConfig only when both the view and the controller
     * exist, so a call after teardown does nothing.
     */
    fun refreshTimeLeft() {
        if ((menuItemCache != null) && (state != null)) {
            (menuItemCache as PageHomeNationalDayPromotionDialogBinding).tvTimeLeft.text =
                PromotionConfig.getPromotionSubtitle()
        }
    }

    /**
     * Ends a slide-out by hiding the controller; a slide-in ends with no action, and cancel or
     * repeat are ignored.
     */
    class PromotionAnimatorListener(
        val hideOnEnd: Boolean,
        val dialog: NationalDayPromotionDialog<*>
    ) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) = Unit
        override fun onAnimationCancel(animation: Animator) = Unit
        override fun onAnimationStart(animation: Animator) = Unit
        /**
         * hide() is reached through dialog.state, so it is skipped if the state is null by then.
         */
        override fun onAnimationEnd(animation: Animator) {
            if (hideOnEnd) dialog.state?.hide()
        }
    }
}
