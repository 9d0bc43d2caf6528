/*
 * Shows or removes the Christmas promotion dialog inside the fragment's flContainer, driven by
 * each PromotionServiceState emitted on the flow. The new state is stored on the dialog object
 * before anything else, so the timer task and the click handlers always read the latest value. A
 * hidden state stops the refresh timer and, if a view is attached, runs the animated removal. A
 * shown state inflates the dialog only once. It then starts a one-second refresh timer when the
 * state asks for it, wires the click routing, fills in the texts and loads the variant-specific
 * images from files under filesDir.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.graphics.Color
import android.view.LayoutInflater
import app.listener.ActionClickListener
import app.listener.ClickRouter2
import app.ui.click.ClickDispatcher
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion.EmptyClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion.PromotionTimerTask
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion.RemoveBannerAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraUtils
import com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState
import com.weltetec.depthEditor.app.serviceManager.config.ChristmasPromo
import com.weltetec.depthEditor.databinding.PageHomeChrismasPromotionDialogBinding
import app.config.coupon.CouponManager
import kotlinx.coroutines.flow.FlowCollector
import app.listener3.ClickListener
import app.listener3.DispatchClickListener
import app.listener3.SwitchClickListener
import app.dispatch6.DispatchRunnable4
import java.io.File
import java.util.Timer

class CouponStateCollector<T>(private val fragment: CameraOverlayFragment2) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast is unchecked. Any flow element that is not a PromotionServiceState fails here
        // with a ClassCastException.
        val promotionServiceState = value as PromotionServiceState
        val promotionDialog = fragment.christmasPromotionDialog
        val parent = fragment.binding.flContainer
        promotionDialog.promotionState = promotionServiceState
        if (!promotionServiceState.show) {
            // The timer is cleared as well as cancelled, because the show branch only creates a
            // new timer when this field is null.
            promotionDialog.timer?.cancel()
            promotionDialog.timer = null
            // A null binding means nothing is attached, so there is nothing to animate away.
            // RemoveBannerAction gets the parent and the dialog and is passed to the hide
            // animation.
            if (promotionDialog.binding != null) {
                promotionDialog.animateVisibility(true, RemoveBannerAction(parent, promotionDialog))
            }
        } else if (promotionDialog.binding == null) {
            // The show branch acts only when no binding exists, so repeated show emissions change
            // nothing but promotionState. Using attachToRoot true adds the view to parent right
            // away.
            promotionDialog.binding = PageHomeChrismasPromotionDialogBinding.inflate(LayoutInflater.from(parent.context), parent, true)
            // promotionState was just assigned from the emitted value, so the !! here cannot
            // throw.
            if (promotionDialog.timer == null && promotionDialog.promotionState!!.shouldUpdateRemainTime) {
                val timer = Timer("updateTimeTimer")
                promotionDialog.timer = timer
                // With a delay of 0 and a period of 1000 ms, the task runs at once and then every
                // second on the Timer's own background thread.
                timer.schedule(PromotionTimerTask(promotionDialog), 0L, 1000L)
            }
            val binding = promotionDialog.binding
            if (binding != null) {
                val christmasPromo = ChristmasPromo.instance
                // The coupon is granted on every fresh inflation while the promo is not hidden, so
                // each hide/show cycle calls addCoupon again.
                if (!christmasPromo.isPromoHidden()) {
                    CouponManager.instance.addCoupon(9)
                }
                val currentBinding = promotionDialog.binding
                if (currentBinding != null && promotionDialog.promotionState != null) {
                    // The countdown is filled in once here, so the label has a value even when no
                    // timer was created.
                    currentBinding.tvTimeLeft.text = christmasPromo.getCountdownText()
                }
                // Each listener forwards to promotionDialog with an integer code. tvBack and
                // tvTermsOfUse share code 19 but go through different listener classes.
                binding.tvBack.setOnClickListener(ClickDispatcher(promotionDialog, 19))
                binding.tvPrivacyPolicy.setOnClickListener(ActionClickListener(promotionDialog, 21))
                binding.tvTermsOfUse.setOnClickListener(ClickRouter2(promotionDialog, 19))
                binding.clPurchase.setOnClickListener(SwitchClickListener(promotionDialog, 18))
                binding.tvRestore.setOnClickListener(ClickListener(promotionDialog, 20))
                binding.ivChristmasCouponBg.setOnClickListener(DispatchClickListener(promotionDialog, 25))
                binding.tvCouponOff.text = String.format("立减%s", "￥230")
                // Setting a click listener makes the root clickable, so taps on blank parts of the
                // dialog stop at the root and do not reach the views beneath it.
                binding.root.setOnClickListener(EmptyClickListener())
                // post defers this call until the view's message queue runs it, after the freshly
                // inflated view has been attached.
                binding.root.post(DispatchRunnable4(promotionDialog, 12))
                // underline the link texts
                binding.tvTermsOfUse.paint.flags = binding.tvTermsOfUse.paint.flags or 8
                binding.tvPrivacyPolicy.paint.flags = binding.tvPrivacyPolicy.paint.flags or 8
                binding.tvRestore.paint.flags = binding.tvRestore.paint.flags or 8
                binding.tvPriceWithoutCoupon.text = "368"
                val priceFormat = App.instance.getString(R.string.Subscribe_MemberPage_Christmas_New_Price)
                binding.tvPriceWithCoupon.text = String.format(priceFormat, "￥138")
                // Image files are located by joining this path, File.separator and a relative path
                // from ChristmasPromo through concatThree.
                val path = App.instance.filesDir.path
                val counter = ChristmasPromo.counter
                // Only variantOne with its main assets cached, or variantTwo with its banner
                // assets cached, replaces images. Any other counter value, or missing cached
                // files, leaves the layout defaults.
                if (counter == ChristmasPromo.variantOne) {
                    if (ChristmasPromo.areMainAssetsCached()) {
                        val separator = File.separator
                        Glide.with(binding.ivLeftLine).load(File(CameraUtils.concatThree(path, separator, ChristmasPromo.textLeftEnPath))).into(binding.ivLeftLine)
                        Glide.with(binding.ivRightLine).load(File(CameraUtils.concatThree(path, separator, ChristmasPromo.textRightEnPath))).into(binding.ivRightLine)
                        Glide.with(binding.siBg).load(File(CameraUtils.concatThree(path, separator, ChristmasPromo.popBgCnPathOne))).into(binding.siBg)
                        binding.tvCouponCongratulation.setTextColor(Color.parseColor("#A52B24"))
                    }
                } else if (counter == ChristmasPromo.variantTwo && ChristmasPromo.areBannerAssetsCached()) {
                    Glide.with(binding.siBg).load(File(CameraUtils.concatThree(path, File.separator, ChristmasPromo.popBgCnPathTwo))).into(binding.siBg)
                }
            }
        }
    }
}
