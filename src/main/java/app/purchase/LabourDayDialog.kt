/*
 * Adds and removes a promotional purchase dialog on the purchase page, letting it pop up on its
 * own at most once per calendar day. dispatchState checks the promotion, the coupon state and two
 * stored preference keys, and it may mark the shared PurchaseEventHandler as shown. If the handler
 * is shown, it inflates the view, starts a one-second timer and refreshes the view; if not, it
 * cancels the timer and detaches the view. bindView fills in the texts and sends taps on the
 * cancel, purchase and coupon views to onViewClicked.
 */
package app.purchase

import app.config.coupon.CouponManager
import app.context.DateUtils2
import app.base.PageNavigator
import app.entitlement.GoodsInfoManager
import androidx.viewbinding.ViewBinding
import app.viewholder.PageViewHolder
import dispatch.TaskRunnable
import app.events.PayManager
import tracking.LabourDayPromoTracker as UserInfo
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.PageVisibility
import com.weltetec.depthEditor.app.page.coupon.CouponPageContext
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion.EmptyClickListener
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.config.PromotionConfig
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.databinding.PagePurchaseLabourDayDialogBinding
import analytics2.Analytics
import android.animation.Animator
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import java.util.Date
import java.util.Timer

class LabourDayDialog(type: Class<*>) : PageViewHolder<ViewBinding, Any>(type) {
    
    /**
     * Created when the dialog is shown, then cancelled and nulled when the dialog is removed; null
     * means no timer is running.
     */
    private var updateTimer: Timer? = null
    
    override fun bindView(options: Event, parent: ViewGroup) {
        // menuItemCache holds the inflated binding, and with no binding there is nothing to fill.
        val binding = menuItemCache as PagePurchaseLabourDayDialogBinding? ?: return
        
        binding.tvCouponOff.text = PromotionConfig.promotionTitle
        val price = GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.getTotalText("relens_first_year")
        // The format string receives the total-price text for the relens_first_year item.
        binding.tvPriceWithCoupon.text = String.format(App.instance.getString(R.string.camera_purchase_labour_day_dialog_price_with_coupon), price)
        binding.tvPriceWithoutCoupon.visibility = View.GONE
        // OR-ing the flag keeps the existing paint flags and adds an underline.
        binding.tvMyCoupon.paint.flags = binding.tvMyCoupon.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        
        binding.tvMyCoupon.setOnClickListener { onViewClicked(it) }
        binding.tvCancel.setOnClickListener { onViewClicked(it) }
        binding.clPurchase.setOnClickListener { onViewClicked(it) }
        // A click listener makes the root clickable, so taps on it are not passed to views behind
        // it.
        binding.root.setOnClickListener(EmptyClickListener())
        
        if (!PromotionConfig.isPromotionHidden()) {
            // Coupon 16 is added on every bind while the promotion is not hidden.
            CouponManager.instance.addCoupon(16)
        }
        
        val pageContext = state as PurchaseEventHandler?
        binding.root.post(TaskRunnable(22, this, binding))
    }
    
    override fun refreshView(options: Event, parent: ViewGroup) {
    }
    
