/*
 * Shows a New Year coupon promotion dialog over the home or edit page, driven by a
 * PromotionUnlockController held as the holder's state. dispatchState runs on each page event and
 * does several things. It decides whether the dialog should pop, and tears the view down whenever
 * the controller is not visible. It hides the dialog for users with an active camera benefit or a
 * valid "vip" record, and otherwise inflates and refreshes it. bindView wires click listeners,
 * starts a once-per-second countdown timer on the promotion's last day and logs analytics, while
 * clicks come back through onViewClicked. Hiding goes through animateContainer, whose end listener
 * calls hide on the state once the slide finishes.
 */
package com.weltetec.depthEditor.app.page.home.newyearCoupon2025Promotion

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import app.base.PageNavigator
import app.base.PageEventSubscriber
import app.config.coupon.CouponManager
import app.context.DateUtils2
import app.entitlement.PayRecordManager
import app.makeup.ClickHandler
import app.viewholder.PageViewHolder
import torlaRex.PageTaskRunnable
import analytics2.Analytics
import app.blur.settings.ClickRouter
import app.blur.settings.PageClickRouter
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion.EmptyClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.PromotionSlideAnimationListener
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.EditPageContext
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopClickListener
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.ActionClickListener
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.app.serviceManager.config.NewYearPromo
import com.weltetec.depthEditor.app.serviceManager.config.ServerTimeSync
import com.weltetec.depthEditor.databinding.PageHome2025NewYearPromotionDialogBinding
import tracking.NewYearPromoTracker
import java.util.Date
import java.util.Timer

