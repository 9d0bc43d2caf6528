/*
 * Shows and hides the National Day promotion dialog inside a ConstraintLayout as updateState
 * receives each new PromotionServiceState. The first call with show true inflates the binding and
 * may start a once-per-second NationalDayUpdateTimerTask. It also records analytics, fills the
 * texts, wires the clicks and slides the panel up into view. Later show-true calls made while a
 * binding exists only store the state. A show-false call cancels the timer and slides the panel
 * down before removing it. Clicks become CameraAction3 dispatches on viewModel, which must be
 * assigned before the first tap.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion

import analytics2.Analytics
import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.context.AppInfo
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion.EmptyClickListener
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState
import com.weltetec.depthEditor.app.serviceManager.config.PromotionConfig
import com.weltetec.depthEditor.databinding.PageHomeNationalDayPromotionDialogBinding
import app.config.coupon.CouponManager
import app.entitlement.GoodsInfoManager
import tracking.LabourDayPromoTracker
import java.util.Timer

class NationalDayPromotionDialog {
    /**
     * The last state passed to updateState; the timer task checks it on every tick.
     */
    var state: PromotionServiceState = PromotionServiceState(false, false)
    /**
     * Non-null only while the dialog is attached; the timer task, onClick and animateVisibility
     * all do nothing when it is null.
     */
    var binding: PageHomeNationalDayPromotionDialogBinding? = null
    lateinit var viewModel: CameraViewModel
    /**
     * Kept so that a hide can cancel it; null when no refresh is running.
     */
    var updateTimer: Timer? = null

    fun updateState(
        container: ConstraintLayout,
        nationalDayState: PromotionServiceState
    ) {
        state = nationalDayState

        if (!nationalDayState.show) {
            updateTimer?.cancel()
            updateTimer = null
            val hidingBinding = binding
            if (hidingBinding != null) {
                // animateVisibility reads binding, so it must run before binding is cleared below;
                // the view is removed only when the 200 ms slide-out ends.
                animateVisibility(true) {
                    container.removeView(hidingBinding.root)
                }
                // Cleared at once, so a show call that arrives during the slide-out inflates a
                // fresh view instead of reusing the leaving one.
                binding = null
            }
            return
        }

        // Only the first show call builds the view; later show calls that find a binding just keep
        // the new state.
        if (binding == null) {
            // With attachToParent true, the root is added to container straight away.
            val newBinding = PageHomeNationalDayPromotionDialogBinding.inflate(
                LayoutInflater.from(container.context),
                container,
                true,
            )
            binding = newBinding

            // The timer is started only for states that ask for a live time-left; it fires at 0 ms
            // and then every 1000 ms.
            if (updateTimer == null && state.shouldUpdateRemainTime) {
                updateTimer = Timer("updateTimeTimer").apply {
                    schedule(
                        NationalDayUpdateTimerTask(this@NationalDayPromotionDialog),
                        0,
                        1000
                    )
                }
            }

            // Pop-up counts are recorded once per inflation, and each is paired with a second
            // event chosen by LabourDayPromoTracker.isNewUser().
            Analytics.trackEvent("\u4f18\u60e0\u5238_26\u4e94\u4e00\u4fc3\u9500_\u6d3b\u52a8\u9875_\u5f39\u51fa\u6b21\u6570")
            if (LabourDayPromoTracker.isNewUser()) {
                Analytics.trackEvent("\u4f18\u60e0\u5238_26\u4e94\u4e00\u4fc3\u9500_\u6d3b\u52a8\u9875_\u5f39\u51fa\u6b21\u6570_\u65b0\u7528\u6237")
            } else {
                Analytics.trackEvent("\u4f18\u60e0\u5238_26\u4e94\u4e00\u4fc3\u9500_\u6d3b\u52a8\u9875_\u5f39\u51fa\u6b21\u6570_\u8001\u7528\u6237")
            }
            Analytics.trackEvent("\u4f18\u60e0\u5238_26\u4e94\u4e00\u4fc3\u9500_\u76f8\u673a\u9875\u5f39\u7a97_\u5f39\u51fa\u6b21\u6570")
            if (LabourDayPromoTracker.isNewUser()) {
                Analytics.trackEvent("\u4f18\u60e0\u5238_26\u4e94\u4e00\u4fc3\u9500_\u76f8\u673a\u9875\u5f39\u7a97_\u5f39\u51fa\u6b21\u6570_\u65b0\u7528\u6237")
            } else {
                Analytics.trackEvent("\u4f18\u60e0\u5238_26\u4e94\u4e00\u4fc3\u9500_\u76f8\u673a\u9875\u5f39\u7a97_\u5f39\u51fa\u6b21\u6570_\u8001\u7528\u6237")
            }

            val currentBinding2 = binding ?: return
            val safeBinding = currentBinding2

            // CouponManager.addCoupon runs on each inflation unless PromotionConfig reports the
            // promotion as hidden.
            if (!PromotionConfig.isPromotionHidden()) {
                CouponManager.addCoupon(16)
            }

            if (state != null) {
                // Filled now so the text is right before the first timer tick, and still present
                // when no timer was started.
                currentBinding2.tvTimeLeft.text = PromotionConfig.getPromotionSubtitle()
            }

            // The price line is the cp_ui_28 format string filled with the total text for goods id
            // relens_first_year.
            currentBinding2.tvPriceWithCoupon.text = String.format(
                App.instance.getString(R.string.cp_ui_28),
                GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.getTotalText("relens_first_year")
            )
            AppInfo.context
            if (currentBinding2.tvRenew.visibility != View.GONE) {
                currentBinding2.tvRenew.visibility = View.GONE
            }

            safeBinding.tvBack.setOnClickListener { onClick(it) }
            safeBinding.tvPrivacyPolicy.setOnClickListener { onClick(it) }
            safeBinding.tvTermsOfUse.setOnClickListener { onClick(it) }
            safeBinding.clPurchase.setOnClickListener { onClick(it) }
            safeBinding.ivSpringFestivalCouponBg.setOnClickListener { onClick(it) }
            // A click listener makes the root clickable, so taps outside the buttons stop at the
            // dialog instead of reaching the views beneath it.
            safeBinding.root.setOnClickListener(EmptyClickListener())
            // Posted so that clContainer has been laid out and its height is known; before layout
            // the slide distance would be 0.
            safeBinding.root.post { animateVisibility(false, NoOpAction) }

            // Adds the underline while keeping the paint's other flags.
            safeBinding.tvTermsOfUse.paint.flags = safeBinding.tvTermsOfUse.paint.flags or Paint.UNDERLINE_TEXT_FLAG
            safeBinding.tvPrivacyPolicy.paint.flags = safeBinding.tvPrivacyPolicy.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    /**
     * Maps the clicked view to a camera action by comparing it with the current binding's views;
     * clicks that arrive after the dialog has hidden are dropped.
     */
    fun onClick(source: View) {
        val binding = this.binding ?: return
        when (source) {
            binding.tvBack -> viewModel.dispatch(CameraAction3.ClosePromotionPopupAction)
            binding.tvPrivacyPolicy -> viewModel.dispatch(CameraAction3.ClickPrivacyLinkAction)
            binding.tvTermsOfUse -> viewModel.dispatch(CameraAction3.ClickAgreementLinkAction)
            // Both the purchase area and the coupon background lead to the upgrade action.
            binding.clPurchase, binding.ivSpringFestivalCouponBg -> viewModel.dispatch(CameraAction3.ClickUpgradeAction)
        }
    }

    // hideView slides the container out and calls onEnd afterwards; otherwise it slides in
    fun animateVisibility(hideView: Boolean, onEnd: () -> Unit) {
        val currentBinding = binding ?: return
        // The slide distance is the panel's own height: hiding moves translationY from 0 to the
        // height, and showing moves it from the height to 0. For example, a 600 px panel starts
        // 600 px down and rises over 200 ms.
        val containerHeight = currentBinding.clContainer.height.toFloat()
        val startTranslation = if (hideView) 0f else containerHeight
        val endTranslation = if (hideView) containerHeight else 0f

        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 200L
            // Kind 0 tells the listener to cast the binding to this dialog's layout.
            addUpdateListener(
                PromotionSlideAnimationListener(startTranslation, endTranslation, currentBinding, 0)
            )
            // onEnd is called only when hiding; on a show, the callback passed in is ignored.
            addListener(NationalDayAnimatorListener(hideView, onEnd))
        }
        animator.start()
    }

    /**
     * Calls endCb from onAnimationEnd only when invokeOnEnd is true; the start, cancel and repeat
     * callbacks do nothing.
     */
    class NationalDayAnimatorListener(
        val invokeOnEnd: Boolean,
        val endCb: () -> Unit
    ) : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            if (invokeOnEnd) {
                endCb.invoke()
            }
        }

        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }
}
