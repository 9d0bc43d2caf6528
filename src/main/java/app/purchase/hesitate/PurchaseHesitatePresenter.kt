/*
 * Presenter for the purchase-hesitation dialog. onContinueClick starts a pay through PayManager,
 * and onReceiveEvent, called on the main thread by EventBus, handles the billing result that
 * follows. Result types 1, 2 and 3 each call close(), and type 1 also shows a success dialog.
 * close() unregisters from PayManager and dispatches the SCALE preset only while registered is
 * true, so whoever registers this presenter must also set that flag.
 */
package app.purchase.hesitate

import android.app.Activity
import android.content.Context
import app.commonui.PurchaseSuccessDialog
import app.events.PayManager
import org.greenrobot.eventbus.Subscribe
import app.page.flare.RunnableDispatcher
import app.toast.ToastUtils
import billing.BillingEvent
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.purchase.BasePurchasePageContext
import java.util.Objects
import org.greenrobot.eventbus.ThreadMode

class PurchaseHesitatePresenter(val pageContext: BasePurchasePageContext<*>) {
    /**
     * Set from purchase()'s return value. Events that arrive while it is false are ignored, and it
     * is cleared as soon as one event is handled.
     */
    var awaitingResult: Boolean = false
    var registered: Boolean = false

    fun close() {
        if (!this.registered) {
            return
        }
        // Cleared first, so a second close() returns at once instead of unregistering and
        // dispatching twice.
        this.registered = false
        PayManager.Holder.instance.unregister(this)
        this.pageContext.dispatchEvent(Event.EventPresets.SCALE)
    }

    /**
     * The dialog's continue-pay tap: starts the pay for the forever product whose price the dialog
     * shows, and waits for its billing event only when the pay was started.
     */
    fun onContinueClick() {
        this.awaitingResult = PayManager.Holder.instance.purchase(this.pageContext.`activity` as Activity, "relens_forever_a")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: BillingEvent) {
        // awaitingResult is cleared before the type check, so a result of any other type is
        // consumed without closing, and later events are ignored too.
        if (this.awaitingResult) {
            this.awaitingResult = false
            val type = event.type
            if (type == 1) {
                ToastUtils.maxWidth
                close()
                val context = this.pageContext.`activity`
                // Throws NullPointerException if the page has no activity, instead of building the
                // dialog with null.
                Objects.requireNonNull(context)
                val dialog = PurchaseSuccessDialog(context as Context)
                dialog.purchaseType = "relens_forever"
                dialog.dismissAction = RunnableDispatcher(this, 16)
                dialog.showOnce()
            } else if (type == 2) {
                ToastUtils.maxWidth
                close()
            } else if (type == 3) {
                ToastUtils.maxWidth
                close()
            }
        }
    }
}