class NewYearCouponDialog<T : PageEventSubscriber> : PageViewHolder<PageHome2025NewYearPromotionDialogBinding, PromotionUnlockController<T>>(
    PageHome2025NewYearPromotionDialogBinding::class.java
) {
    /**
     * Created only in bindView on the promotion's last day, and cancelled and nulled in
     * dispatchState once the controller turns invisible. The null check in bindView keeps repeated
     * binds from starting a second timer.
     */
    var updateTimer: Timer? = null

    override fun bindView(event: Event, parent: ViewGroup) {
        if (this.updateTimer == null) {
            if (NewYearPromo.isEndingToday()) {
                // The task first runs immediately (delay 0) and then every 1000 ms, on the Timer's
                // own background thread rather than the main thread.
                this.updateTimer = Timer("updateTimeTimer")
                this.updateTimer!!.schedule(
                    NewYearCouponUpdateTask(this as NewYearCouponDialog<PageEventSubscriber>), 0, 1000
                )
            }
        }

        // menuItemCache holds the inflated binding; while it is null, none of the wiring or
        // logging below runs.
        val propertyBinding = this.menuItemCache
        if (propertyBinding != null) {
            propertyBinding.apply {
                if (tvRenew.visibility != View.GONE) {
                    tvRenew.visibility = View.GONE
                }

                if (!NewYearPromo.isPromoHidden()) {
                    CouponManager.instance.addCoupon(14)
                }

                updateTimeLeft()
                tvBack.setOnClickListener(FilterShopClickListener(this@NewYearCouponDialog, 13))
                tvPrivacyPolicy.setOnClickListener(ActionClickListener(this@NewYearCouponDialog, 9))
                tvTermsOfUse.setOnClickListener(ClickRouter(this@NewYearCouponDialog, 12))
                clPurchase.setOnClickListener(PageClickRouter(this@NewYearCouponDialog, 17))
                ivSpringFestivalCouponBg.setOnClickListener(ClickHandler(this@NewYearCouponDialog, 18))
                root.setOnClickListener(EmptyClickListener())
                // Posted rather than run directly, so the task executes on the main thread after
                // bindView has returned.
                root.post(PageTaskRunnable(this@NewYearCouponDialog, 9))
                // OR-ing UNDERLINE_TEXT_FLAG into the existing flags underlines both links while
                // keeping antialiasing and any other paint flags already set.
                tvTermsOfUse.paint.flags = tvTermsOfUse.paint.flags or Paint.UNDERLINE_TEXT_FLAG
                tvPrivacyPolicy.paint.flags = tvPrivacyPolicy.paint.flags or Paint.UNDERLINE_TEXT_FLAG
                (this@NewYearCouponDialog.state as PromotionUnlockController<*>?)
                    ?.onUnlockAction = { this@NewYearCouponDialog.animateContainer(true) }

                // The controller's unlock action now hides the dialog through
                // animateContainer(true). Each pop logs the shared promotion event and its new- or
                // old-user variant, then the page-specific event and its variant; page contexts of
                // any other type log nothing.
                when (val pageContext = (this@NewYearCouponDialog.state as PromotionUnlockController<*>?)?.pageContext) {
                    is BaseNewHomePageContext -> {
                        Analytics.logEvent("优惠券_25双旦促销_活动页_弹出次数")
                        if (NewYearPromoTracker.isNewUser()) {
                            Analytics.logEvent("优惠券_25双旦促销_活动页_弹出次数_新用户")
                        } else {
                            Analytics.logEvent("优惠券_25双旦促销_活动页_弹出次数_老用户")
                        }

                        Analytics.logEvent("优惠券_25双旦促销_首页弹窗_弹出次数")
                        if (NewYearPromoTracker.isNewUser()) {
                            Analytics.logEvent("优惠券_25双旦促销_首页弹窗_弹出次数_新用户")
                        } else {
                            Analytics.logEvent("优惠券_25双旦促销_首页弹窗_弹出次数_老用户")
                        }
                    }

                    is BaseEditPageContext -> {
                        Analytics.logEvent("优惠券_25双旦促销_活动页_弹出次数")
                        if (NewYearPromoTracker.isNewUser()) {
                            Analytics.logEvent("优惠券_25双旦促销_活动页_弹出次数_新用户")
                        } else {
                            Analytics.logEvent("优惠券_25双旦促销_活动页_弹出次数_老用户")
                        }

                        Analytics.logEvent("优惠券_25双旦促销_编辑页弹窗_弹出次数")
                        if (NewYearPromoTracker.isNewUser()) {
                            Analytics.logEvent("优惠券_25双旦促销_编辑页弹窗_弹出次数_新用户")
                        } else {
                            Analytics.logEvent("优惠券_25双旦促销_编辑页弹窗_弹出次数_老用户")
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the home context reacts: while its overlay is showing, the dialog root is raised to the
     * front of its parent so the overlay does not cover it.
     */
    override fun refreshView(event: Event, parent: ViewGroup) {
        val propertyBinding = this.menuItemCache ?: return
        val promotionState = this.state ?: return

        when (val pageContext = (promotionState as PromotionUnlockController<*>).pageContext) {
            is BaseNewHomePageContext -> {
                if (pageContext.overlayState.isShowing) {
                    propertyBinding.root.bringToFront()
                }
            }
        }
    }

    override fun dispatchState(event: Event, parent: ViewGroup) {
        val promotionState = this.state ?: return

        // Decides once per page switch whether the home page should pop the promotion dialog.
        run popCheck@{
            // The pop decision runs only when nothing is inflated, on event type 1 or 2, and while
            // the controller is not already visible. It only ever sets visible to true, never back
            // to false.
            if (this.menuItemCache == null) {
                if (event.type == 2 || event.type == 1) {
                    if (!(promotionState as PromotionUnlockController<*>).visible) {
                        val couponManager = CouponManager.instance
                        // updateState is called first so the check below reads CouponManager's
                        // current state.
                        couponManager.updateState()

                        val hasOtherState = couponManager.state !in intArrayOf(19, 0)
                        val coupon = NewYearPromo.getPromoCoupon()
                        // With no promo coupon, the dialog may pop only if the promotion is not
                        // hidden and the coupon state is 19 or 0. With a coupon, it may pop only
                        // while its validTime has not expired.
                        if ((if (coupon == null) !NewYearPromo.isPromoHidden() && !hasOtherState else !DateUtils2.isExpiredDate(coupon.validTime))) {
                            when (val pageContext = promotionState.pageContext) {
                                is NewHomePageContext -> {
                                    // Stored values are read once and cached on the controller
                                    // (cachedFlag, cachedText, cachedCode), so later checks skip
                                    // the store. The writes below update the cache and the store
                                    // together.
                                    if (promotionState.cachedFlag == null) {
                                        promotionState.cachedFlag = SpHelper.spStore.getBoolean("SP_KEY_2025_NEW_YEAR_IS_NEW_USER", false)
                                    }
                                    val isNewUser = promotionState.cachedFlag!!
                                    // A user flagged as new is not shown the dialog until the home
                                    // page reports its guide as finished.
                                    if (isNewUser && !pageContext.isGuideFinished()) {
                                        return@popCheck
                                    }
                                    // Dates are compared as yyyy-MM-dd strings taken from the
                                    // server clock, which limits pops to one per calendar day. The
                                    // fallback default date is used only when no date has been
                                    // stored.
                                    val formatDate = DateUtils2.formatDate("yyyy-MM-dd", Date(ServerTimeSync.getServerTimeMillis()))
                                    if (promotionState.cachedText == null) {
                                        promotionState.cachedText =
                                            SpHelper.spStore.getString("SP_KEY_2025_NEW_YEAR_HOME_DIALOG_LAST_POP_DATE", "1949-10-01")
                                    }
                                    val lastPopDate = promotionState.cachedText!!
                                    if (formatDate != lastPopDate) {
                                        // On a listed holiday the dialog pops once that day
                                        // regardless of the pop count. It returns before the
                                        // counting block, so holiday pops never raise
                                        // SP_KEY_2025_NEW_YEAR_POP_TIMES.
                                        val isHoliday = NewYearPromo.holidayDates.contains(formatDate)
                                        if (isHoliday) {
                                            promotionState.cachedText = formatDate
                                            SpHelper.putValue(formatDate, "SP_KEY_2025_NEW_YEAR_HOME_DIALOG_LAST_POP_DATE")
                                            promotionState.visible = true
                                            return@popCheck
                                        }
                                    }
                                    if (promotionState.cachedCode == null) {
                                        promotionState.cachedCode = SpHelper.spStore.getInt("SP_KEY_2025_NEW_YEAR_POP_TIMES", 0)
                                    }
                                    // Outside holidays there are at most 3 counted pops, at most
                                    // one per day. Example: with a stored count of 2, a last pop
                                    // yesterday and no holiday, 2 < 3 and the dates differ, so
                                    // visible becomes true and the block below stores count 3 with
                                    // today's date. Tomorrow 3 < 3 fails, and no pop happens
                                    // unless tomorrow is a holiday.
                                    if (promotionState.cachedCode!! < 3) {
                                        if (promotionState.cachedText == null) {
                                            promotionState.cachedText =
                                                SpHelper.spStore.getString("SP_KEY_2025_NEW_YEAR_HOME_DIALOG_LAST_POP_DATE", "1949-10-01")
                                        }
                                        val storedPopDate = promotionState.cachedText!!
                                        if (formatDate != storedPopDate) {
                                            promotionState.visible = true
                                        }
                                    }
                                    if (promotionState.visible) {
                                        promotionState.cachedText = formatDate
                                        if (promotionState.cachedCode == null) {
                                            promotionState.cachedCode = SpHelper.spStore.getInt("SP_KEY_2025_NEW_YEAR_POP_TIMES", 0)
                                        }
                                        promotionState.cachedCode = promotionState.cachedCode!! + 1
                                        SpHelper.putValue(promotionState.cachedCode!!, "SP_KEY_2025_NEW_YEAR_POP_TIMES")
                                        SpHelper.putValue(formatDate, "SP_KEY_2025_NEW_YEAR_HOME_DIALOG_LAST_POP_DATE")
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Runs on every dispatch, after the pop check. An invisible controller cancels the
        // countdown timer, then detaches and drops the binding, so menuItemCache is null again and
        // the pop check can run on the next event.
        if (!(this.state!! as PromotionUnlockController<*>).visible) {
            this.updateTimer?.let {
                it.cancel()
                this.updateTimer = null
            }

            this.menuItemCache?.let {
                parent.removeView(it.root)
                this.menuItemCache = null
            }
            return
        }

        // Users with an active camera benefit or a valid "vip" pay record get the hide animation
        // instead of the dialog. animateContainer needs an inflated binding, so this only acts on
        // a dialog that is already on screen.
        if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
            this.animateContainer(true)
            return
        }

        this.inflateView(event, parent)
        this.refreshView(event, parent)
        // The countdown text is refreshed right after inflating, only on event types 1 and 2, the
        // same types that drive the pop check.
        if (event.type == 2 || event.type == 1) {
            this.updateTimeLeft()
        }
    }

    /**
     * Matches the clicked view by identity against the binding's fields; nothing happens unless
     * both a binding and a controller state exist.
     */
    fun onViewClicked(view: View) {
        val propertyBinding = this.menuItemCache ?: return
        val promotionState = this.state as PromotionUnlockController<*>? ?: return
        val pageContext = promotionState.pageContext

        when {
            // Back sets the page's coupon controller invisible, sets it visible again when
            // CouponManager.isState19() is true, and then runs the hide animation, whose end
            // listener calls hide on this holder's state.
            view === propertyBinding.tvBack -> {
                when (pageContext) {
                    is NewHomePageContext -> {
                        with(pageContext.newYearCouponController) {
                            this.visible = false
                            if (CouponManager.instance.isState19()) {
                                this.visible = true
                            }
                        }
                    }

                    is EditPageContext -> {
                        with(pageContext.layerManager.newYearCouponPromo) {
                            this.visible = false
                            if (CouponManager.instance.isState19()) {
                                this.visible = true
                            }
                        }
                    }
                }
                animateContainer(true)
            }

            // Privacy policy opens a WebDetailPageContext with argument 1 through the page
            // context's pageManager. Terms of use opens one with argument 0 through the
            // PageNavigator holder. Each is skipped when such a page is already open, so repeated
            // taps do not stack pages.
            view === propertyBinding.tvPrivacyPolicy -> {
                if (!pageContext.pageManager.hasPage(WebDetailPageContext::class.java)) {
                    WebDetailPageContext(pageContext.pageManager, 1).showThisPage()
                }
            }

            view === propertyBinding.tvTermsOfUse -> {
                val appContext = PageNavigator.Holder.instance
                if (!appContext.hasPage(WebDetailPageContext::class.java)) {
                    WebDetailPageContext(appContext, 0).showThisPage()
                }
            }

            // Both the purchase area and the coupon background forward to the controller's
            // onClick.
            view === propertyBinding.clPurchase -> {
                promotionState.onClick()
            }

            view === propertyBinding.ivSpringFestivalCouponBg -> {
                promotionState.onClick()
            }
        }
    }

    /**
     * A flag of true slides from 0 to the container height, and false slides from the height back
     * to 0. The animator itself only yields 0 to 1 over 200 ms, and
     * PromotionSlideAnimationListener receives the endpoints along with the binding. Example: a
     * height of 600 gives 0 → 600 for true. The height is read at call time, so a container not
     * yet laid out reports 0 for both endpoints.
     */
    fun animateContainer(flag: Boolean) {
        val propertyBinding = this.menuItemCache ?: return

        propertyBinding.apply {
            val from = if (flag) 0f else clContainer.height.toFloat()
            val to = if (flag) clContainer.height.toFloat() else 0f
            ValueAnimator.ofFloat(0f, 1f).also {
                it.duration = 200
                it.addUpdateListener(PromotionSlideAnimationListener(from, to, this, 1))
                // When flag is true, the end listener calls hide on the state after the 200 ms
                // slide, so dismissal waits for the animation to finish.
                it.addListener(PopupAnimatorListener(flag, this@NewYearCouponDialog))
            }.start()
        }
    }

    /**
     * Needs both a binding and a state. The text comes entirely from
     * NewYearPromo.getDiscountCountdownText(), so each call simply overwrites the previous value.
     */
    fun updateTimeLeft() {
        val propertyBinding = this.menuItemCache ?: return
        this.state ?: return

        propertyBinding.apply {
            tvTimeLeft.text = NewYearPromo.getDiscountCountdownText()
        }
    }

    // Dismisses the promotion state once the hide animation has finished.
    class PopupAnimatorListener(
        private val hide: Boolean,
        private val dialog: NewYearCouponDialog<*>
    ) : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator) {
        }

        /**
         * Android also calls onAnimationEnd after onAnimationCancel, so a cancelled hide animation
         * still hides the state. For a show animation (hide false), this listener does nothing.
         */
        override fun onAnimationEnd(animation: Animator) {
            if (hide) {
                dialog.state?.hide()
            }
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    }
}
