/*
 * Shows, refreshes and removes the album purchase overlay inside the fragment's flContainer as
 * each CameraAlbumPurchaseViewState arrives. All lasting state lives on fragment.overlayContainer:
 * its state object holds the plan and promotion flags and the pending SKU, and its binding,
 * listener and timer fields hold the inflated view, the banner adapter and the auto-scroll timer.
 * A false show value tears these down. Otherwise the flags are computed and the state is
 * registered with PayManager once per subscription, and the view is inflated and wired once per
 * binding. After that, every emission reapplies tab selection, visibility and price texts.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.listener.ActionClickListener
import app.listener.ClickRouter2
import app.listener.SaveWithWatermarkClickListener
import app.listener.ViewClickDispatcher
import app.listener3.ClickListener
import app.listener3.SwitchClickListener
import app.dispatch6.DispatchRunnable
import app.ui.click.ClickDispatcher
import app.ui.click.TouchHandler
import app.entitlement.GoodsInfoManager
import app.events.PayManager
import app.imageutils.CommonUtils
import app.config.coupon.CouponManager
import analytics2.Analytics
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion.EmptyClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion.NewYearClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.DispatchingClickListener
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAlbumPurchaseViewState
import com.weltetec.depthEditor.app.page.camera.view.BannerAutoScrollTask
import com.weltetec.depthEditor.app.page.camera.view.BannerPageChangeListener
import com.weltetec.depthEditor.app.page.camera.view.WebDetailClickListener
import com.weltetec.depthEditor.app.page.aboutUs.ClickDispatcher as AboutUsClickDispatcher
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager2
import com.weltetec.depthEditor.databinding.PageCameraAlbumPurchaseViewBinding
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale
import java.util.Timer
import kotlinx.coroutines.flow.FlowCollector

class PurchaseViewEmitter(private val fragment: CameraOverlayFragment2) : FlowCollector<CameraAlbumPurchaseViewState> {
    override suspend fun emit(p: CameraAlbumPurchaseViewState) {
        val container = fragment.binding.flContainer
        val base = fragment.overlayContainer

        // The media bean is stored on every emission, before the show check, so it is updated even
        // when the overlay is being hidden.
        base.state.mediaBean = p.cameraMediaBean
        // Only an explicit false tears the overlay down; every other value goes on to the show
        // path.
        if (p.show == false) {
            // off
            base.timer?.cancel()
            base.state.unsubscribe()
            // The binding is cleared after its root is removed, so the next shown state takes the
            // null-binding branch and inflates a fresh view.
            base.binding?.let {
                container.removeView(it.root)
                base.binding = null
            }
            return
        }
        // on
        if (!base.state.subscribed) {
            base.state.subscribed = true
            val payManager = PayManager.Holder.instance
            // The VIP, promotion-label and promotion flags come from the coupon manager and the
            // config, as the album's purchase view (PurchaseView2) reads them.
            val couponManager = CouponManager.instance
            base.state.firstYearPlan = !couponManager.isVip
            // The coupon row (monthlyPlan) shows only for non-VIP users with the promotion label enabled.
            base.state.monthlyPlan = base.state.firstYearPlan && ConfigManager2.getInstance().isPurchasePromotionLabelShown()
            base.state.closing = ConfigManager2.getInstance().isPurchaseOriginalPriceShown()
            base.state.yearlyPlan = true
            base.state.newUser = couponManager.isNationalDayPromoActive()
            base.state.oldUser = couponManager.isNewYearPromoActive()
            base.state.promoEligible = couponManager.isSpringFestivalPromoActive()
            base.state.promoActive = couponManager.isLabourDayPromoActive()
            // The default SKU is the forever plan when none of the four promotions is active, and
            // the yearly plan when any one of them is. The coupon anchor and the coupon price
            // below use the same test.
            base.state.pendingSku = if (!base.state.newUser && !base.state.oldUser && !base.state.promoEligible && !base.state.promoActive) {
                "relens_forever_2"
            } else {
                "relens_yearly"
            }
            Analytics.trackEvent("去水印内购弹窗_进入")
            Analytics.trackEvent("409去水印实验_A版_去水印半屏弹窗_弹出")
            Log.d("GACN4_9", "_409去水印实验_去水印半屏弹窗_弹出: ")
            // The state publishes its purchase state before it is registered with PayManager.
            base.state.sendPurchaseState()
            payManager.register(base.state)
        }

        if (base.binding == null) {
            // attachToRoot is true, so the inflated root is already a child of flContainer; the
            // off path removes it again.
            base.binding = PageCameraAlbumPurchaseViewBinding.inflate(LayoutInflater.from(container.context), container, true)
            // The adapter is kept on base.listener so the pager below and any later code reach the
            // same instance.
            base.listener = base.BannerPagerAdapter()

            base.binding?.let { binding ->

                binding.root.setOnClickListener(EmptyClickListener())

                binding.apply {
                    // The indicator counts two fewer pages than purchaseItems, and the pager opens
                    // on index 1 without animation. For example, 5 items give 3 indicator pages.
                    // The !! throws if purchaseItems is still null at inflation.
                    indicatorView.setPageNum(base.state.purchaseItems!!.size - 2)
                    indicatorView.setCurrPage(1)

                    vpBanner.adapter = base.listener
                    vpBanner.addOnPageChangeListener(BannerPageChangeListener(base, this))
                    vpBanner.setCurrentItem(1, false)
                    // The touch handler receives the overlay container, so touches on the banner
                    // can reach the container's timer and pager state.
                    vpBanner.setOnTouchListener(TouchHandler(base, 3))

                    // setClickListeners
                    base.apply {
                        binding.apply {
                            val bindView = binding
                            tvRestore.isVisible = false

                            // post queues the runnable on the view's message queue, so it runs
                            // after the current pass instead of during inflation.
                            binding.tvRemoveWatermark.post(DispatchRunnable(bindView, 14))

                            val coupon = bindView.llCoupon
                            val layoutParams = coupon.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.apply {
                                // The coupon row is anchored under whichever tab holds the default
                                // SKU chosen at subscription. With no promotion it sits under the
                                // forever tab; otherwise it sits under the yearly tab.
                                if (!base.state.newUser && !base.state.oldUser && !base.state.promoEligible && !base.state.promoActive) {
                                    topToBottom = binding.llForeverTab.id
                                } else {
                                    topToBottom = binding.llYearlyTab.id
                                }
                            }.also {
                                // The modified params are set back on the view so the new
                                // constraint is applied on the next layout.
                                binding.llCoupon.layoutParams = it
                            }

                            llMonthlyTab.setOnClickListener(ClickDispatcher(base.state, 24))
                            llYearlyTab.setOnClickListener(ActionClickListener(base.state, 29))
                            llForeverTab.setOnClickListener(ClickRouter2(base.state, 26))
                            rlRemoveWatermark.setOnClickListener(SwitchClickListener(base.state, 30))
                            tvTermsOfUse.setOnClickListener(ClickListener(base.state, 28))
                            tvRestore.setOnClickListener(NewYearClickListener(base.state, 4))
                            tvPrivacyPolicy.setOnClickListener(DispatchingClickListener(base.state, 3))
                            tvVipAgreement.setOnClickListener(WebDetailClickListener())
                            llCoupon.setOnClickListener(AboutUsClickDispatcher(base.state, 26))
                            root.setOnClickListener(ViewClickDispatcher(base.state, 29))
                            clSaveWithWatermark.setOnClickListener(SaveWithWatermarkClickListener(base.state))
                        }

                    }

                    CommonUtils.setViewPagerScroller(binding.vpBanner, container.context)

                    // Any earlier timer is cancelled before a new one is created, so only one
                    // auto-scroll task runs per container. It first fires after 3000 ms and then
                    // every 3000 ms.
                    base.timer?.cancel()
                    base.timer = Timer()
                    base.timer?.scheduleAtFixedRate(BannerAutoScrollTask(base), 3000, 3000)
                }

            }
        }

        base.binding?.let { binding ->
            // 5 tab selection
            binding.llForeverTab.isSelected = base.state.pendingSku == "relens_forever_2"
            binding.llYearlyTab.isSelected = base.state.pendingSku == "relens_yearly"
            binding.llMonthlyTab.isSelected = base.state.pendingSku == "relens_monthly"

            // yearlyPlan is set to true at subscription, so the coupon row shows as selected.
            // Whether it is visible depends only on monthlyPlan.
            binding.llCoupon.isSelected = base.state.yearlyPlan
            binding.llCoupon.isVisible = base.state.monthlyPlan
            binding.tvVipAgreement.isVisible = true

            // The double negation reduces to this: yearlyPlan and firstYearPlan are both true and
            // none of the four promotions is active. For example, a non-VIP user with no promotion
            // gets the relens_forever_b price; any active promotion or VIP gets relens_forever_2.
            binding.tvForeverPrice.text = if (!(!base.state.yearlyPlan || !base.state.firstYearPlan || base.state.newUser || base.state.oldUser ||
                                        base.state.promoEligible || base.state.promoActive)
            ) {
                GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.getTotalText("relens_forever_b")
            } else {
                GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.getTotalText("relens_forever_2")
            }
            // INVISIBLE keeps the watermark row's space in the layout, so the rows below do not
            // shift when it is hidden.
            binding.rlRemoveWatermark.visibility = if (ConfigManager2.isWatermarkRequired()) View.VISIBLE else View.INVISIBLE
            binding.tvMonthlyPrice.text = GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.getTotalText("relens_monthly")
            binding.tvYearlyPrice.text = GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.getTotalText(base.state.getPurchaseSku())

            // The struck original price follows the config flag read at subscription; its text is
            // fixed.
            binding.tvForeverPriceOri.isVisible = base.state.closing
            binding.tvForeverPriceOri.text = "￥368"

            // The text stays empty when the monthly price is empty. Otherwise "￥" is stripped and
            // the rest is parsed with toFloat, which throws if anything besides a plain number
            // remains.
            var monthFeeText = ""
            GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.getTotalText("relens_monthly").takeIf { it.isNotEmpty() }?.let {
                monthFeeText = it.replace("￥", "").toFloat().run {
                    // For example, "￥25" gives 25 / 30 = 0.8333. The "#.##" pattern with HALF_UP
                    // then gives "￥0.83/天", and "￥30" gives "￥1/天" because trailing zeros are
                    // dropped.
                    this / 30
                }.run {
                    val decimalFormat = DecimalFormat("#.##").apply {
                        roundingMode = RoundingMode.HALF_UP
                    }
                    val priceText = "￥" + decimalFormat.format(this) + "/天"
                    priceText
                }
            }
            binding.tvMonthlyPerDayPrice.text = monthFeeText

            var dayFeeText = ""
            GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.getTotalText(base.state.getPurchaseSku()).takeIf { it.isNotEmpty() }?.let {
                dayFeeText = it.replace("￥", "").toFloat().run {
                    // This uses the same steps over 365 days with one decimal. For example, "￥198"
                    // gives 0.5424, which is shown as "￥0.5/天".
                    this / 365
                }.run {
                    val decimalFormat = DecimalFormat("#.#").apply {
                        roundingMode = RoundingMode.HALF_UP
                    }
                    val priceText = "￥" + decimalFormat.format(this) + "/天"
                    priceText
                }
            }
            binding.tvYearlyPerDayPrice.text = dayFeeText

            binding.tvWatermarkPrice.text = GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.getTotalText("relens_dewatermark")
            // Locale.US fixes the formatting locale. The coupon amount uses the same no-promotion
            // test as the default SKU, so it shows ￥230 with no promotion and ￥20 otherwise.
            binding.tvCouponPrice.text = String.format(
                Locale.US,
                binding.tvCouponPrice.context!!.getString(R.string.app_purchase_coupon_msg),
                if (!base.state.newUser && !base.state.oldUser && !base.state.promoEligible && !base.state.promoActive) {
                    "￥230"
                } else {
                    "￥20"
                }
            )
        }
    }

}
