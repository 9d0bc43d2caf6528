/*
 * Maps an integer choice to a product id and starts the purchase through PayManager. A main-thread
 * billing event then reports success through onPurchased, but only while a purchase is pending.
 */
package purchase2

import android.app.Activity
import app.events.PayManager
import org.greenrobot.eventbus.Subscribe
import billing.BillingEvent
import org.greenrobot.eventbus.ThreadMode

class PurchaseHandler {
    var purchasing = false

    fun purchase(activity: Activity, id: Int) {
        // Id 3 and any unlisted id fall through to the else product.
        val product = when (id) {
            0 -> "relens_dewatermark"
            1 -> "relens_monthly"
            2 -> "relens_yearly"
            4 -> "relens_forever_b"
            5 -> "relens_first_year"
            else -> "relens_forever_2"
        }
        purchasing = PayManager.Holder.instance.purchase(activity, product)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivePayEvent(event: BillingEvent) {
        // Only the first event after a started purchase counts; it clears the flag even when the
        // type is not 1.
        if (!purchasing) return
        purchasing = false
        if (event.type == 1) {
            val productId = event.purchaseGoodsId
            onPurchased?.invoke(productId)
        }
    }

    var onPurchased: ((String) -> Unit)? = null
}