    override fun dispatchState(options: Event, parent: ViewGroup) {
        val pageContext = state as PageVisibility? ?: return
        // This cast throws if state is any other PageVisibility.
        pageContext as PurchaseEventHandler
        
        if (!pageContext.isShown()) {
            val coupon = PromotionConfig.findCoupon()
            // Goes on only when there is no coupon or its validTime has not expired.
            if (coupon == null || !DateUtils2.isExpiredDate(coupon.validTime)) {
                val isPromotionShow = !PromotionConfig.isPromotionHidden()
                val couponManager = CouponManager.instance
                couponManager.updateState()
                val couponState = couponManager.state
                // only coupon states 21 and 0 allow the popup
                if (isPromotionShow && (couponState == 21 || couponState == 0)) {
                    // Dates are compared as yyyy-MM-dd strings, so a stored value equal to today's
                    // string blocks the popup until the next day.
                    val currentDate = DateUtils2.formatDate("yyyy-MM-dd", Date())
                    val lastShownDate = SpHelper.spStore.getString("SP_KEY_2026_LABOUR_DAY_CROSS_ENTRY_POPUP_DATE", "")
                    if (currentDate != lastShownDate) {
                        val dialogShowed = SpHelper.spStore.getString("SP_KEY_2026_LABOUR_DAY_PURCHASE_DIALOG_SHOWED", "")
                        // Only an empty 'showed' marker sets shown here; the marker is written as
                        // soon as the dialog shows, so later checks skip this step.
                        if (dialogShowed!!.isEmpty()) {
                            pageContext.setShown(true)
                        }
                        
                        // isShown is read again because it still returns false while a camera
                        // benefit is active or vip is valid, even after setShown(true).
                        if (pageContext.isShown()) {
                            // putValue takes the value first and the key second; the marker and
                            // today's date are both stored.
                            SpHelper.putValue("showed", "SP_KEY_2026_LABOUR_DAY_PURCHASE_DIALOG_SHOWED")
                            SpHelper.putValue(DateUtils2.formatDate("yyyy-MM-dd", Date()), 
                                "SP_KEY_2026_LABOUR_DAY_CROSS_ENTRY_POPUP_DATE")
                            // One count event is sent for every popup, plus one split by new or
                            // returning user.
                            Analytics.sendEvent("优惠券_26五一促销_内购页弹窗_弹出次数")
                            if (UserInfo.isNewUser()) {
                                Analytics.sendEvent("优惠券_26五一促销_内购页弹窗_弹出次数_新用户")
                            } else {
                                Analytics.sendEvent("优惠券_26五一促销_内购页弹窗_弹出次数_老用户")
                            }
                        }
                    }
                }
            }
        }
        
        if (!pageContext.isShown()) {
            // With no cached binding nothing is attached, so teardown is skipped.
            if (menuItemCache == null) return
            
            // Cancelling the timer stops UpdateTimeTask from posting updates for a detached
            // dialog.
            updateTimer?.cancel()
            updateTimer = null
            
            val binding = menuItemCache as PagePurchaseLabourDayDialogBinding?
            parent.removeView(binding?.root)
            // Once cleared, onViewClicked and LabourDayAnimListener find no binding and do
            // nothing.
            menuItemCache = null
            return
        }
        
        inflateView(options, parent)
        // Repeated shown dispatches keep the existing timer; a new one fires at once and then
        // every 1000 ms.
        if (updateTimer == null) {
            updateTimer = Timer("updateTimeTimer")
            updateTimer!!.schedule(UpdateTimeTask(this), 0, 1000)
        }
        
        refreshView(options, parent)
    }
    
    /**
     * Matches the tapped view by identity against the binding's views; any other view does
     * nothing.
     */
    fun onViewClicked(view: View) {
        val binding = menuItemCache as PagePurchaseLabourDayDialogBinding? ?: return
        val pageContext = state as PurchaseEventHandler? ?: return
        
        when (view) {
            binding.tvCancel -> {
                pageContext.hide()
            }
            binding.clPurchase -> {
                // Set on every purchase tap, even when a purchase is already awaited.
                PurchasePageContext.dialogShown = true
                val purchaseContext = pageContext.pageContext
                // no new purchase while one is in progress
                if (!purchaseContext.awaitingPurchase) {
                    val activity = purchaseContext.getActivity()
                    // awaitingPurchase keeps whatever purchase() returns, and the event lets the page
                    // refresh its pay state.
                    purchaseContext.awaitingPurchase = PayManager.Holder.instance.purchase(activity, "relens_first_year")
                    purchaseContext.dispatchEvent(Event.EventPresets.SCALE)
                }
            }
            binding.tvMyCoupon -> {
                PageNavigator.Holder.instance.openPage(CouponPageContext(PageNavigator.Holder.instance), false)
            }
        }
    }
    
    /**
     * Leaves the card visible at scale 1 and alpha 1 when an animation ends, whatever values the
     * last frame set.
     */
    class ViewResetListener(private val binding: PagePurchaseLabourDayDialogBinding) : Animator.AnimatorListener {
        
        override fun onAnimationStart(animation: Animator) {
        }
        
        override fun onAnimationEnd(animation: Animator) {
            if (binding.cvContainer.visibility != View.VISIBLE) {
                binding.cvContainer.visibility = View.VISIBLE
            }
            binding.cvContainer.scaleX = 1f
            binding.cvContainer.scaleY = 1f
            binding.cvContainer.alpha = 1f
        }
        
        override fun onAnimationCancel(animation: Animator) {
        }
        
        override fun onAnimationRepeat(animation: Animator) {
        }
    }
}
