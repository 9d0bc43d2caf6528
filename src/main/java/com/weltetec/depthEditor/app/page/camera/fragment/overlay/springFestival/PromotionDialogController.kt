/*
 * Holds the promotion dialog's binding and view model, turns taps on its views into view-model
 * actions, and slides its container with a 200 ms animation. A null binding makes both onClick and
 * animateContainer do nothing, and viewModel is lateinit, so it must be assigned before a click
 * reaches a bound view. SlideAnimatorUpdateListener drives the slide, and AnimationEndListener
 * runs the callback only for the showing direction.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.springFestival

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState
import com.weltetec.depthEditor.databinding.PageHomeSpringFestivalPromotionDialogBinding
import java.util.Timer

/**
 * Promotion dialog controller.
 *
 * binding - 弹窗binding
 * timer - 计时器
 * viewModel - viewModel
 */
class PromotionDialogController {

    var binding: PageHomeSpringFestivalPromotionDialogBinding? = null

    var timer: Timer? = null

    var dispatcher: PromotionServiceState? = null

    lateinit var viewModel: CameraViewModel

    fun onClick(v: View) {
        binding?.run {
            // Views are matched by reference; the purchase area and the coupon background both
            // dispatch the upgrade action, and any other view is ignored.
            if (v == tvBack) {
                // Back
                viewModel.dispatch(CameraAction3.CloseSpringFestivalPopupAction)
            } else if (v == tvPrivacyPolicy) {
                // 隐私协议
                viewModel.dispatch(CameraAction3.ClickPrivacyLinkAction)
            } else if (v == tvTermsOfUse) {
                // 使用协议
                viewModel.dispatch(CameraAction3.ClickAgreementLinkAction)
            } else if (v == clPurchase) {
                // 购买
                viewModel.dispatch(CameraAction3.ClickUpgradeAction)
            } else if (v == ivSpringFestivalCouponBg) {
                // 购买
                viewModel.dispatch(CameraAction3.ClickUpgradeAction)
            }
        }
    }

    /**
     * 弹窗容器的滑动动画，show为true时动画结束后回调endCb
     */
    fun animateContainer(show: Boolean, endCb: () -> Unit) {
        binding?.run {
            // 起止位移
            val start = if (show) 0F else clContainer.height.toFloat()
            // With a container height of 600, show moves translationY from 0 to 600 and hide moves
            // it from 600 to 0.
            val end = if (show) clContainer.height.toFloat() else 0F

            // The animator yields a 0..1 fraction, which the update listener maps onto the
            // start..end range.
            val animator = ValueAnimator.ofFloat(0F, 1F)
            animator.duration = 200
            animator.addUpdateListener(SlideAnimatorUpdateListener(
                start, end, this
            ))
            animator.addListener(AnimationEndListener(
                show, endCb
            ))
            animator.start()
        }
    }

    /**
     * Animation end listener.
     *
     * endCb - 动画结束时的回调
     */
    private class AnimationEndListener(
        private val show: Boolean,
        private val endCb: () -> Unit
    ) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {
            // Do Nothing
        }

        override fun onAnimationEnd(animation: Animator) {
            // Android also calls onAnimationEnd after a cancel, so a cancelled show still runs
            // endCb; a hide never does.
            if (show) endCb()
        }

        override fun onAnimationCancel(animation: Animator) {
            // Do Nothing
        }

        override fun onAnimationRepeat(animation: Animator) {
            // Do Nothing
        }

    }

}
