/*
 * Shows a bottom promotion panel with a coupon offer and countdown, and decides from coupon state,
 * expiry and saved pop-up counters whether it should appear. dispatchState is the entry point: it
 * computes state.isShown only while no binding exists, then either tears down the timer and view,
 * or inflates, refreshes and updates the countdown. inflateView wires the click handlers, starts a
 * one-second countdown timer while the coupon expires today, and slides the panel in.
 * animatePanel(true) slides the panel out, and PromotionAnimatorListener then calls state.hide().
 * The popTimes and lastPopDate counters are cached on the state and saved through SpHelper after
 * each show.
 */
package com.weltetec.depthEditor.app.page.home.springFestivalPromotion

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import app.base.PageEventSubscriber
import app.base.PageNavigator
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.coupon.bean.Coupon
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.EditPageContext
import com.weltetec.depthEditor.app.page.edit.EditPageFinishRunnable
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext
import com.weltetec.depthEditor.app.page.home.NewHomeLoadRunnable
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.SpringFestivalPromotion
import com.weltetec.depthEditor.databinding.PageHomeSpringFestivalPromotionDialogBinding
import app.config.coupon.CouponManager
import app.context.DateUtils2
import app.entitlement.PayRecordManager
import tracking.LivePhotoTracker
import app.viewholder.PageViewHolder
import java.util.Date
import java.util.Timer

/**
 * 春节促销弹窗
 */
class PromotionDialogPresenter<T : PageEventSubscriber> : PageViewHolder<PageHomeSpringFestivalPromotionDialogBinding, PromotionDialogState<T>>(PageHomeSpringFestivalPromotionDialogBinding::class.java) {

    /**
     * Drives PromotionUpdateTask once a second. It is created at most once while non-null, and
     * dispatchState cancels and clears it when the panel is not shown.
     */
    private var updateTimer: Timer? = null

    companion object {
        /**
         * Shared event of type 5 whose extra-info entry uses the same string as both key and
         * value.
         */
        val UPDATE_TIME = Event(5).putExtraInfo(
            "PROMOTION_UPDATE_ADAPTER_KEY",
            "PROMOTION_UPDATE_ADAPTER_KEY",
        )
    }

    /**
     * Sets up a freshly bound panel. Because the timer guard checks for null, repeated dispatches
     * never stack a second timer.
     */
    override fun inflateView(event: Event, parent: ViewGroup) {
        if (updateTimer == null && SpringFestivalPromotion.isCouponExpiringToday()) {
            updateTimer = Timer("updateTimeTimer")
            // The first tick runs immediately (delay 0), then every 1000 ms. The cast matches the
            // PageEventSubscriber-typed presenter that PromotionUpdateTask expects.
            updateTimer?.schedule(PromotionUpdateTask(this as PromotionDialogPresenter<PageEventSubscriber>), 0L, 1000)
        }

        // All view wiring below runs only when a binding is present, so a call after teardown
        // changes nothing.
        binding?.let { binding ->
            if (!SpringFestivalPromotion.isPromotionHidden()) {
                // The coupon manager is notified with 11 only while the promotion is not hidden.
                CouponManager.instance.refAdd(11)
            }
            refreshTimeLeft()
            binding.tvBack.setOnClickListener { onClick(it) }
            binding.tvPrivacyPolicy.setOnClickListener { onClick(it) }
            binding.tvTermsOfUse.setOnClickListener { onClick(it) }
            binding.clPurchase.setOnClickListener { onClick(it) }
            binding.tvRestore.setOnClickListener { onClick(it) }
            binding.ivSpringFestivalCouponBg.setOnClickListener { onClick(it) }
            // Throws a NullPointerException if no state is attached, before any further setup.
            state!!
            // Fills the format with the amount, so "立减%s" with "￥230" becomes "立减￥230".
            binding.tvCouponOff.text = String.format(State.COUPON_OFF_TEXT_FMT, State.COUPON_OFF_AMOUNT)

            // An empty listener makes the root clickable, so taps on the backdrop are consumed
            // instead of reaching views underneath.
            binding.root.setOnClickListener { }

            // Posted so the container has been laid out and has a real height; animatePanel(false)
            // then slides it from that height up to 0.
            binding.root.post { animatePanel(false) }

            // OR-ing the flag keeps the paint's existing flags and adds underlining.
            binding.tvTermsOfUse.paint.flags = binding.tvTermsOfUse.paint.flags or Paint.UNDERLINE_TEXT_FLAG
            binding.tvPrivacyPolicy.paint.flags = binding.tvPrivacyPolicy.paint.flags or Paint.UNDERLINE_TEXT_FLAG
            binding.tvRestore.paint.flags = binding.tvRestore.paint.flags or Paint.UNDERLINE_TEXT_FLAG
            binding.tvPriceWithoutCoupon.text = "368"
            // Inserts "￥138" into the localized after-discount price string.
            binding.tvPriceWithCoupon.text = String.format(App.instance.getString(R.string.com_promotion_2024_spring_festival_coupon_popup_price_after_discount), "￥138")

            // onPrimaryAction calls this for entitled users: the panel slides out, and when the
            // animation ends, state.hide() runs.
            state?.onDismiss = {
                animatePanel(true)
            }

            // Tracking code 1 is sent for home contexts and 2 for edit contexts; other contexts
            // send nothing.
            state?.pageContext?.let { pageContext ->
                if (pageContext is BaseNewHomePageContext) {
                    LivePhotoTracker.instance.trackSpringPopupClose(1)
                } else if (pageContext is BaseEditPageContext) {
                    LivePhotoTracker.instance.trackSpringPopupClose(2)
                }
            }
        }
    }

