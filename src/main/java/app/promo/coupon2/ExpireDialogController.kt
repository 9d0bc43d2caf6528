/*
 * Controller for the coupon expire dialog that listens for billing events on the main thread while
 * a purchase result is awaited. Event types 1, 2 and 3 each close the dialog through dismiss. Type
 * 1 also shows a one-time purchase success dialog, tells CouponManager and logs an analytics
 * event.
 */
package app.promo.coupon2

import android.content.Context
import analytics2.Analytics
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.StartupTask
import billing.BillingEvent
import app.commonui.PurchaseSuccessDialog
import app.config.coupon.CouponManager
import app.events.PayManager
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Timer

class ExpireDialogController(
    @JvmField val pageContext: BaseNewHomePageContext,
) {
    @JvmField
    var awaitingResult = false
    @JvmField
    var active = false
    @JvmField
    var countdownTimer: Timer? = null
    @JvmField
    var countdownText: String = ""

    /**
     * Runs only while active and clears the flag first, so repeated calls dispatch the scale
     * event, unregister from PayManager and store the close time only once.
     */
    fun dismiss() {
        if (!active) {
            return
        }
        active = false
        val event = Event.EventPresets.SCALE
        pageContext.dispatchEvent(event)
        PayManager.Holder.instance.unregister(this)
        SpHelper.put(System.currentTimeMillis(), "SP_KEY_CLOSE_TIME")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(billingEvent: BillingEvent) {
        // Events are handled only while awaitingResult is true. Clearing it here means later
        // events are ignored until it is set again.
        if (!this.awaitingResult) {
            return
        }
        this.awaitingResult = false
        val type = billingEvent.type
        if (type == 1) {
            dismiss()
            val context = pageContext.activity as Context
            val purchaseSuccessDialog = PurchaseSuccessDialog(context)
            purchaseSuccessDialog.sku = "relens_forever"
            purchaseSuccessDialog.dismissAction = StartupTask(5)
            purchaseSuccessDialog.showOnce()
            CouponManager.instance.onPurchaseSuccess()
            Analytics.sendEvent("\u4f18\u60e0\u5238_\u5723\u8bde\u4fc3\u9500_\u9996\u9875\u5f39\u7a97_\u8d2d\u4e70\u6210\u529f")
        } else if (type == 2) {
            dismiss()
        } else if (type == 3) {
            dismiss()
        }
    }

}
