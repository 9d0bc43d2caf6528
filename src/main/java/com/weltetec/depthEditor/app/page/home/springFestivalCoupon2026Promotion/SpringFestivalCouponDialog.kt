/*
 * Decides when to show a spring promotion coupon panel over a page, shows it, and slides it in and
 * out. dispatchState takes page events and sets the handler's visible flag. It bases that on
 * coupon state, promo config, the server date, and pop counters kept in shared preferences and
 * cached on the handler. It then inflates the panel or removes it. bindView wires the clicks,
 * starts a countdown timer, grants the coupon and logs analytics. Every close goes through
 * animateDialog(true), and the handler's hide runs only once that slide-out ends.
 */
package com.weltetec.depthEditor.app.page.home.springFestivalCoupon2026Promotion

import analytics2.Analytics
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import app.base.PageEventSubscriber
import app.base.PageNavigator
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.coupon.bean.Coupon
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.EditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.PanelAnimationListener
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.app.serviceManager.config.ServerTimeSync
import com.weltetec.depthEditor.app.serviceManager.config.SpringFestivalPromo
import com.weltetec.depthEditor.databinding.PageHome2026SpringFestivalPromotionDialogBinding
import app.config.coupon.CouponManager
import app.entitlement.PayRecordManager
import tracking.SpringFestivalPromoTracker
import app.context.DateUtils2
import app.viewholder.PageViewHolder
import java.util.Date
import java.util.Timer

/**
 * Most methods do nothing while menuItemCache is null. The visible flag on state is what keeps the
 * panel on screen from one dispatch to the next.
 */
