/*
 * Shared state for the coupon dialog that also reacts to billing results. The controller reads
 * shown, countdownText and purchaseType, and CountdownTask writes the countdown text. When
 * waitingForResult is set, onReceiveEvent handles the next EventBus BillingEvent: it dismisses the
 * dialog and, on success, shows a success dialog and logs analytics.
 */
package com.weltetec.depthEditor.app.page.purchase.coupondialog

import android.content.Context

import analytics2.Analytics

import app.events.PayManager

import billing.BillingEvent

import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext

import app.commonui.PurchaseSuccessDialog

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.beauty.presets.TaskRunnable

import java.util.Timer

class CouponDialogState(val pageContext: BasePageContext<*>) {

    /**
     * 文本.
     */
    var countdownText: String = ""

    /**
     * 定时任务.
     */
    var countdownTimer: Timer? = null

    /**
     * 是否等待购买结果.
     */
    var waitingForResult = false

    /**
     * Selects the coupon whose valid time is shown; the values 0 and 1 also pick the analytics
     * label on success.
     */
    var purchaseType = 0

    var shown = false

    var callback: Runnable? = null

    /**
     * A call while the dialog is hidden does nothing, so unregistering from PayManager and
     * dispatching the page event happen once per showing.
     */
    fun dismiss() {
        if (!shown) {
            return
        }
        shown = false
        PayManager.Holder.instance.unregister(this)
        pageContext.dispatchEvent(Event.EventPresets.SCALE)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: BillingEvent) {
        // The flag is cleared before the switch, so only the first billing event after it is set
        // gets handled, and unmatched types are dropped.
        if (waitingForResult) {
            waitingForResult = false
            when (event.type) {
                // 购买成功
                1 -> {
                    dismiss()
                    if (pageContext is PurchasePageContext) {
                        pageContext.logUnlock(event.purchaseGoodsId)
                    }
                    // Throws if the page context has no activity.
                    val context = pageContext.activity!! as Context
                    val dialog = PurchaseSuccessDialog(context)
                    dialog.sku = "relens_forever"
                    dialog.dismissAction = TaskRunnable(this, 14)
                    dialog.show()

                    if (purchaseType == 0) {
                        Analytics.logEvent("优惠券_弹窗_购买成功_" + "新用户")
                    } else if (purchaseType == 1) {
                        Analytics.logEvent("优惠券_弹窗_购买成功_" + "月等额")
                    }
                }
                2 -> {
                    dismiss()
                }
                3 -> {
                    dismiss()
                }
            }
        }
    }

}
