/*
 * Controls the Christmas promotion dialog: onClick turns taps on the dialog's views into camera
 * actions on viewModel, and animateVisibility slides the dialog's container with a
 * PromotionSlideListener. Both do nothing while binding is null, which RemoveBannerAction sets
 * after removing the layout, so binding and viewModel must be assigned first.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState
import com.weltetec.depthEditor.databinding.PageHomeChrismasPromotionDialogBinding
import app.context.AppInfo
import app.toast.ToastUtils
import java.util.Timer

class ChristmasPromotionController {
    var binding: PageHomeChrismasPromotionDialogBinding? = null
    var timer: Timer? = null
    var promotionState: PromotionServiceState? = null
    lateinit var viewModel: CameraViewModel

    /**
     * Matches the clicked view by identity against the binding's views and ignores any other view.
     * The purchase button and the coupon background dispatch the same upgrade action.
     */
    fun onClick(view: View) {
        binding?.let {
            when (view) {
                it.tvBack -> {
                    viewModel.dispatch(CameraAction3.CloseChristmasPopupAction)
                }

                it.tvPrivacyPolicy -> {
                    viewModel.dispatch(CameraAction3.ClickPrivacyLinkAction)
                }

                it.tvTermsOfUse -> {
                    viewModel.dispatch(CameraAction3.ClickAgreementLinkAction)
                }

                it.clPurchase -> {
                    viewModel.dispatch(CameraAction3.ClickUpgradeAction)
                }

                it.ivChristmasCouponBg -> {
                    viewModel.dispatch(CameraAction3.ClickUpgradeAction)
                }

                // Restore dispatches nothing; it shows a long toast only when neither of the two
                // store packages is installed.
                it.tvRestore -> {
                    if (!AppInfo.isAppInstalled("com.google.market") && !AppInfo.isAppInstalled("com.android.vending")) {
                        ToastUtils.showLong(App.instance.getString(R.string.bestieai_share_no_googleplay_tip))
                    }
                }
            }
        }
    }

    /**
     * Animates a 0 to 1 fraction over 200 ms. endCb runs only when a show animation ends, never
     * after a hide.
     */
    fun animateVisibility(visible: Boolean, endCb: () -> Unit) {
        binding?.let {
            // With a container height of 600, showing gives start 0 and end 600, and hiding gives
            // start 600 and end 0. The height is read now, so a container not yet laid out gives 0
            // for both.
            val start =
                if (visible) 0f else it.clContainer.height.toFloat()
            val end =
                if (visible) it.clContainer.height.toFloat() else 0f
            val anim = ValueAnimator.ofFloat(0f, 1f).setDuration(200)
            anim.addUpdateListener(PromotionSlideListener(start, end, it, layoutVariant = 0))
            anim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    if (visible) {
                        endCb()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            anim.start()
        }
    }
}