class SpringFestivalCouponDialog<T : PageEventSubscriber?> :
    PageViewHolder<PageHome2026SpringFestivalPromotionDialogBinding, CouponClickHandler<*>>(
        PageHome2026SpringFestivalPromotionDialogBinding::class.java
    ) {
    /**
     * Only bindView creates this timer, and only on the promo's ending day. The null check there
     * stops a repeated bind from starting a second timer. It is cancelled and cleared whenever a
     * dispatch finds visible false.
     */
    var updateTimer: Timer? = null

    /**
     * animateDialog passes its dismiss flag in as show. So hide runs only after a slide-out
     * finishes, never after a slide-in.
     */
    class AnimateDialogListener(
        private val show: Boolean,
        private val dialog: SpringFestivalCouponDialog<*>
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            if (show) {
                val state = dialog.state
                state?.hide()
            }
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * First decides whether the panel should pop, then either tears the view down, dismisses it
     * for users who already have benefits, or inflates and refreshes it.
     */
    override fun dispatchState(event: Event, parent: ViewGroup) {
        val handler = state ?: return
        // The pop decision runs only while no view is inflated, only for event types 1 and 2, and
        // only while visible is false. This method never clears visible.
        if (menuItemCache == null) {
            val type = event.type
            if (type == 2 || type == 1) {
                if (!handler.visible) {
                    val couponManager = CouponManager.instance
                    // The coupon state is refreshed before it is read, so the decision uses the
                    // current value.
                    couponManager.refreshState()
                    val couponState = couponManager.couponState
                    // A couponState of 20 or 0 counts as not taken. Any other value counts as
                    // taken.
                    val couponTaken = couponState != 20 && couponState != 0
                    val coupon: Coupon? = SpringFestivalPromo.getPromoCoupon()
                    // When a promo coupon exists, only its expiry matters. Without one, the promo
                    // must not be hidden and no coupon may have been taken.
                    val promoAvailable = if (coupon == null) {
                        !SpringFestivalPromo.isPromoHidden() && !couponTaken
                    } else {
                        !DateUtils2.isExpired(coupon.validTime)
                    }
                    if (promoAvailable) {
                        val pageContext = handler.pageContext
                        // Only the home page context can set visible here, so edit pages show the
                        // panel only if visible was set elsewhere.
                        if (pageContext is NewHomePageContext) {
                            // The preference is read once and cached on the handler. Later
                            // dispatches reuse the cached value.
                            if (handler.cachedFlag == null) {
                                handler.cachedFlag = SpHelper.prefs.getBoolean(
                                    "SP_KEY_2026_SPRING_FESTIVAL_IS_NEW_USER",
                                    false
                                )
                            }
                            val isNewUser = handler.cachedFlag!!
                            // Users not flagged as new can see it at once. Flagged new users wait
                            // until the home page guide is finished.
                            if (!isNewUser || pageContext.isGuideFinished()) {
                                // Server time is used, so the day compared below does not follow
                                // the device clock.
                                val format = DateUtils2.formatDate(
                                    "yyyy-MM-dd",
                                    Date(ServerTimeSync.getServerTimeMillis())
                                )
                                if (handler.cachedName == null) {
                                    handler.cachedName = SpHelper.prefs.getString(
                                        "SP_KEY_2026_SPRING_FESTIVAL_HOME_DIALOG_LAST_POP_DATE",
                                        "1949-10-01"
                                    )
                                }
                                // On a holiday the dialog pops once that day without counting
                                // towards the limit of three pops on other days.
                                if (format != handler.cachedName!! && SpringFestivalPromo.holidayDates
                                        .contains(format)
                                ) {
                                    // This branch never checks cachedCount, so a holiday still
                                    // pops even after three counted pops. It pops only once per
                                    // holiday because the stored date then equals today.
                                    handler.cachedName = format
                                    SpHelper.putValue(
                                        format,
                                        "SP_KEY_2026_SPRING_FESTIVAL_HOME_DIALOG_LAST_POP_DATE"
                                    )
                                    handler.visible = true
                                } else {
                                    if (handler.cachedCount == null) {
                                        handler.cachedCount = SpHelper.prefs.getInt(
                                            "SP_KEY_2026_SPRING_FESTIVAL_POP_TIMES",
                                            0
                                        )
                                    }
                                    // For example, with a stored count of 2 and a last pop on an
                                    // earlier non-holiday day, today pops and the count becomes 3.
                                    // On every later non-holiday day nothing pops.
                                    if (handler.cachedCount!! < 3) {
                                        if (handler.cachedName == null) {
                                            handler.cachedName = SpHelper.prefs.getString(
                                                "SP_KEY_2026_SPRING_FESTIVAL_HOME_DIALOG_LAST_POP_DATE",
                                                "1949-10-01"
                                            )
                                        }
                                        // This allows at most one counted pop per day.
                                        if (format != handler.cachedName!!) {
                                            handler.visible = true
                                        }
                                    }
                                    // visible was false on entry, so here it can only have been
                                    // set just above. Both values are persisted so the limits hold
                                    // across restarts.
                                    if (handler.visible) {
                                        handler.cachedName = format
                                        if (handler.cachedCount == null) {
                                            handler.cachedCount = SpHelper.prefs.getInt(
                                                "SP_KEY_2026_SPRING_FESTIVAL_POP_TIMES",
                                                0
                                            )
                                        }
                                        val popTimes = handler.cachedCount!! + 1
                                        handler.cachedCount = popTimes
                                        SpHelper.putValue(
                                            popTimes,
                                            "SP_KEY_2026_SPRING_FESTIVAL_POP_TIMES"
                                        )
                                        SpHelper.putValue(
                                            format,
                                            "SP_KEY_2026_SPRING_FESTIVAL_HOME_DIALOG_LAST_POP_DATE"
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // When no pop is wanted, the countdown timer is stopped and any inflated panel is removed
        // immediately, without animation.
        if (!handler.visible) {
            if (updateTimer != null) {
                updateTimer!!.cancel()
                updateTimer = null
            }
            if (menuItemCache != null) {
                parent.removeView(menuItemCache!!.root)
                menuItemCache = null
            }
            return
        }
        // Users with an active camera benefit or a valid vip record get the panel slid out
        // instead. animateDialog does nothing if no view is inflated.
        if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
            animateDialog(true)
            return
        }
        // The countdown text is set straight away for event types 1 and 2, before any timer tick.
        inflateView(event, parent)
        refreshView(event, parent)
        val type = event.type
        if (type == 2 || type == 1) {
            updateTimeLeft()
        }
    }

    /**
     * Runs against the inflated binding. It starts a one-second refresh on the promo's last day,
     * grants the coupon, and wires every tappable view to onButtonClick.
     */
    override fun bindView(event: Event, parent: ViewGroup) {
        if (updateTimer == null) {
            if (SpringFestivalPromo.isEndingToday()) {
                updateTimer = Timer("updateTimeTimer").also { it.schedule(RefreshTimerTask(this), 0, 1000) }
            }
        }

        val binding = menuItemCache
        if (binding != null) {
            val tvRenew = binding.tvRenew
            if (tvRenew.visibility != View.GONE) {
                tvRenew.visibility = View.GONE
            }
            // Coupon 15 is granted only while the promo is not hidden.
            if (!SpringFestivalPromo.isPromoHidden()) {
                CouponManager.instance.addCoupon(15)
            }
            updateTimeLeft()

            binding.tvBack.setOnClickListener { onButtonClick(it) }
            binding.tvPrivacyPolicy.setOnClickListener { onButtonClick(it) }
            binding.tvTermsOfUse.setOnClickListener { onButtonClick(it) }
            binding.clPurchase.setOnClickListener { onButtonClick(it) }
            binding.ivSpringFestivalCouponBg.setOnClickListener { onButtonClick(it) }
            // Swallow clicks so they don't reach the page underneath.
            binding.root.setOnClickListener { }
            // Slide the panel in once it has been laid out.
            binding.root.post { animateDialog(false) }
            // Underline the link texts.
            binding.tvTermsOfUse.paint.setFlags(binding.tvTermsOfUse.paint.flags or 8)
            binding.tvPrivacyPolicy.paint.setFlags(binding.tvPrivacyPolicy.paint.flags or 8)

            val handler = state
            if (handler != null) {
                // Any click action from the handler closes the panel with the same slide-out used
                // by the back button.
                handler.onClickAction = { animateDialog(true) }
                val pc = handler.pageContext
                // Each page type logs an activity-page pop counter and a page-specific pop
                // counter. Each is followed by its new-user or old-user variant, as
                // SpringFestivalPromoTracker.isNewUser reports.
                when (pc) {
                    is BaseNewHomePageContext -> {
                        Analytics.logEvent("优惠券_26春节促销_活动页_弹出次数")
                        if (SpringFestivalPromoTracker.isNewUser()) {
                            Analytics.logEvent("优惠券_26春节促销_活动页_弹出次数_新用户")
                        } else {
                            Analytics.logEvent("优惠券_26春节促销_活动页_弹出次数_老用户")
                        }

                        Analytics.logEvent("优惠券_26春节促销_首页弹窗_弹出次数")
                        if (SpringFestivalPromoTracker.isNewUser()) {
                            Analytics.logEvent("优惠券_26春节促销_首页弹窗_弹出次数_新用户")
                        } else {
                            Analytics.logEvent("优惠券_26春节促销_首页弹窗_弹出次数_老用户")
                        }
                    }

                    is BaseEditPageContext -> {
                        Analytics.logEvent("优惠券_26春节促销_活动页_弹出次数")
                        if (SpringFestivalPromoTracker.isNewUser()) {
                            Analytics.logEvent("优惠券_26春节促销_活动页_弹出次数_新用户")
                        } else {
                            Analytics.logEvent("优惠券_26春节促销_活动页_弹出次数_老用户")
                        }

                        Analytics.logEvent("优惠券_26春节促销_编辑页弹窗_弹出次数")
                        if (SpringFestivalPromoTracker.isNewUser()) {
                            Analytics.logEvent("优惠券_26春节促销_编辑页弹窗_弹出次数_新用户")
                        } else {
                            Analytics.logEvent("优惠券_26春节促销_编辑页弹窗_弹出次数_老用户")
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * On the home page, the panel is raised above sibling views while the overlay state is
     * showing, so that overlay cannot cover it.
     */
    override fun refreshView(event: Event, parent: ViewGroup) {
        val mic = this.menuItemCache
        if (mic != null) {
            val coupon = this.state
            if (coupon != null) {
                val pageContext = coupon.pageContext
                if (pageContext is BaseNewHomePageContext) {
                    if (pageContext.overlayState.isShowing) {
                        mic.root.bringToFront()
                    }
                }
            }
        }
    }

    /**
     * Routes clicks by comparing the view with the binding's children. Back updates the page's
     * coupon entrance before closing, the two link texts open web detail pages, and the purchase
     * area and background both call onIconClicked.
     */
    fun onButtonClick(view: View) {
        val mic = this.menuItemCache
        if (mic != null) {
            val state = this.state ?: return

            val clickIsBack = view == mic.tvBack

            val pageContext = state.pageContext
            when {
                clickIsBack -> {
                    when (pageContext) {
                        is NewHomePageContext -> {
                            // The entrance stays showable only while an unused coupon remains.
                            val entranceState = pageContext.springCouponController
                            if (CouponManager.instance.hasUnusedCoupon()) {
                                entranceState.canShow = true
                            } else {
                                entranceState.canShow = false
                            }
                        }
                        is EditPageContext -> {
                            val entranceState = pageContext.layerManager.springCoupon2026Promo
                            if (CouponManager.instance.hasUnusedCoupon()) {
                                entranceState.canShow = true
                            } else {
                                entranceState.canShow = false
                            }
                        }
                    }
                    // Other page contexts skip the entrance update but still close the panel.
                    animateDialog(true)
                }
                view == mic.tvPrivacyPolicy -> {
                    // The privacy page opens through the page's own manager, while the terms page
                    // uses the global navigator. Each is skipped if a WebDetailPageContext is
                    // already open there.
                    if (!pageContext.pageManager.hasPage(WebDetailPageContext::class.java)) {
                        WebDetailPageContext(pageContext.pageManager, 1).showThisPage()
                    }
                }
                view == mic.tvTermsOfUse -> {
                    val pageNavigator = PageNavigator.Holder.instance
                    if (!pageNavigator.hasPage(WebDetailPageContext::class.java)) {
                        WebDetailPageContext(pageNavigator, 0).showThisPage()
                    }
                }
                else -> {
                    if (view == mic.clPurchase) {
                        state.onIconClicked()
                    } else if (view == mic.ivSpringFestivalCouponBg) {
                        state.onIconClicked()
                    }
                }
            }
        }
    }

    /**
     * Moves the panel between a zero offset and the container's height over 200 ms. For example,
     * with a height of 600, a dismiss goes from 0 to 600 and a show goes from 600 to 0.
     */
    fun animateDialog(dismiss: Boolean) {
        val binding = menuItemCache
        if (binding != null) {
            val fromOffset = if (dismiss) {
                0.0f
            } else {
                // Slide-in needs a measured height, which is why bindView posts the call until
                // after layout.
                binding.clContainer.height.toFloat()
            }
            val toOffset = if (dismiss) {
                binding.clContainer.height.toFloat()
            } else {
                0.0f
            }

            // The animator only supplies progress from 0 to 1. PanelAnimationListener is given the
            // two offsets and the binding.
            val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
            animator.setDuration(200)
            animator.addUpdateListener(
                PanelAnimationListener(
                    fromOffset,
                    toOffset,
                    binding,
                    2
                )
            )
            animator.addListener(
                AnimateDialogListener(
                    dismiss,
                    this
                )
            )
            animator.start()
        }
    }

    /**
     * Needs both the binding and a handler. It is called from dispatch and bind, and
     * RefreshTimerTask also receives this dialog.
     */
    fun updateTimeLeft() {
        val binding = menuItemCache
        if (binding != null && this.state != null) {
            binding.tvTimeLeft.text = SpringFestivalPromo.discountCountdownText
        }
    }
}
