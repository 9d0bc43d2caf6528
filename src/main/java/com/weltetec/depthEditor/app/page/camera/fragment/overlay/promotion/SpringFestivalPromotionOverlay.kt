/*
 * Shows and hides the camera page's promotion dialog by inflating a binding into a given
 * ConstraintLayout and sliding its container in or out. The host calls update with each
 * PromotionServiceState. A showing state inflates the dialog once, logs display events, may add a
 * coupon and starts a one-second timer. A hidden state stops the timer and removes the dialog when
 * the hide animation ends. update, the animation end callback and onViewClicked share binding,
 * state and container, and viewModel must be set before any click arrives.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion

import analytics2.Analytics
import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState
import com.weltetec.depthEditor.app.serviceManager.config.SpringFestivalPromo
import com.weltetec.depthEditor.databinding.PageHome2026SpringFestivalPromotionDialogBinding
import app.config.coupon.CouponManager
import java.util.Timer
import tracking.SpringFestivalPromoTracker

/**
 * 春节促销弹窗
 */
class SpringFestivalPromotionOverlay {

    lateinit var viewModel: CameraViewModel

    /**
     * Non-null from inflation until the hide animation ends. While it is non-null, further showing
     * updates inflate nothing.
     */
    var binding: PageHome2026SpringFestivalPromotionDialogBinding? = null

    /**
     * Always the last state passed to update, so the hide callback sees any show request that
     * arrived during the animation.
     */
    var state = PromotionServiceState(false, false)

    /**
     * At most one timer runs at a time. Every hidden state cancels and clears it.
     */
    var updateTimer: Timer? = null

    /** The container of the last update, which the timer's ticks render into again. */
    lateinit var container: ConstraintLayout

    fun update(root: ConstraintLayout, state: PromotionServiceState) {
        this.state = state
        container = root
        // 更新 弹窗 状态
        if (!state.show) {
            updateTimer?.cancel()
            updateTimer = null
            binding?.let {
                animateContainer(true) {
                    root.removeView(it.root)
                    // Binding stays set until the hide animation ends, because animateContainer
                    // and the click handler read it. A dialog inflated since then keeps its binding.
                    if (binding === it) {
                        binding = null
                    }
                    // While the 200 ms hide runs, a show request does nothing because binding is
                    // still set. Once the old dialog is gone, that request is replayed here.
                    if (this.state.show) {
                        update(container, this.state)
                    }
                }
            }
            return
        }

        // The steps below run only on the first showing update after an inflation. Later showing
        // updates change only state and container.
        if (binding == null) {
            binding = PageHome2026SpringFestivalPromotionDialogBinding.inflate(
                LayoutInflater.from(root.context),
                root,
                true
            )

            // 埋点
            Analytics.logEvent("\u4f18\u60e0\u5238_26\u6625\u8282\u4fc3\u9500_\u6d3b\u52a8\u9875_\u5f39\u51fa\u6b21\u6570")
            // Each family of display events logs a general event and then exactly one variant,
            // chosen by isNewUser.
            if (SpringFestivalPromoTracker.isNewUser()) {
                Analytics.logEvent("\u4f18\u60e0\u5238_26\u6625\u8282\u4fc3\u9500_\u6d3b\u52a8\u9875_\u5f39\u51fa\u6b21\u6570_\u65b0\u7528\u6237")
            } else {
                Analytics.logEvent("\u4f18\u60e0\u5238_26\u6625\u8282\u4fc3\u9500_\u6d3b\u52a8\u9875_\u5f39\u51fa\u6b21\u6570_\u8001\u7528\u6237")
            }

            Analytics.logEvent("\u4f18\u60e0\u5238_26\u6625\u8282\u4fc3\u9500_\u76f8\u673a\u9875\u5f39\u7a97_\u5f39\u51fa\u6b21\u6570")
            if (SpringFestivalPromoTracker.isNewUser()) {
                Analytics.logEvent("\u4f18\u60e0\u5238_26\u6625\u8282\u4fc3\u9500_\u76f8\u673a\u9875\u5f39\u7a97_\u5f39\u51fa\u6b21\u6570_\u65b0\u7528\u6237")
            } else {
                Analytics.logEvent("\u4f18\u60e0\u5238_26\u6625\u8282\u4fc3\u9500_\u76f8\u673a\u9875\u5f39\u7a97_\u5f39\u51fa\u6b21\u6570_\u8001\u7528\u6237")
            }
            // Ticks start at once and repeat every 1000 ms on the timer's own thread.
            if (updateTimer == null && this.state.shouldUpdateRemainTime) {
                updateTimer = Timer("updateTimeTimer").apply {
                    schedule(SpringFestivalTimerTask(this@SpringFestivalPromotionOverlay), 0, 1000)
                }
            }

            binding?.let { b ->
                with(b.tvRenew) {
                    if (visibility != View.GONE) {
                        visibility = View.GONE
                    }
                }
                // The coupon is added on each new inflation while the promotion is not hidden, so
                // showing the dialog again adds it again.
                if (!SpringFestivalPromo.isPromoHidden()) {
                    CouponManager.instance.addCoupon(15)
                }
                binding?.let { b ->
                    if (this.state != null) {
                        b.tvTimeLeft.text = SpringFestivalPromo.getDiscountCountdownText()
                    }
                }

                // 设置点击事件
                b.tvBack.setOnClickListener(this::onViewClicked)
                b.tvPrivacyPolicy.setOnClickListener(this::onViewClicked)
                b.tvTermsOfUse.setOnClickListener(this::onViewClicked)
                b.clPurchase.setOnClickListener(this::onViewClicked)
                b.ivSpringFestivalCouponBg.setOnClickListener(this::onViewClicked)
                // An empty listener makes the root consume taps, so they do not reach the views
                // beneath the dialog.
                b.root.setOnClickListener { }
                // The show animation is posted so it reads clContainer's height after layout.
                // Before layout the height is 0, and start would equal end.
                b.root.post { animateContainer(false) {} }
                b.tvTermsOfUse.paint.flags = b.tvTermsOfUse.paint.flags or Paint.UNDERLINE_TEXT_FLAG
                b.tvPrivacyPolicy.paint.flags = b.tvPrivacyPolicy.paint.flags or Paint.UNDERLINE_TEXT_FLAG
            }
        }
    }

