package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import action.ClickHandler
import app.listener3.SwitchClickListener
import android.graphics.Paint
import android.view.LayoutInflater
import app.click.ViewClickListener
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion.EmptyClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion.NewYearClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion.NewYearPromotionRemoveView
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion.NewYearPromotionTimerTask
import com.weltetec.depthEditor.app.page.camera.mvi.CameraUtils
import com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState
import com.weltetec.depthEditor.app.serviceManager.config.NewYearPromotionConfig
import com.weltetec.depthEditor.databinding.PageHomeNewyearPromotionDialogBinding
import app.config.coupon.CouponManager
import dispatch.DispatchRunnable
import java.io.File
import java.util.Timer
import kotlinx.coroutines.flow.FlowCollector
import app.listener.ActionClickListener
import listener.ClickRouter

/**
 * 新年活动
 */
class NewYearPromotionEmitter(
    val fragment: CameraOverlayFragment2
) : FlowCollector<PromotionServiceState> {
    /**
     * Called for each promotion state. It inflates the dialog once on the first shown state and
     * tears it down when show turns false.
     */
    override suspend fun emit(value: PromotionServiceState) {
        val dialog = fragment.newYearPromotionDialog
        val container = fragment.binding.flContainer
        // Stored before the show check, so later reads of dialog.uiState see this value, even on
        // the hide path.
        dialog.uiState = value
        if (!value.show) {
            // The timer is cancelled and cleared so that a later show can start a fresh one.
            dialog.timer?.cancel()
            dialog.timer = null
            // If the view was never inflated, there is nothing to animate away.
            if (dialog.binding != null) {
                val runnable = NewYearPromotionRemoveView(container, dialog)
                dialog.animateContainer(true, runnable)
            }
            return
        }
        // Inflation and setup happen only once; later shown states only replace uiState above.
        if (dialog.binding == null) {
            dialog.binding = PageHomeNewyearPromotionDialogBinding.inflate(
                LayoutInflater.from(container.context), container, true
            )
            if (dialog.timer == null && dialog.uiState.shouldUpdateRemainTime) {
                val timer = Timer("updateTimeTimer")
                dialog.timer = timer
                val timerTask = NewYearPromotionTimerTask(dialog)
                // The first tick runs at once, then one runs every 1000 ms.
                timer.schedule(timerTask, 0, 1000)
            }
            dialog.binding?.let { binding ->
                val config = NewYearPromotionConfig.instance
                // A coupon is added only when the popup is not to be shown.
                if (!config.shouldShowPopup()) {
                    CouponManager.instance.addCoupon(10)
                }
                with(binding) {
                    dialog.binding?.takeIf { dialog.uiState != null }?.let {
                        it.tvTimeLeft.text = config.getCountdownText()
                    }
                    tvBack.setOnClickListener(ActionClickListener(dialog, 24))
                    tvPrivacyPolicy.setOnClickListener(ClickRouter(dialog, 22))
                    tvTermsOfUse.setOnClickListener(ClickHandler(dialog, 20))
                    clPurchase.setOnClickListener(SwitchClickListener(dialog, 23))
                    tvRestore.setOnClickListener(NewYearClickListener(dialog, 0))
                    ivNewYearCouponBg.setOnClickListener(ViewClickListener(dialog, 1))

                    tvCouponOff.text = String.format("立减%s", "￥230")
                    root.setOnClickListener(EmptyClickListener())
                    // Posted so it runs on a later message-loop turn, after this setup finishes.
                    root.post(DispatchRunnable(dialog, 15))
                    tvTermsOfUse.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                    tvPrivacyPolicy.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                    tvRestore.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                    tvPriceWithoutCoupon.text = "368"
                    tvPriceWithCoupon.text = String.format(App.instance.getString(R.string.new_year_promotion_price), "￥138")
                    val path = App.instance.filesDir.path
                    val flag = NewYearPromotionConfig.displayCount
                    // The background is picked by displayCount: FLAG_ONE loads image one, 0 loads
                    // image three, and any other value leaves siBg untouched.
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
