/*
 * Redraws the VIP top banner and the bottom button from the view model's `vipStateFlow`. `observe`
 * keeps collection running only while the activity is STARTED and restarts it with a new collector
 * each time. Each emitted `VipType` sets the type text, the background image, the price text, the
 * original price and the visibility of the purchase block, the diamond and the bottom button.
 */
package com.weltetec.depthEditor.app.page.vip

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.context.DateUtils2
import app.entitlement.GoodsInfoManager
import app.entitlement.PayRecordManager
import geometry2.setVisibleOrGone
import geometry2.setVisibleOrInvisible
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.vip.VipType.VipTypeA
import com.weltetec.depthEditor.app.page.vip.VipType.VipTypeB
import com.weltetec.depthEditor.app.page.vip.VipType.VipTypeC
import com.weltetec.depthEditor.app.page.vip.VipType.VipTypeD
import java.util.Date
import kotlinx.coroutines.flow.FlowCollector

class VipStateObserver(private val activity: VipActivity) {

    suspend fun observe() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            VipFlowCollector(activity).collect()
        }
    }

    class VipFlowCollector(private val activity: VipActivity) {

        suspend fun collect() {
            activity.vipViewModel.vipStateFlow.collect(VipTypeEmitter(activity))
        }

        class VipTypeEmitter(private val activity: VipActivity) : FlowCollector<VipType> {
            override suspend fun emit(value: VipType) {
                // If the binding is gone, the value is dropped and nothing is redrawn until the
                // next emission.
                val binding = activity.binding ?: return

                // VipTypeA hides the purchase block and shows the diamond. VipTypeC shows the
                // bottom button.
                val showQuarterText = value == VipTypeA
                val showVideoCount = value == VipTypeC
                with(binding) {
                    tvVipType.setText(
                        when (value) {
                            VipTypeA -> R.string.vip_alertion_25
                            VipTypeB -> R.string.New_UI_vip_banner_premium
                            VipTypeC -> R.string.vip_select_series
                            VipTypeD -> R.string.New_UI_vip_banner_premium_Plus
                        }
                    )
                    ivVipTopBannerBg.setImageResource(
                        when (value) {
                            VipTypeA -> R.drawable.vip_top_banner_bg4
                            VipTypeB -> R.drawable.vip_top_banner_bg3
                            VipTypeC -> R.drawable.vip_top_banner_bg1
                            VipTypeD -> R.drawable.vip_top_banner_bg2
                        }
                    )
                    // VipTypeA yields null, so the price view keeps whatever text it already had.
                    // VipTypeC formats the plan key, and VipTypeB and VipTypeD format an offer
                    // total.
                    val bannerPrice = when (value) {
                        VipTypeA -> null
                        VipTypeC -> App.context.getString(R.string.promotion_price_with_cycle, activity.vipViewModel.relensPlanKey()).format()
                        // The comparison is strict: an expire time exactly 35 days ago picks
                        // "relens_forever_a", while one 36 days ago picks "relens_forever_year".
                        VipTypeB, VipTypeD -> App.context.getString(
                            R.string.promotion_price_with_time,
                            // The yearly offer is shown once more than 35 days have passed since the recorded "vip" time
                            GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.getTotalText(
                                if (DateUtils2.daysSince(Date(PayRecordManager.PayRecordManagerHolder.INSTANCE.getExpireTime("vip"))) > 35) "relens_forever_year" else "relens_forever_a"
                            )
                        ).format()
                    }
                    if (bannerPrice != null) {
                        tvVipTopBannerPrice.text = bannerPrice
                    }
                    // This holds only for VipTypeB and VipTypeD, the only types for which the
                    // visibility rule below can show this view.
                    if (!showQuarterText && !showVideoCount) {
                        tvVipTopBannerBtnInitPrice.text = "368"
                    }

                    clVipTopBannerPurchase.setVisibleOrGone(!showQuarterText)
                    tvVipTopBannerBtnInitPrice.setVisibleOrGone(activity.vipViewModel.showRelensOffer && (value == VipTypeB || value == VipTypeD))
                    // Invisible rather than gone, so the diamond keeps its layout space when
                    // hidden.
                    ivVipTopBannerDiamond.setVisibleOrInvisible(showQuarterText)
                    clVipBottomBtn.setVisibleOrGone(showVideoCount)
                    // Posting queues the task on the view, so it runs after this emission returns,
                    // once the visibility change above has been applied.
                    clVipBottomBtn.post(DeferredLayoutTask(0, binding, showVideoCount))
                    tvYearlyVipBtn.text = App.context.getString(R.string.activity_vip_bottom_btn_year_subscription).format(activity.vipViewModel.relensPlanKey())
                }
            }
        }
    }
}
