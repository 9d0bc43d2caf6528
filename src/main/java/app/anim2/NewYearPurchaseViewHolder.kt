/*
 * Runs the New Year promotion dialog on the purchase page. dispatchState decides whether the
 * dialog shows, using the NewYearPurchaseController state, the promo coupon, the coupon manager
 * state and a stored preference. When the dialog shows, the view is inflated and a one-second
 * Timer is started. When it doesn't, the timer is cancelled and the view is removed. bindView
 * attaches click listeners built from this holder, and onClick handles the cancel, purchase and
 * my-coupon views.
 */
package app.anim2

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.viewholder.PageViewHolder
import app.toast.ToastUtils
import app.context.AppInfo
import app.context.DateUtils2
import app.base.PageNavigator
import app.events.PayManager
import app.config.coupon.CouponManager
import app.editor.devicename.ClickListener
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.PageVisibility
import com.weltetec.depthEditor.app.page.coupon.CouponPageContext
import com.weltetec.depthEditor.app.page.coupon.bean.Coupon
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion.EmptyClickListener
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.config.NewYearPromo
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.databinding.PagePurchase2025NewyearViewholderBinding
import db.ClickDispatcher
import tracking.NewYearPromoTracker
import analytics2.Analytics
import java.util.Timer

class NewYearPurchaseViewHolder : PageViewHolder<ViewBinding, Any> {
    /**
     * Whatever values the animation leaves behind, the container ends up visible at full scale and
     * full opacity.
     */
    class RevealAnimationListener(binding: PagePurchase2025NewyearViewholderBinding) : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            val cvContainer: View = binding.cvContainer;
            if (cvContainer.visibility != View.VISIBLE) {
                cvContainer.visibility = View.VISIBLE;
            } else {
                val visibility: Int = cvContainer.visibility;
            }

