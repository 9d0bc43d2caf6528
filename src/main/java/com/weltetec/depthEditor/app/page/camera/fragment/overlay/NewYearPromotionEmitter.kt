/*
 * Turns PromotionServiceState values into New Year promotion views inside the fragment's
 * flContainer. NewYearPromotionEmitter drives the full dialog held in newYearPromotionDialog, and
 * NewYearPromotionIconEmitter drives the small icon held in newYearPromotionState. Both store
 * every value as uiState first. When show is false they cancel the timer and take the view down;
 * otherwise they inflate the layout only when no binding exists yet. A non-null binding therefore
 * marks the view as already shown, so repeated show values only refresh uiState. On first
 * inflation each may start a one-second Timer whose task is given the same holder.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import app.listener3.ClickListener
import app.listener3.SwitchClickListener
import android.graphics.Paint
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion.EmptyClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion.NewYearClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion.NewYearPromotionRemoveView
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion.NewYearPromotionTimerTask
import com.weltetec.depthEditor.app.page.camera.mvi.CameraUtils
import com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.serviceManager.config.NewYearPromotionConfig
import com.weltetec.depthEditor.databinding.PageHomeNewyearPromotionDialogBinding
import app.config.coupon.CouponManager
import dispatch.DispatchRunnable
import java.io.File
import java.util.Timer
import kotlinx.coroutines.flow.FlowCollector
import app.listener.ActionClickListener
import app.listener.ClickRouter2
import android.util.Log
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion.DraggableTouchListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion.TouchDelegateListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion.IconRefreshTask
import com.weltetec.depthEditor.databinding.Layout2024NewYearPromotionIconBinding

/**
 * 新年活动
 */