    /**
     * 弹窗动画统一处理
     */
    fun animateContainer(hide: Boolean, endCb: () -> Unit) {
        // With no binding nothing animates and endCb is never called. For a height of 600, showing
        // passes start 600 and end 0, and hiding passes start 0 and end 600, over a 0 to 1
        // fraction lasting 200 ms.
        binding?.let { b ->
            val start = if (hide) 0f else b.clContainer.height.toFloat()
            val end = if (hide) b.clContainer.height.toFloat() else 0f
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 200
                addUpdateListener(PromotionAnimationUpdater(start, end, b))
                addListener(DialogAnimationListener(hide, endCb))
                this.start()
            }
        }
    }

    private class DialogAnimationListener(private val hide: Boolean, private val endCb: () -> Unit) :
        Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {
        }

        /**
         * Only hides run the callback. A cancelled animation still reaches onAnimationEnd, so a
         * cancelled hide still removes the dialog.
         */
        override fun onAnimationEnd(animation: Animator) {
            if (hide) {
                endCb()
            }
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    /**
     * Taps on the purchase area and the coupon background both dispatch the upgrade action. Clicks
     * on other views, or after binding is cleared, do nothing.
     */
    fun onViewClicked(view: View) {
        binding?.let { b ->
            if (view == b.tvBack) {
                viewModel.dispatch(CameraAction3.CloseSpringFestivalPromoPopupAction)
            } else if (view == b.tvPrivacyPolicy) {
                viewModel.dispatch(CameraAction3.ClickPrivacyLinkAction)
            } else if (view == b.tvTermsOfUse) {
                viewModel.dispatch(CameraAction3.ClickAgreementLinkAction)
            } else if (view == b.clPurchase) {
                viewModel.dispatch(CameraAction3.ClickUpgradeAction)
            } else if (view == b.ivSpringFestivalCouponBg) {
                viewModel.dispatch(CameraAction3.ClickUpgradeAction)
            }
        }
    }
}
