/*
 * Shows and hides a promotion dialog inside a ConstraintLayout, driven by the
 * PromotionServiceState passed to update. On show it inflates the layout once and may start a
 * one-second timer. It also sends the popup analytics events, wires clicks to CameraAction3
 * dispatches on viewModel, and slides the container in after layout. On hide it cancels the timer
 * and slides the container out. The end callback then removes the view, clears binding and runs
 * update again if a show arrived in the meantime. viewModel is lateinit, so it must be assigned
 * before any click is handled.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import analytics2.Analytics
import app.config.coupon.CouponManager
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState
import com.weltetec.depthEditor.app.serviceManager.config.NewYearPromo
import com.weltetec.depthEditor.databinding.PageHome2025NewYearPromotionDialogBinding
import tracking.NewYearPromoTracker
import util.MathUtil

import java.util.Timer
import java.util.concurrent.TimeUnit

class NewYearPromotionDialog {

    /**
     * Must be set before onViewClick dispatches, or accessing it throws.
     */
    lateinit var viewModel: CameraViewModel

    /**
     * Created only on a show that inflates while it is null and shouldUpdateRemainTime is true;
     * cancelled and cleared on every hide.
     */
    var updateTimer: Timer? = null

    /**
     * Non-null from inflation until the slide-out end callback clears it, so it doubles as the
     * "dialog is attached" flag.
     */
    var binding: PageHome2025NewYearPromotionDialogBinding? = null

    /**
     * Latest state given to update; the slide-out callback reads it to decide whether a show came
     * in during the animation.
     */
    var state = PromotionServiceState(false, false)

    /**
     * Clicks are matched by view identity and ignored once binding is gone. The purchase row and
     * the coupon background both dispatch ClickUpgradeAction.
     */
    fun onViewClick(view: View) {
        val binding = binding ?: return
        when (view) {
            binding.tvBack -> viewModel.dispatch(CameraAction3.CloseNewYearPromoPopupAction)
            binding.tvPrivacyPolicy -> viewModel.dispatch(CameraAction3.ClickPrivacyLinkAction)
            binding.tvTermsOfUse -> viewModel.dispatch(CameraAction3.ClickAgreementLinkAction)
            binding.clPurchase -> viewModel.dispatch(CameraAction3.ClickUpgradeAction)
            binding.ivSpringFestivalCouponBg -> viewModel.dispatch(CameraAction3.ClickUpgradeAction)
        }
    }

    fun update(parent: ConstraintLayout, state: PromotionServiceState) {
        this.state = state
        if (!state.show) {
            updateTimer?.cancel()
            updateTimer = null
            // With no binding nothing is on screen, so a hide only stops the timer.
            if (binding != null) {
                // binding stays set during the 200 ms slide-out, so a show arriving in that window
                // does not inflate a second copy; the dialog is inflated again once the slide-out ends.
                val dismissed = binding
                animateSlide(true) {
                    parent.removeView(dismissed?.root)
                    // A second hide during the slide-out starts another animation on the same
                    // binding; if the first end callback already re-inflated, this identity check
                    // keeps that new binding from being cleared.
                    if (binding === dismissed) {
                        binding = null
                    }
                    // Reads the latest state rather than the one captured at hide time. Example:
                    // hide, then show within 200 ms; that show changed only this.state, so the
                    // dialog is inflated here.
                    if (this.state.show && binding == null) {
                        update(parent, this.state)
                    }
                }
            }
            return
        }

        // A show while already attached only records the state; nothing is inflated or re-sent.
        if (binding == null) {
            binding = PageHome2025NewYearPromotionDialogBinding.inflate(
                LayoutInflater.from(parent.context), parent, true
            )
            // First tick runs immediately, then every 1000 ms on the Timer's own thread.
            if (updateTimer == null && this.state.shouldUpdateRemainTime) {
                updateTimer = Timer("updateTimeTimer")
                updateTimer?.schedule(PromotionTimerTask(this), 0, TimeUnit.SECONDS.toMillis(1))
            }

            // Each inflation sends two event groups, each with a total count plus a new-user or
            // old-user split.
            Analytics.sendEvent("优惠券_25双旦促销_活动页_弹出次数")
            if (NewYearPromoTracker.isNewUser()) {
                Analytics.sendEvent("优惠券_25双旦促销_活动页_弹出次数_新用户")
            } else {
                Analytics.sendEvent("优惠券_25双旦促销_活动页_弹出次数_老用户")
            }
            Analytics.sendEvent("优惠券_25双旦促销_相机页弹窗_弹出次数")
            if (NewYearPromoTracker.isNewUser()) {
                Analytics.sendEvent("优惠券_25双旦促销_相机页弹窗_弹出次数_新用户")
            } else {
                Analytics.sendEvent("优惠券_25双旦促销_相机页弹窗_弹出次数_老用户")
            }

            binding?.apply {

                if (tvRenew.visibility != View.GONE) {
                    tvRenew.visibility = View.GONE
                }
                // Runs on every inflation while the promo is not hidden, so repeated shows call
                // addCoupon again.
                if (!NewYearPromo.isPromoHidden()) {
                    CouponManager.instance.addCoupon(14)
                }

                // Fills the countdown before the timer's first tick arrives.
                binding?.tvTimeLeft?.text = NewYearPromo.getDiscountCountdownText()
                tvBack.setOnClickListener { onViewClick(it) }
                tvPrivacyPolicy.setOnClickListener { onViewClick(it) }
                tvTermsOfUse.setOnClickListener { onViewClick(it) }
                clPurchase.setOnClickListener { onViewClick(it) }
                ivSpringFestivalCouponBg.setOnClickListener { onViewClick(it) }
                // Swallows clicks so they don't reach the views below the dialog
                root.setOnClickListener {
                }
                // Posted so clContainer has been measured. Example: height 600 gives a slide from
                // translationY 600 to 0, whereas before layout the height would be 0 and nothing
                // would move.
                root.post {
                    animateSlide(false, EmptyAction)
                }

                // OR-ing keeps the existing paint flags and adds the underline.
                tvTermsOfUse.paint.flags = tvTermsOfUse.paint.flags or Paint.UNDERLINE_TEXT_FLAG
                tvPrivacyPolicy.paint.flags = tvPrivacyPolicy.paint.flags or Paint.UNDERLINE_TEXT_FLAG
            }
        }
    }

    // dismiss = true slides the container out and calls endCb once the animation ends
    fun animateSlide(dismiss: Boolean, endCb: () -> Unit) {
        // With no binding, the method returns without ever calling endCb.
        val binding = binding ?: return
        // Showing moves from the container height to 0; dismissing moves from 0 to the height,
        // over 200 ms.
        val start = if (dismiss) 0f else binding.clContainer.height.toFloat()
        val end = if (dismiss) binding.clContainer.height.toFloat() else 0f
        val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(200)
        animator.addUpdateListener { animation ->
            binding.clContainer.translationY = MathUtil.lerp(start, end, animation.animatedValue as Float)
            // Makes an INVISIBLE root visible on the first frame, when the container is already
            // offset.
            if (binding.root.visibility == View.INVISIBLE) {
                binding.root.visibility = View.VISIBLE
            }
        }
        // endCb only fires for dismissals, so the EmptyAction passed on show is never called.
        animator.addListener(DialogAnimatorListener(dismiss, endCb))
        animator.start()
    }

    /**
     * Calls endCb when a dismiss animation ends; start, cancel and repeat are ignored.
     */
    private class DialogAnimatorListener(
        private val dismiss: Boolean,
        private val endCb: () -> Unit,
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            if (dismiss) {
                endCb()
            }
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

    }

}
