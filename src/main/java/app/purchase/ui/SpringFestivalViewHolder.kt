/*
 * Drives the spring-festival purchase card inside the purchase page. dispatchState decides whether
 * the card should be visible, using the attached PurchaseDialogCallback, the coupon status and a
 * saved preference. If visible, it inflates the card and starts a one-second UpdateTimeTask timer;
 * otherwise it removes the view and cancels the timer. bindView wires the click handlers and plays
 * the entrance animation, and onViewClicked routes taps to hiding, purchasing or the coupon page.
 * The callback's dialogShown flag is the state shared by these paths, and the preference key stops
 * the card from popping up automatically more than once.
 */
package app.purchase.ui

import analytics2.Analytics
import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import app.base.PageNavigator
import app.config.coupon.CouponManager
import app.context.AppInfo
import app.context.DateUtils2
import app.events.PayManager
import app.toast.ToastUtils
import androidx.viewbinding.ViewBinding
import app.viewholder.PageViewHolder
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.coupon.CouponPageContext
import com.weltetec.depthEditor.app.page.coupon.bean.Coupon
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.app.serviceManager.config.SpringFestivalPromo
import com.weltetec.depthEditor.databinding.PagePurchase2026SpringFestivalViewHolderBinding
import tracking.SpringFestivalPromoTracker as UserState
import java.util.Timer