    /**
     * While the home overlay is showing, the panel is raised above its siblings so the overlay
     * does not cover it.
     */
    override fun refreshView(event: Event, parent: ViewGroup) {
        binding?.let { binding ->
            state?.pageContext?.let { pageContext ->
                if (pageContext is BaseNewHomePageContext && pageContext.overlayState.isShowing) {
                    binding.root.bringToFront()
                }
            }
        }
    }

    /**
     * Without a state there is nothing to decide, so the method returns early. The show decision
     * is computed only when no binding exists, the event type is 1 or 2, and the panel is not
     * already marked shown.
     */
    override fun dispatchState(event: Event, parent: ViewGroup) {
        val state = state ?: return

        if (binding == null) {
            if (event.type == 2 || event.type == 1) {
                if (!state.isShown) {
                    val coupon: Coupon? = SpringFestivalPromotion.findVipCoupon()
                    // Continues only if there is no VIP coupon or it has not expired, and the
                    // promotion is not hidden.
                    if ((coupon == null || !DateUtils2.isExpiredDate(coupon.validTime)) && !SpringFestivalPromotion.isPromotionHidden()) {
                        val couponManager = CouponManager.instance
                        couponManager.updateState()
                        val couponState = couponManager.state
                        // Only coupon manager states 16 and 0 allow the pop-up; updateState() runs
                        // first so this reading is current.
                        if (couponState == 16 || couponState == 0) {
                            // Only the home page context can pop the panel automatically. For any
                            // other context, isShown stays as it was.
                            val pageContext = state.pageContext as? NewHomePageContext
                            if (pageContext != null) {
                                if (state.isNewUser == null) {
                                    // Read from preferences once (default false) and cached on the
                                    // state for later dispatches.
                                    state.isNewUser = SpHelper.spStore.getBoolean("SP_KEY_2024_SPRING_FESTIVAL_PROMOTION_IS_NEW_USER", false)
                                }
                                // New users see the pop-up only during the summer promotion
                                // period; all other users pass this check.
                                if (!state.isNewUser!! || NewHomePageContext.isSummerPromotionPeriod()) {
                                    // Days are compared as "yyyy-MM-dd" strings, so "once per day"
                                    // means once per calendar-day string.
                                    val dateStr = DateUtils2.formatDate("yyyy-MM-dd", Date())
                                    if (state.popTimes == null) {
                                        state.popTimes = SpHelper.spStore.getInt("SP_KEY_2024_SPRING_FESTIVAL_HOME_DIALOG_POP_TIMES", 0)
                                    }

                                    val popTimes = state.popTimes!!
                                    // The last pop date is loaded only when under three pops. Its
                                    // fixed fallback never equals today's string, so a user who
                                    // has never seen the pop-up qualifies.
                                    if (popTimes < 3 && state.lastPopDate == null) {
                                        state.lastPopDate = SpHelper.spStore.getString("SP_KEY_2024_SPRING_FESTIVAL_HOME_DIALOG_LAST_POP_DATE", "1949-10-01")
                                    }
                                    // Allows at most one pop per day for the first three pops.
                                    // Example: popTimes 2 with the last pop on another day shows
                                    // the panel and popTimes becomes 3. After that, only promoDay1
                                    // or promoDay2 can show it, still once per day.
                                    if (popTimes < 3 && dateStr != state.lastPopDate!!) {
                                        state.isShown = true
                                    } else if (dateStr == SpringFestivalPromotion.promoDay1 || dateStr == SpringFestivalPromotion.promoDay2) {
                                        // lastPopDate can still be null here, because the earlier
                                        // load is skipped once popTimes reaches 3.
                                        if (state.lastPopDate == null) {
                                            state.lastPopDate = SpHelper.spStore.getString("SP_KEY_2024_SPRING_FESTIVAL_HOME_DIALOG_LAST_POP_DATE", "1949-10-01")
                                        }
                                        if (dateStr != state.lastPopDate!!) {
                                            state.isShown = true
                                        }
                                    }

                                    // Records the pop: today becomes the last pop date, and the
                                    // incremented counter is kept in memory and saved with the
                                    // date.
                                    if (state.isShown) {
                                        state.lastPopDate = dateStr
                                        if (state.popTimes == null) {
                                            state.popTimes = SpHelper.spStore.getInt("SP_KEY_2024_SPRING_FESTIVAL_HOME_DIALOG_POP_TIMES", 0)
                                        }
                                        // Promo-day pops after the third still increment the
                                        // counter, so popTimes can go above 3.
                                        val newPopTimes = state.popTimes!! + 1
                                        state.popTimes = newPopTimes
                                        SpHelper.putValue(newPopTimes, "SP_KEY_2024_SPRING_FESTIVAL_HOME_DIALOG_POP_TIMES")
                                        SpHelper.putValue(dateStr, "SP_KEY_2024_SPRING_FESTIVAL_HOME_DIALOG_LAST_POP_DATE")
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Not shown: stops the timer, detaches the view and drops the binding, so the next
        // dispatch recomputes the show decision.
        if (!state.isShown) {
            updateTimer?.cancel()
            updateTimer = null
            binding?.let {
                parent.removeView(it.root)
                binding = null
            }
        } else {
            // If the user has the camera benefit or a valid "vip" record, a shown panel slides out
            // instead of refreshing. When there is no binding, animatePanel does nothing.
            if (NewUserBenefitManager.isCameraBenefitActive || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
                animatePanel(true)
            } else {
                // Binds and wires the view, raises it if needed, and refreshes the countdown once
                // more on event types 1 and 2.
                inflateView(event, parent)
                refreshView(event, parent)
                if (event.type == 2 || event.type == 1)
                    refreshTimeLeft()
            }
        }
    }

    /**
     * Only the end callback acts. After a hide animation it calls state.hide(), so the state turns
     * hidden only once the panel has slid off. Android also calls onAnimationEnd after a cancel.
     */
    class PromotionAnimatorListener(private val isHiding: Boolean, private val presenter: PromotionDialogPresenter<*>) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            if (isHiding) {
                presenter.state?.hide()
            }
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    }

    /**
     * Dispatches by view identity. It needs a binding, a state and a page context, and does
     * nothing if any is missing.
     */
    fun onClick(view: View) {
        binding?.let { binding ->
            state?.let { state ->

                state.pageContext?.let { pageContext ->
                    when (view) {
                        // Tells the page's own promotion controller to hide, then slides the panel
                        // out.
                        binding.tvBack -> {
                            if (pageContext is NewHomePageContext) {
                                pageContext.springFestivalPromotionController.hide()
                            } else if (pageContext is EditPageContext) {
                                pageContext.layerManager.springFestivalPromo.hide()
                            }
                            animatePanel(true)
                        }
                        // Privacy opens a web detail page of type 1 on the page's own manager;
                        // terms opens type 0 on the global navigator. Each opens only if no web
                        // detail page is already open there.
                        binding.tvPrivacyPolicy -> {
                            if (!pageContext.pageManager.hasPage(WebDetailPageContext::class.java)) {
                                WebDetailPageContext(pageContext.pageManager, 1).showThisPage()
                            }
                        }
                        binding.tvTermsOfUse -> {
                            val pagesHolder = PageNavigator.Holder.instance
                            if (!pagesHolder.hasPage(WebDetailPageContext::class.java)) {
                                WebDetailPageContext(pagesHolder, 0).showThisPage()
                            }
                        }
                        // The purchase area and the coupon background (below) both run
                        // onPrimaryAction.
                        binding.clPurchase -> {
                            state.onPrimaryAction()
                        }
                        binding.tvRestore -> {
                            // Restore runs the page's restore flow with a page-specific runnable for when it ends.
                            if (pageContext is NewHomePageContext) {
                                pageContext.vipPopupController.alignHandler.start(NewHomeLoadRunnable(pageContext))
                            } else if (pageContext is EditPageContext) {
                                pageContext.layerManager.bannerPromotion.alignHandler.start(EditPageFinishRunnable(pageContext))
                            }
                        }
                        binding.ivSpringFestivalCouponBg -> {
                            state.onPrimaryAction()
                        }
                    }
                }
            }
        }
    }

    /**
     * Moves the container's translationY between 0 and its height over 200 ms. Example: with a
     * height of 600, hiding at fraction 0.5 gives 300. The listener runs state.hide() after a hide
     * finishes.
     */
    fun animatePanel(isHiding: Boolean) {
        binding?.let { binding ->
            val startY = if (isHiding) 0f else binding.clContainer.height.toFloat()
            val endY = if (isHiding) binding.clContainer.height.toFloat() else 0f

            val duration = 200L
            // Animates 0 to 1 and maps each fraction onto the start and end captured at call time,
            // so later height changes are not picked up mid-animation.
            val translationAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                this.duration = duration
                addUpdateListener { animation ->
                    val fraction = animation.animatedValue as Float
                    binding.clContainer.translationY = startY + (endY - startY) * fraction
                }
                addListener(PromotionAnimatorListener(isHiding, this@PromotionDialogPresenter))
            }
            translationAnimator.start()
        }
    }

    /**
     * Called from the timer task on the main thread and from dispatch. Once the binding is
     * cleared, a late tick does nothing.
     */
    fun refreshTimeLeft() {
        binding?.let { binding ->
            state?.let { state ->
                binding.tvTimeLeft.text = SpringFestivalPromotion.getCountdownText()
            }
        }
    }

    /**
     * Fixed strings for the coupon-off label in inflateView.
     */
    object State {
        const val COUPON_OFF_AMOUNT = "￥230"
        const val COUPON_OFF_TEXT_FMT = "立减%s"
    }
}