            binding.cvContainer.setScaleX(1f);
            binding.cvContainer.setScaleY(1f);
            binding.cvContainer.setAlpha(1f);
        }

        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        @JvmField
        val binding: PagePurchase2025NewyearViewholderBinding = binding
    }

    constructor(layoutClazz: Class<*>) : super(layoutClazz)

    override fun createView(inflater: LayoutInflater, container: ViewGroup): ViewBinding? =
        PagePurchase2025NewyearViewholderBinding.inflate(inflater!!, container, true)
    /**
     * Non-null only while the dialog is shown: dispatchState creates it once and cancels and
     * clears it on teardown, so one holder never has two timers ticking.
     */
    @JvmField
    var countdownTimer: Timer? = null

    /**
     * menuItemCache is read as this layout's binding. When it is absent there is nothing to wire,
     * so the method returns.
     */
    override fun bindView(event: Event, parent: ViewGroup) {
        val binding: PagePurchase2025NewyearViewholderBinding? = menuItemCache as PagePurchase2025NewyearViewholderBinding?;
        if (binding == null) {
            return;
        }
        // Underline the "my coupon" link
        binding.tvMyCoupon.getPaint().setFlags(binding.tvMyCoupon.getPaint().getFlags() or 8);
        binding.tvMyCoupon.setOnClickListener(ClickDispatcher(this, 25));
        binding.tvCancel.setOnClickListener(ClickListener(this, 20));
        binding.clPurchase.setOnClickListener(FilterShopClickListener(this, 22));
        binding.root.setOnClickListener(EmptyClickListener());
        val promo: NewYearPromo = NewYearPromo;
        // The coupon is added only while the promotion isn't hidden, and the call repeats on every
        // bind.
        if (!promo.isPromoHidden()) {
            CouponManager.instance.addCoupon(14);
        }

        // The runnable is deferred to a later main-thread message rather than run inside bindView.
        binding.root.post(androidx.activity.TaggedRunnable(24, this, binding));
    }

    override fun refreshView(event: Event, parent: ViewGroup) {
    }

    /**
     * Works in two stages. First it may turn the controller's shown flag on. Then it reads
     * isShown() again and either tears the view down or inflates it and starts the timer. Without
     * a state it returns at once.
     */
    override fun dispatchState(event: Event, parent: ViewGroup) {
        val newYearPurchaseController: PageVisibility = (state as PageVisibility?) ?: return;
        val newYearPurchaseController1: NewYearPurchaseController = newYearPurchaseController as NewYearPurchaseController;
        // Show the dialog once while the promotion runs and the coupon state allows it
        if (!newYearPurchaseController1.isShown()) {
            val coupon: Coupon? = NewYearPromo.getPromoCoupon();
            // A missing coupon lets the check proceed. Only a promo coupon for which isExpiredDate
            // reports true skips the whole block.
            if (coupon == null || !DateUtils2.isExpiredDate(coupon.validTime)) {
                val promo: NewYearPromo = NewYearPromo;
                val i: Boolean = !promo.isPromoHidden();
                val coupon1: CouponManager = CouponManager.instance;
                coupon1.updateState();
                // The state is read right after updateState(). Only the values 19 and 0 pass: with
                // the promotion not hidden, state 19 gives enabled = true and any other nonzero
                // state gives false.
                val couponState: Int = coupon1.state;
                val disabledStates: Boolean = if (couponState != 19 && couponState != 0) false else true;

                val enabled: Boolean = if (i && disabledStates) true else false;
                if (enabled) {
                    val shown: Boolean = SpHelper.preferences.getBoolean("SP_KEY_2025_NEW_YEAR_PURCHASE_DIALOG_SHOWED", false);
                    // After the preference is true, this path never sets shown again, so the
                    // automatic pop-up happens at most once per stored preference.
                    if (!shown) {
                        newYearPurchaseController1.setShown(true);
                    }
                    // isShown() is asked again because the camera benefit or a valid vip item
                    // keeps it false even after setShown(true). The preference is saved and the
                    // pop-up logged only when it really reports true.
                    if (newYearPurchaseController1.isShown()) {
                        SpHelper.putValue(true, "SP_KEY_2025_NEW_YEAR_PURCHASE_DIALOG_SHOWED");
                        Analytics.logEvent("优惠券_25双旦促销_内购页弹窗_弹出次数");
                        if (NewYearPromoTracker.isNewUser()) {
                            Analytics.logEvent("优惠券_25双旦促销_内购页弹窗_弹出次数_新用户");
                        } else {
                            Analytics.logEvent("优惠券_25双旦促销_内购页弹窗_弹出次数_老用户");
                        }
                    }
                }
            }
        }

        // Re-read after the block above, which may have just set shown.
        val enabled2: Boolean = (state!! as NewYearPurchaseController).isShown();
        if (!enabled2) {
            if (menuItemCache == null) {
                return;
            }

            // The timer is cancelled before the view goes away, so no further CountdownTask runs
            // are scheduled.
            if (countdownTimer != null) {
                countdownTimer!!.cancel();
                countdownTimer = null;
            }

            val binding: PagePurchase2025NewyearViewholderBinding? = menuItemCache as PagePurchase2025NewyearViewholderBinding?;
            parent.removeView(binding?.root);
            // With the cache cleared, bindView and onClick return early until the view is inflated
            // again.
            menuItemCache = null;
            return;
        }

        // Runs on every dispatch while shown. The null check below keeps repeat calls from
        // starting a second Timer.
        inflateView(event, parent);
        if (countdownTimer == null) {
            countdownTimer = Timer("updateTimeTimer");
            // The first run happens immediately, then one runs every 1000 ms.
            countdownTimer!!.schedule(CountdownTask(this), 0L, 1000L);
        }
        refreshView(event, parent);
    }

    /**
     * Does nothing without an inflated binding or a controller state. Each branch matches the
     * clicked view by identity against one of the binding's views.
     */
    fun onClick(view: View) {
        val binding: PagePurchase2025NewyearViewholderBinding? = menuItemCache as PagePurchase2025NewyearViewholderBinding?;
        if (binding == null) {
            return;
        }

        val newYearPurchaseController: NewYearPurchaseController = (state as NewYearPurchaseController?) ?: return;
        if (view == binding.tvCancel) {
            newYearPurchaseController.hide();
        } else if (view == binding.clPurchase) {
            // Set on every tap of the purchase area, whether or not a purchase is already pending.
            PurchasePageContext.dialogShown = true
            val pageContext: PurchasePageContext = newYearPurchaseController.pageContext;
            val context: Context? = AppInfo.appContext;
            val purchasing: Boolean = pageContext.awaitingPurchase;
            // While an earlier purchase is pending, the tap starts no new purchase and dispatches
            // no event.
            if (purchasing) {
                val maxWidth: Int = ToastUtils.maxWidth;
            } else {
                val activity: Activity? = pageContext.getActivity();
                // awaitingPurchase takes purchase()'s return value, so further taps are blocked only
                // when purchase() returns true.
                pageContext.awaitingPurchase = PayManager.Holder.instance.purchase(activity, "relens_first_year");
                // The page gets this event after every new purchase attempt, whatever purchase()
                // returned.
                pageContext.dispatchEvent(Event.EventPresets.SCALE);
            }
        } else if (view == binding.tvMyCoupon) {
            val shift: Boolean = PageNavigator.isDebug;
            val data: PageNavigator = PageNavigator.Holder.instance;
            // Each tap builds a fresh CouponPageContext on the shared PageNavigator and opens it.
            val pageContext: CouponPageContext = CouponPageContext(data)
            data.openPage(pageContext, false)
        }
    }
}
