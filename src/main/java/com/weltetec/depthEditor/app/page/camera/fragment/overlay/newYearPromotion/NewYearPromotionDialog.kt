/*
 * Drives the promotion dialog. A click on one of its views becomes a CameraAction3 that is sent to
 * the view model, and animateContainer slides the container in or out. Both methods return at once
 * while binding is null, and a click also needs viewModel to be set.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import app.context.AppInfo
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState
import com.weltetec.depthEditor.databinding.PageHomeNewyearPromotionDialogBinding
import app.toast.ToastUtils
import java.util.Timer

class NewYearPromotionDialog {
  var binding: PageHomeNewyearPromotionDialogBinding? = null
  lateinit var viewModel: CameraViewModel
  var uiState: PromotionServiceState? = null
  var timer: Timer? = null

  /**
   * Views are matched by identity against the binding's children, and a view that matches none is
   * ignored. The purchase area and the coupon background both send ClickUpgradeAction.
   */
  fun onClick(view: View) {
    val binding = binding ?: return
    when (view) {
      binding.tvBack -> {
        viewModel.handleAction(CameraAction3.CloseNewYearPopupAction)
      }

      binding.tvPrivacyPolicy -> {
        viewModel.handleAction(CameraAction3.ClickPrivacyLinkAction)
      }

      binding.tvTermsOfUse -> {
        viewModel.handleAction(CameraAction3.ClickAgreementLinkAction)
      }

      binding.clPurchase -> {
        viewModel.handleAction(CameraAction3.ClickUpgradeAction)
      }

      binding.ivNewYearCouponBg -> {
        viewModel.handleAction(CameraAction3.ClickUpgradeAction)
      }

      // This branch shows the warning only when both store packages are missing; otherwise the
      // click has no effect.
      binding.tvRestore -> {
        // Restoring purchases needs a Google Play store on the device.
        if (!AppInfo.isAppInstalled("com.google.market") && !AppInfo.isAppInstalled("com.android.vending")) {
          ToastUtils.showLong(App.instance.getString(R.string.warn_no_gms_for_subscriptions))
        }
      }
    }
  }

  fun animateContainer(
    show: Boolean,
    endCb: () -> Unit,
  ) {
    val binding = binding ?: return
    // With show=true, translationY moves from 0 to the container height. With show=false, it moves
    // from the height back to 0.
    val startVal = if (show) 0f else binding.clContainer.height.toFloat()
    val endVal = if (show) binding.clContainer.height.toFloat() else 0f
    ValueAnimator.ofFloat(0f, 1f).apply {
      duration = 200L
      addUpdateListener {
        val value = it.animatedFraction
        val other = 1 - value
        // Linear blend of the two ends: showing a container of height 400 at fraction 0.25 gives
        // 0.75*0 + 0.25*400 = 100.
        binding.clContainer.translationY = other * startVal + value * endVal
      }
      addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
          // endCb runs only after a show animation. Hiding never calls it, and neither does a call
          // made while binding is null.
          if (show) {
            endCb()
          }
        }
      })
    }.start()
  }
}