class SpringFestivalViewHolder(pageClass: Class<*>) : PageViewHolder<ViewBinding, Any>(
    pageClass
) {
    /**
     * Non-null only while the card is shown; dispatchState creates it once and cancels and clears
     * it when the card is removed.
     */
    var updateTimer: Timer? = null

    override fun bindView(event: Event, container: ViewGroup) {
        // menuItemCache holds the inflated binding; when it is null, nothing is wired or animated.
        val viewBinding = menuItemCache as PagePurchase2026SpringFestivalViewHolderBinding?
        if (viewBinding != null) {
            viewBinding.tvMyCoupon.paint.flags = viewBinding.tvMyCoupon.paint.flags or Paint.UNDERLINE_TEXT_FLAG
            viewBinding.tvMyCoupon.setOnClickListener { this.onViewClicked(it) }
            viewBinding.tvCancel.setOnClickListener { this.onViewClicked(it) }
            viewBinding.clPurchase.setOnClickListener { view ->
                this.onViewClicked(
                    view
                )
            }
            // 拦截点击，避免穿透到下层页面
            viewBinding.root.setOnClickListener { }
            // CouponManager.addCoupon(15) is called on every bind while the promo is not hidden,
            // not just the first one.
            if (!SpringFestivalPromo.isPromoHidden()) {
                CouponManager.addCoupon(15)
            }
            val visibility = state as PurchaseDialogCallback?
            viewBinding.root.post {
                // 卡片入场动画
                viewBinding.cvContainer.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .alpha(1f)
                    .setListener(CardRevealListener(viewBinding))
                    .start()
            }
        }
    }

    override fun refreshView(event: Event, container: ViewGroup) {
    }

    /**
     * Works in two phases: first it may switch dialogShown on automatically, then it applies the
     * resulting visibility to the view.
     */
    override fun dispatchState(event: Event, container: ViewGroup) {
        // With no state attached, dispatchState does nothing at all.
        val visibility = state ?: return
        val callback = visibility as PurchaseDialogCallback
        if (!callback.isShown()) {
            val coupon: Coupon? = SpringFestivalPromo.getPromoCoupon()
            // This qualifies when there is no festival coupon or its validTime has passed.
            if (coupon == null || DateUtils2.isExpiredDate(coupon.validTime)) {
                // For example, status 20 with the promo active qualifies, while status 20 with the
                // promo hidden does not.
                val promoActive = !SpringFestivalPromo.isPromoHidden()
                CouponManager.refresh()
                val status = CouponManager.status
                if (promoActive && (status == 20 || status == 0)) {
                    // 弹窗只自动弹出一次
                    if (!SpHelper.prefs.getBoolean("SP_KEY_2026_SPRING_FESTIVAL_PURCHASE_DIALOG_SHOWED", false)) {
                        // Set only while the preference is unset; isShown can still return false
                        // here if the camera benefit or "vip" is active.
                        callback.dialogShown = true
                    }
                    // Analytics and the preference write happen only when the card will really
                    // show, so the preference turns true after the first actual pop-up.
                    if (callback.isShown()) {
                        Analytics.sendEvent("\u4f18\u60e0\u5238_26\u6625\u8282\u4fc3\u9500_\u5185\u8d2d\u9875\u5f39\u7a97_\u5f39\u51fa\u6b21\u6570")
                        if (UserState.isNewUser()) {
                            Analytics.sendEvent("\u4f18\u60e0\u5238_26\u6625\u8282\u4fc3\u9500_\u5185\u8d2d\u9875\u5f39\u7a97_\u5f39\u51fa\u6b21\u6570_\u65b0\u7528\u6237")
                        } else {
                            Analytics.sendEvent("\u4f18\u60e0\u5238_26\u6625\u8282\u4fc3\u9500_\u5185\u8d2d\u9875\u5f39\u7a97_\u5f39\u51fa\u6b21\u6570_\u8001\u7528\u6237")
                        }
                        SpHelper.put(true, "SP_KEY_2026_SPRING_FESTIVAL_PURCHASE_DIALOG_SHOWED")
                    }
                }
            }
        }
        // The early return at the top means state is non-null here.
        val current = state!! as PurchaseDialogCallback
        if (!current.isShown()) {
            // A null menuItemCache means the card is already removed, so there is nothing to tear
            // down.
            if (menuItemCache == null) {
                return
            }
            updateTimer?.cancel()
            updateTimer = null
            val viewBinding = menuItemCache as PagePurchase2026SpringFestivalViewHolderBinding?
            container.removeView(viewBinding?.root)
            menuItemCache = null
            return
        }
        // The timer is started only if none is running; it ticks immediately and then every 1000
        // ms.
        inflateView(event, container)
        if (updateTimer == null) {
            val timer = Timer("updateTimeTimer")
            updateTimer = timer
            timer.schedule(UpdateTimeTask(this), 0L, 1000L)
        }
        refreshView(event, container)
    }

    /**
     * Taps are ignored unless both the binding and the callback state are present.
     */
    fun onViewClicked(view: View) {
        val viewBinding = menuItemCache as PagePurchase2026SpringFestivalViewHolderBinding?
        if (viewBinding != null) {
            val callback = state as PurchaseDialogCallback?
            if (callback != null) {
                if (view == viewBinding.tvCancel) {
                    callback.hide()
                } else if (view == viewBinding.clPurchase) {
                    // This sets the page-wide flag on PurchasePageContext, which is separate from
                    // the callback's own dialogShown.
                    PurchasePageContext.dialogShown = true
                    val pageContext = callback.pageContext
                    val appContext: Context = AppInfo.appContext
                    // While a purchase is awaited, a further tap on the purchase area starts no
                    // new purchase.
                    if (pageContext.awaitingPurchase) {
                        val toastCount = ToastUtils.maxWidth
                    } else {
                        val activity: Activity = pageContext.getActivity()
                        // awaitingPurchase takes the result of the "relens_first_year" purchase
                        // call, and the SCALE event then refreshes the page.
                        pageContext.awaitingPurchase = PayManager.Holder.instance.purchase(activity, "relens_first_year")
                        pageContext.dispatchEvent(Event.EventPresets.SCALE)
                    }
                } else if (view == viewBinding.tvMyCoupon) {
                    val debugMode = PageNavigator.isDebug
                    val navigator = PageNavigator.Holder.instance
                    navigator.openPage(CouponPageContext(navigator), false)
                }
            }
        }
    }

    /**
     * Ensures the card ends fully visible at scale 1 and alpha 1 once its entrance animation
     * finishes.
     */
    class CardRevealListener(private val reverValue: PagePurchase2026SpringFestivalViewHolderBinding) :
        Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            // 动画开始时无需处理
        }

        /**
         * Forcing the final values means the card's end state does not depend on where the
         * animation stopped.
         */
        override fun onAnimationEnd(animation: Animator) {
            // 动画结束时确保卡片完全显示
            if (reverValue.cvContainer.visibility != View.VISIBLE) {
                reverValue.cvContainer.visibility = View.VISIBLE
            } else {
                reverValue.cvContainer.visibility
            }
            reverValue.cvContainer.scaleX = 1f
            reverValue.cvContainer.scaleY = 1f
            reverValue.cvContainer.alpha = 1f
        }

        override fun onAnimationCancel(animation: Animator) {
            // 动画取消时无需处理
        }

        override fun onAnimationRepeat(animation: Animator) {
            // 动画重复时无需处理
        }
    }
}
