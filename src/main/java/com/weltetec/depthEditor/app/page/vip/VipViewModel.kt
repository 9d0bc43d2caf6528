package com.weltetec.depthEditor.app.page.vip

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import app.context.DateUtils2
import app.entitlement.GoodsInfoManager
import app.entitlement.PayRecordManager
import app.entitlement.VipChecker
import app.events.PayManager
import java.lang.ref.WeakReference
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * State of the VIP page: the member type that picks the top banner, the feature banners and the
 * plan a card click buys.
 */
class VipViewModel : ViewModel() {
    val banners = ArrayList<Any>()
    val itemsState = MutableStateFlow<List<Any>>(emptyList())
    val bannerItems = ArrayList<TopBannerItem>()
    val vipStateFlow = MutableStateFlow<VipType>(VipType.VipTypeC)
    var pendingTask: Runnable? = null
    var activityRef = WeakReference<Context>(null)
    var showRelensOffer = false
    var hasMonthly = false
    var hasLifetime = false
    var hasYearly = false

    /**
     * A: a stored expiry of 0 (never expires), nothing left to buy. B: member with up to 35 days
     * left. D: member with more. C: no valid membership.
     */
    fun refreshVipState() {
        val isVip = VipChecker.VipCheckerHolder.INSTANCE.hasVip()
        ProVip.isPro.value = isVip
        vipStateFlow.value = when {
            !isVip -> VipType.VipTypeC
            VipChecker.hasNeverBeenVip() -> VipType.VipTypeA
            VipChecker.isOldExpired() -> VipType.VipTypeD
            else -> VipType.VipTypeB
        }
    }

    /** Price text of the yearly plan that the bottom button and the type C banner offer. */
    fun relensPlanKey(): String = GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.getTotalText("relens_yearly")

    /** Asks the server for the pay records again; the stored expiries update when they arrive. */
    fun requestVipInfo() {
        PayRecordManager.reset()
    }

    /**
     * B is the top banner and buys the plan whose price it shows; C is the yearly button. A (the
     * other plans) starts no purchase here.
     */
    fun selectStyle(style: VipCardStyle) {
        val activity = activityRef.get() as? Activity ?: return
        val sku = when (style) {
            VipCardStyle.VipCardStyleA -> return
            VipCardStyle.VipCardStyleB -> when (vipStateFlow.value) {
                VipType.VipTypeA -> return
                VipType.VipTypeC -> "relens_yearly"
                VipType.VipTypeB, VipType.VipTypeD ->
                    if (DateUtils2.daysSince(Date(PayRecordManager.PayRecordManagerHolder.INSTANCE.getExpireTime("vip"))) > 35) "relens_forever_year" else "relens_forever_a"
            }
            VipCardStyle.VipCardStyleC -> "relens_yearly"
        }
        PayManager.Holder.instance.purchase(activity, sku)
    }
}