class NewYearPromotionEmitter(
    val fragment: CameraOverlayFragment2
) : FlowCollector<PromotionServiceState> {
    override suspend fun emit(value: PromotionServiceState) {
        val dialog = fragment.newYearPromotionDialog
        val container = fragment.binding.flContainer
        // Stored before the show check, so even a hide value becomes the current uiState.
        dialog.uiState = value
        if (!value.show) {
            dialog.timer?.cancel()
            // Nulling after cancel matters: a new timer is only created while the timer field is
            // null.
            dialog.timer = null
            if (dialog.binding != null) {
                // Only runs when a view exists. The exit animation runs first and removal is
                // handed to NewYearPromotionRemoveView. A hide arriving before any show only
                // resets the timer.
                val runnable = NewYearPromotionRemoveView(container, dialog)
                dialog.animateContainer(true, runnable)
            }
            return
        }
        if (dialog.binding == null) {
            // attachToRoot true adds the dialog to the container at once. Example: show followed
            // by show inflates once, and the second value only updates uiState.
            dialog.binding = PageHomeNewyearPromotionDialogBinding.inflate(
                LayoutInflater.from(container.context), container, true
            )
            // uiState!! holds here because it was assigned the non-null value above with no
            // suspension in between.
            if (dialog.timer == null && dialog.uiState!!.shouldUpdateRemainTime) {
                val timer = Timer("updateTimeTimer")
                dialog.timer = timer
                val timerTask = NewYearPromotionTimerTask(dialog)
                // Delay 0 and period 1000 ms: the task runs at once on the Timer's own thread,
                // then every second until cancelled by a hide value.
                timer.schedule(timerTask, 0, 1000)
            }
            dialog.binding?.let { binding ->
                val config = NewYearPromotionConfig.instance
                // A coupon is added through CouponManager only when the config reports that the
                // popup should not be shown.
                if (!config.shouldShowPopup()) {
                    CouponManager.instance.addCoupon(10)
                }
                with(binding) {
                    dialog.binding?.takeIf { dialog.uiState != null }?.let {
                        it.tvTimeLeft.text = config.getCountdownText()
                    }
                    // Each listener gets the dialog plus an int code. Codes are shared across
                    // listener types; for example, 22 is used for both the privacy policy link and
                    // the coupon background.
                    tvBack.setOnClickListener(ActionClickListener(dialog, 24))
                    tvPrivacyPolicy.setOnClickListener(ClickRouter2(dialog, 22))
                    tvTermsOfUse.setOnClickListener(SwitchClickListener(dialog, 20))
                    clPurchase.setOnClickListener(ClickListener(dialog, 23))
                    tvRestore.setOnClickListener(NewYearClickListener(dialog, 0))
                    ivNewYearCouponBg.setOnClickListener(ClickRouter2(dialog, 22))

                    tvCouponOff.text = String.format("立减%s", "￥230")
                    // Setting any click listener makes root clickable, so taps on the dialog are
                    // consumed rather than reaching views underneath.
                    root.setOnClickListener(EmptyClickListener())
                    // Queued on the root view's message queue rather than run inline during
                    // inflation.
                    root.post(DispatchRunnable(dialog, 15))
                    // OR keeps the paint's existing flags and adds underlining.
                    tvTermsOfUse.paint.flags = tvTermsOfUse.paint.flags or Paint.UNDERLINE_TEXT_FLAG
                    tvPrivacyPolicy.paint.flags = tvPrivacyPolicy.paint.flags or Paint.UNDERLINE_TEXT_FLAG
                    tvRestore.paint.flags = tvRestore.paint.flags or Paint.UNDERLINE_TEXT_FLAG
                    tvPriceWithoutCoupon.text = "368"
                    tvPriceWithCoupon.text = String.format(App.instance.getString(R.string.new_year_promotion_price), "￥138")
                    val path = App.instance.filesDir.path
                    // Picks the background: FLAG_ONE uses bgOneImagePath and 0 uses
                    // bgThreeImagePath, while any other value leaves siBg as inflated. The file
                    // path is built by CameraUtils.concatThree from filesDir, File.separator and
                    // the image path. It is loaded only when the matching needs…Download check
                    // returns true.
                    val flag = NewYearPromotionConfig.displayCount
                    if (flag == NewYearPromotionConfig.FLAG_ONE) {
                        if (NewYearPromotionConfig.needsBgOneDownload()) {
                            Glide.with(siBg).load(File(
                                CameraUtils.concatThree(path, File.separator, NewYearPromotionConfig.bgOneImagePath)
                            )).into(siBg)
                        }
                    } else if (flag == 0) {
                        if (NewYearPromotionConfig.needsBgThreeDownload()) {
                            Glide.with(siBg).load(File(
                                CameraUtils.concatThree(path, File.separator, NewYearPromotionConfig.bgThreeImagePath)
                            )).into(siBg)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Icon counterpart of the dialog emitter: on hide it removes the view immediately and sets binding
 * to null, so a later show value inflates a fresh icon, timer and touch listener.
 */
class NewYearPromotionIconEmitter(private val fragment: CameraOverlayFragment2) : FlowCollector<PromotionServiceState> {
    override suspend fun emit(p: PromotionServiceState) {
        val base = fragment.newYearPromotionState
        val container = fragment.binding.flContainer

        base.uiState = p
        if (p.show == false) {
            base.timer?.cancel()
            base.timer = null

            container.removeView(base.binding?.root)
            base.binding = null
            return
        }

        // Already-shown guard: with an existing binding, the method returns after storing uiState,
        // so the timer and listener setup below run once per inflation.
        if (base.binding == null) {
            base.binding = Layout2024NewYearPromotionIconBinding.inflate(LayoutInflater.from(container.context), container, true)
        } else {
            return
        }

        // The binding was just inflated, so a timer starts only if none survives and the state
        // asks for remaining-time updates; otherwise only a debug line is logged.
        if (base.timer == null && base.uiState?.shouldUpdateRemainTime == true) {
            base.timer = Timer("updateTimeTimer").apply {
                schedule(IconRefreshTask(base), 0, 1000)
            }
        } else {
            Log.d("zmbest", "createTimer: should not create timer or timer != null")
        }

        base.binding?.let { binding ->
            if (fragment.newYearPromotionState.uiState != null) {
                binding.tvTimeLeft.text = NewYearPromotionConfig.instance.getCountdownText()
            }
            // Touches go to TouchDelegateListener wrapping the drag listener with code 0. A tap,
            // through onTap, dispatches ShowNewYearPopupAction to the holder's view model.
            val dragListener = DraggableTouchListener().apply {
                val temp = { base.viewModel.dispatch(CameraAction3.ShowNewYearPopupAction) }
                onTap = temp
            }
            binding.clBody.setOnTouchListener(TouchDelegateListener(dragListener, 0))
        }

    }

}
