/*
 * Builds and refreshes the purchase bar at the bottom of the camera album VIP page, driven by a
 * VipPurchaseController held in state. The holder keeps the inflated binding between calls, and
 * updateBottomView is its single entry point. state must be assigned first; each call then either
 * tears the bar down or makes sure it exists and re-reads tab selection, visibility and prices
 * from state and GoodsInfoManager. Each tappable view gets a listener built from state and a type
 * number, except rlContainer and tvVipAgreement, whose listeners take no arguments.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.melmemex.ViewClickListener
import androidx.constraintlayout.widget.ConstraintSet
import app.camera.click.ViewClickHandler
import app.clicklistener.ClickDispatcher as SharedClickListener
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.DepthAnalysisLoadingClickListener
import refund.ui.PassiveClickListener as ChrismasPromotionClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.DispatchingClickListener as PortraitClickDispatcher
import com.weltetec.depthEditor.app.page.camera.view.WebDetailClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.PromotionClickHandler as PromotionClickDispatcher
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumPreviewClickDispatcher
import com.weltetec.depthEditor.databinding.PageCameraAlbumVipBottomViewBinding
import app.entitlement.GoodsInfoManager
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale

class PurchaseViewHolder {
    /**
     * Null before the first registered update and after any unregistered one; non-null means a bar
     * is currently inflated.
     */
    var binding: PageCameraAlbumVipBottomViewBinding? = null
    /**
     * Must be set before updateBottomView runs, or the lateinit access throws.
     */
    lateinit var state: VipPurchaseController

    /**
     * The bottom view exists only while state.registered. When unregistered, the view is
     * detached and the binding dropped, so the next registered call inflates a fresh one. Layout
     * and listeners are set once per inflation, while selection, visibility and prices refresh on
     * every call.
     */
    fun updateBottomView(parent: RelativeLayout) {
        if (!this.state.registered) {
            this.binding?.let {
                parent.removeView(it.root)
                this.binding = null
            }
            return
        }

        if (this.binding == null) {
            // attachToRoot is true, so the new root is added to parent here; the unregistered path
            // later removes it with removeView.
            this.binding = PageCameraAlbumVipBottomViewBinding.inflate(LayoutInflater.from(parent.context), parent, true)
            this.binding?.let { binding ->
                binding.tvRestore.visibility = View.GONE
                
                val layoutRules = ConstraintSet()
                layoutRules.clone(binding.clPurchaseContainer)
                // Anchor 6 is ConstraintSet.START. Clearing it first drops the layout's own start
                // constraint, so only one of the two connections below applies. During any of the
                // four sales the coupon's start lines up with the yearly tab, otherwise with the
                // forever tab. This choice is made once per inflation, so a sale flag that changes
                // later does not move it.
                layoutRules.clear(binding.llCoupon.id, 6)
                if (this.state.springFestivalSale || this.state.mayDaySale || this.state.doubleElevenSale || this.state.nationalDaySale) {
                    layoutRules.connect(binding.llCoupon.id, 6, binding.llYearlyTab.id, 6)
                } else {
                    layoutRules.connect(binding.llCoupon.id, 6, binding.llForeverTab.id, 6)
                }
                layoutRules.applyTo(binding.clPurchaseContainer)

                binding.rlContainer.setOnClickListener(ChrismasPromotionClickListener())
                binding.llMonthlyTab.setOnClickListener(PortraitClickDispatcher(this.state, 6))
                binding.llYearlyTab.setOnClickListener(PromotionClickDispatcher(this.state, 5))
                binding.llForeverTab.setOnClickListener(ViewClickHandler(this.state, 26))
                binding.tvTermsOfUse.setOnClickListener(DepthAnalysisLoadingClickListener(this.state, 24))
                binding.tvRestore.setOnClickListener(ViewClickListener(this.state, 25))
                // Type 0 in ClickDispatcher opens the web detail page.
                binding.tvPrivacyPolicy.setOnClickListener(ClickDispatcher(this.state, 0))
                binding.tvVipAgreement.setOnClickListener(WebDetailClickListener())
                binding.llCoupon.setOnClickListener(SharedClickListener(this.state, 5))
                binding.rlUnlockAndSave.setOnClickListener(CameraAlbumPreviewClickDispatcher(this.state, 4))
            }
        }

        this.binding?.let { binding ->
            binding.llForeverTab.isSelected = this.state.productId == "relens_forever_2"
            binding.llYearlyTab.isSelected = this.state.productId == "relens_yearly"
            binding.llMonthlyTab.isSelected = this.state.productId == "relens_monthly"
            binding.llCoupon.isSelected = this.state.isEligible
            binding.llCoupon.visibility = if (this.state.showNewUserOffer) View.VISIBLE else View.GONE
            
            binding.tvVipAgreement.visibility = View.VISIBLE
            
            val goodsInfoManager = GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE
            binding.tvForeverPrice.setText(goodsInfoManager.getTotalText(this.state.getForeverProductId()))
            binding.tvMonthlyPrice.setText(goodsInfoManager.getTotalText("relens_monthly"))
            binding.tvYearlyPrice.setText(goodsInfoManager.getTotalText(this.state.getFirstYearProductId()))
            
            binding.tvForeverPriceOri.visibility = if (this.state.canShowBanner) View.VISIBLE else View.GONE
            binding.tvForeverPriceOri.setText("\uFFE5368")
            
            binding.tvMonthlyPerDayPrice.setText(DecimalFormat("#.##").apply {
                roundingMode = RoundingMode.HALF_UP
            }.let { format ->
                goodsInfoManager.getTotalText("relens_monthly").let { totalText ->
                    if (totalText.isEmpty()) "" else {
                        // The currency sign is stripped and the rest parsed as a float, then
                        // spread over 30 days and rounded HALF_UP to at most two decimals. For
                        // example, ￥25 gives 0.8333 and shows ￥0.83/天, while ￥30 gives 1 and shows
                        // ￥1/天. An empty total shows nothing, and any other non-numeric text makes
                        // toFloat throw.
                        val dailyPrice = totalText.replace("\uFFE5", "").toFloat() / 30.0f
                        "\uFFE5" + format.format(dailyPrice.toDouble()) + "/天"
                    }
                }
            })
            
            binding.tvYearlyPerDayPrice.setText(DecimalFormat("#.##").apply {
                roundingMode = RoundingMode.HALF_UP
            }.let { format ->
                goodsInfoManager.getTotalText(this.state.getFirstYearProductId()).let { totalText ->
                    if (totalText.isEmpty()) "" else {
                        // Same rule over 365 days: ￥198 gives 0.54247, shown as ￥0.54/天.
                        val dailyPrice = totalText.replace("\uFFE5", "").toFloat() / 365.0f
                        "\uFFE5" + format.format(dailyPrice.toDouble()) + "/天"
                    }
                }
            })
            
            // Locale.US fixes how the template is formatted. The coupon value is ￥20 during any of
            // the four sales and ￥230 otherwise. Unlike the constraint chosen at inflation, it is
            // re-evaluated on every call.
            binding.tvCouponPrice.setText(String.format(Locale.US, 
                binding.tvCouponPrice.context.getString(2131887161), 
                if (this.state.springFestivalSale || this.state.mayDaySale || this.state.doubleElevenSale || this.state.nationalDaySale) "\uFFE520" else "\uFFE5230"))
        }
    }
}
