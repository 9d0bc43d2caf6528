/*
 * Shows and hides a spring-festival purchase dialog inside the overlay container as the view
 * model's popup state changes. Each state is saved on the fragment's dialog holder. A hidden state
 * stops the countdown timer and starts the container animation with an action built from the
 * container and the holder. A shown state inflates the layout once, starts a once-a-second timer
 * when requested, fires a coupon trigger, and wires the dialog's buttons to the holder. The
 * holder's binding and timer fields keep a repeated state from inflating or scheduling twice.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import app.melmemex.ViewClickListener
import android.view.LayoutInflater
import app.camera.click.ViewClickHandler
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.DepthAnalysisLoadingClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion.EmptyClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion.NewYearClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.DispatchingClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.PromotionClickHandler
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.springFestival.PromotionTimerTask
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.springFestival.RemoveBindingAction
import com.weltetec.depthEditor.app.serviceManager.SpringFestivalPromotion
import com.weltetec.depthEditor.databinding.PageHomeSpringFestivalPromotionDialogBinding
import app.config.coupon.CouponManager
import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import app.dispatch5.DispatchRunnable

internal class SpringFestivalPromotionCollectorJob(
    private val fragment: CameraOverlayFragment2
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.viewModel.springPopupState.collect { state ->
            val dialog = fragment.springFestivalDialog
            val parent = fragment.binding.flContainer
            dialog.dispatcher = state
            if (!state.show) {
                dialog.timer?.cancel()
                dialog.timer = null
                // Only animates when a layout exists, so a hidden state that arrives before any
                // show only stops the timer.
                if (dialog.binding != null) {
                    dialog.animateContainer(true, RemoveBindingAction(parent, dialog))
                }
            } else if (dialog.binding == null) {
                dialog.binding = PageHomeSpringFestivalPromotionDialogBinding.inflate(
                    LayoutInflater.from(parent.context), parent, true
                )
                // Reads the flag from the emitted state, which is the same object just stored as
                // dispatcher.
                if (dialog.timer == null && state.shouldUpdateRemainTime) {
                    val timer = Timer("updateTimeTimer")
                    dialog.timer = timer
                    // The task runs at once and then every 1000 ms on the Timer's background
                    // thread.
                    timer.schedule(PromotionTimerTask(dialog), 0L, 1000L)
                }
                val binding = dialog.binding
                if (binding != null) {
                    val promotion = SpringFestivalPromotion.instance
                    // This branch runs only when no binding existed, so the trigger fires at most
                    // once per inflation and only while the promotion is not hidden.
                    if (!promotion.isPromotionHidden()) {
                        CouponManager.instance.trigger(11)
                    }
                    val currentBinding = dialog.binding
                    if (currentBinding != null && dialog.dispatcher != null) {
                        currentBinding.tvTimeLeft.text = promotion.getCountdownText()
                    }
                    // Each listener is built from the dialog holder and an integer that is passed
                    // through unchanged.
                    binding.tvBack.setOnClickListener(NewYearClickListener(dialog, 3))
                    binding.tvPrivacyPolicy.setOnClickListener(DispatchingClickListener(dialog, 2))
                    binding.tvTermsOfUse.setOnClickListener(PromotionClickHandler(dialog, 2))
                    binding.clPurchase.setOnClickListener(ViewClickHandler(dialog, 24))
                    binding.tvRestore.setOnClickListener(DepthAnalysisLoadingClickListener(dialog, 21))
                    binding.ivSpringFestivalCouponBg.setOnClickListener(ViewClickListener(dialog, 21))
                    binding.tvCouponOff.text = String.format("\u7acb\u51cf%s", "\uffe5230")
                    // Setting any click listener makes the root clickable, so taps on empty areas
                    // are consumed instead of reaching views beneath the dialog.
                    binding.root.setOnClickListener(EmptyClickListener())
                    // Posted, so the holder's action runs on a later main-thread pass after this
                    // emission has finished wiring the layout.
                    binding.root.post(DispatchRunnable(dialog, 11))
                    // 8 = underline text flag
                    binding.tvTermsOfUse.paint.flags = binding.tvTermsOfUse.paint.flags or 8
                    binding.tvPrivacyPolicy.paint.flags = binding.tvPrivacyPolicy.paint.flags or 8
                    binding.tvRestore.paint.flags = binding.tvRestore.paint.flags or 8
                    // Both prices are fixed strings here and are not read from the promotion
                    // object.
                    binding.tvPriceWithoutCoupon.text = "368"
                    binding.tvPriceWithCoupon.text =
                        String.format(App.context.getString(2131888485), "\uffe5138")
                }
            }
        }
    }
}
