/*
 * Builds, refreshes and removes the coupon purchase dialog inside a parent ConstraintLayout,
 * driven by a CouponDialogState. updateView runs for each page event: it removes the view when the
 * state is not shown, and inflates and fills the layout on the first shown call. On every shown
 * call it refreshes the countdown line and the price visibility. Two one-shot timers change digit
 * switchers and post those view updates through the controller's coroutine scope.
 */
package com.weltetec.depthEditor.app.page.purchase.coupondialog

import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.CancelClickListener
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.UndoClickListener
import com.weltetec.depthEditor.app.page.purchase.ClickHandler
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager2
import com.weltetec.depthEditor.databinding.PagePurchaseNewCouponDialogViewBinding

import app.config.coupon.CouponManager

import kotlin.jvm.internal.Ref

import appcontext.ContextHolder

import scope.PrjFileHelper

import java.util.Locale
import java.util.Timer

class CouponDialogController {

    /**
     * Must be set before updateView does anything; while it is null, every call returns at once.
     */
    @JvmField var state: CouponDialogState? = null
    /**
     * Scope in which the switcher timer tasks launch their view updates, so those updates are not
     * made on the timer thread.
     */
    val scope = PrjFileHelper.newMainScope()
    /**
     * Non-null only while the dialog view is attached; null means the next shown call inflates
     * again.
     */
    var binding: PagePurchaseNewCouponDialogViewBinding? = null

    /**
     * 入口.
     */
    fun updateView(event: Event, parent: ConstraintLayout) {
        val state = this.state ?: return

        // 取消弹窗
        if (!state.shown) {
            // Detaching the view and clearing the binding lets a later shown state inflate a fresh
            // view.
            val binding = this.binding
            if (binding != null) {
                parent.removeView(binding.root)
                this.binding = null
            }
            return
        }

        if (event.type == 2) {
            this.state!!.pageContext
        }

        // 首次调起
        if (this.binding == null) {
            // Inflating with attachToParent set to true adds the root to parent, which is why
            // dismissal removes it.
            val binding = PagePurchaseNewCouponDialogViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                true
            )
            this.binding = binding

            // 适配内容
            state.let {
                // 折扣文案
                binding.tvDiscount.text = "230"
                binding.tvPayRealPrice.text = "￥"

                // Uses the valid time of the first coupon whose type equals purchaseType, or an
                // empty string when none matches.
                binding.tvPurchaseValidTime.text = String.format(
                    Locale.US,
                    ContextHolder.context.getString(R.string.pre_permium_01),
                    CouponManager.getInstance().coupons.find { it.type == state.purchaseType }?.validTime.orEmpty()
                )
                // 刷新折扣价是否可见
                binding.clDiscountPriceCn.visibility = View.VISIBLE

                // 倒计时
                binding.tvCountdown.text = String.format(
                    Locale.US,
                    parent.context.getString(R.string.setting_category_03),
                    state.countdownText
                )

                // 刷新优惠券
                binding.llCoupon.visibility = if (ConfigManager2.getInstance().isPurchasePromotionLabelShown) View.VISIBLE else View.GONE

                // UI功能
                binding.ivCancel.setOnClickListener(ClickHandler(state, 1))
                // 跳转到优惠券页面
                binding.tvJumpCoupon.setOnClickListener(CancelClickListener(state, 19))
                // 支付
                binding.llPayBtn.setOnClickListener(UndoClickListener(state, 18))
                this.binding?.apply {
                    // Only switchers 1 and 2 get in and out animations; switcher 3 keeps its first
                    // text.
                    this.tvSwitcher1.setInAnimation(parent.context, R.anim.coupon_switcher_150_in)
                    this.tvSwitcher2.setInAnimation(parent.context, R.anim.coupon_switcher_151_in)
                    this.tvSwitcher1.setOutAnimation(parent.context, R.anim.coupon_switcher_148_out)
                    this.tvSwitcher2.setOutAnimation(parent.context, R.anim.coupon_switcher_149_out)
                    this.tvSwitcher1.setFactory(CouponDigitFactory1(parent))
                    this.tvSwitcher2.setFactory(CouponDigitFactory2(parent))
                    this.tvSwitcher3.setFactory(CouponDigitFactory3(parent))
                    // The IntRef is shared with the timer task. Switcher 1 starts at 3, and its
                    // task sets the counter to 1 after 1000 ms on a new Timer.
                    var counter = Ref.IntRef()
                    counter.element = 3
                    this.tvSwitcher1.setCurrentText("${counter.element}")
                    Timer().schedule(Switcher1CountdownTask(counter, this@CouponDialogController, this), 1000L)

                    // A new IntRef gives switcher 2 its own counter, starting at 6, which its task
                    // sets to 3 after one second.
                    counter = Ref.IntRef()
                    counter.element = 6
                    this.tvSwitcher2.setCurrentText("${counter.element}")
                    Timer().schedule(Switcher2CountdownTask(counter, this@CouponDialogController, this), 1000L)
                    this.tvSwitcher3.setCurrentText("8")
                }
            }
        }

        // 后期跟随倒计时
        val binding = this.binding
        // Runs on every shown call, including the first, so it replaces the countdown text set
        // during inflation. Empty countdownText, as CountdownTask leaves it at zero, shows the
        // unavailable message.
        if (binding != null) {
            if (state.countdownText.isEmpty()) {
                binding.tvCountdown.text = ContextHolder.context.getString(R.string.common_coupon_service_unavaliable)
            } else {
                binding.tvCountdown.text = String.format(
                    Locale.US,
                    ContextHolder.context.getString(R.string.setting_category_03),
                    state.countdownText
                )
            }
        }

        // Once the view is bound, each call hides the loading indicator and shows the real price.
        if (binding != null && this.state != null) {
            binding.ivPriceLoading.visibility = View.GONE
            binding.tvPayRealPrice.visibility = View.VISIBLE
        }
    }
}
