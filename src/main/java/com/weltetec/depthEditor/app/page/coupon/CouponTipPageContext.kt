package com.weltetec.depthEditor.app.page.coupon

import android.app.Activity
import app.base.PageNavigator
import app.events.PayManager
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.purchase.coupondialog.CouponDialogState
import pageevents.PageEventHub

/**
 * The "how to use" page of the coupons, with the coupon purchase dialog and the restore dialogs.
 */
class CouponTipPageContext(navigator: PageNavigator) : BasePageContext<CouponTipActivity>(navigator) {

    /** The activity shows the second tip text only once all four are set. */
    @JvmField var couponReady = false
    @JvmField var purchaseReady = false
    @JvmField var restoreReady = false
    @JvmField var vipReady = false

    /** Holds what the monthly purchase started from the pay button returned, so a running one is not started twice. */
    var purchaseStarted = false

    @JvmField val dialogState = CouponDialogState(this)
    @JvmField val restoreFlowState = PageEventHub(this, null)

    override fun getActivityClass(): Class<out Activity> = CouponTipActivity::class.java

    fun dismiss() {
        finish()
    }

    /** Opens the coupon purchase dialog; it waits for the billing result while shown. */
    fun showPurchaseAction() {
        if (dialogState.shown) return
        dialogState.shown = true
        PayManager.Holder.instance.register(dialogState)
        dispatchEvent(Event.EventPresets.SCALE)
    }
}
