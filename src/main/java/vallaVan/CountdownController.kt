/*
 * Holds the coupon countdown state and reacts to billing results. A billing event is handled only
 * while listening is true. Results 1, 2 and 3 all unregister. Result 1 also shows the
 * purchase-success dialog, notifies CouponManager and logs an analytics event.
 */
package vallaVan

import analytics2.Analytics
import android.content.Context
import app.camera.recording.CameraTask
import app.commonui.PurchaseSuccessDialog
import app.config.coupon.CouponManager
import app.events.PayManager
import org.greenrobot.eventbus.Subscribe
import billing.BillingEvent
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext
import org.greenrobot.eventbus.ThreadMode
import java.util.Timer

// Controls the visibility, dismissal and countdown of the coupon dialog view
class CountdownController(
    val pageContext: BaseNewHomePageContext
) {
    /**
     * Gate for onReceiveEvent. The first event clears it whatever its type, so later events are
     * ignored until it is set again.
     */
    var listening = false
    var countdownText = ""
    var countdownTimer: Timer? = null
    /**
     * Guards unregister, so the SCALE dispatch and the PayManager unregistration run at most once
     * per registration.
     */
    var registered = false

    fun unregister() {
        if (!registered) {
            return
        }
        registered = false
        pageContext.dispatchEvent(Event.EventPresets.SCALE)
        PayManager.Holder.instance.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: BillingEvent) {
        if (!listening) {
            return
        }
        // Cleared before the type check, so an event of any other type also stops listening, but
        // without unregistering.
        listening = false
        val type = event.type
        if (type == 1) {
            unregister()
            val ctx = pageContext.activity as Context
            val dialog = PurchaseSuccessDialog(ctx)
            dialog.purchaseType = "relens_forever"
            dialog.dismissAction = CameraTask(2)
            dialog.showOnce()

            CouponManager.instance.onPurchaseSuccess()
            Analytics.sendEvent("优惠券_元旦促销_首页弹窗_购买成功")
        } else if (type == 2) {
            unregister()
        } else if (type == 3) {
            unregister()
        }
    }
}
