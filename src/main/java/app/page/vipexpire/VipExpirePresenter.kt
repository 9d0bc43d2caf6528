/*
 * Controls the membership-expiry popup on the home page. show checks a config switch, sets
 * countdown text from the days left until the vip expiry and registers for billing events, while
 * dismiss clears active and unregisters. The active flag makes repeated show or dismiss calls
 * return early. Billing events are acted on only while listening is true.
 */
package app.page.vipexpire

import app.commonui.PurchaseSuccessDialog
import app.context.DateUtils2
import app.entitlement.PayRecordManager
import org.greenrobot.eventbus.Subscribe
import app.events.PayManager
import app.text.TextConcat
import billing.BillingEvent
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.StartupTask
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager2
import java.util.Date
import java.util.Objects
import java.util.Timer
import org.greenrobot.eventbus.ThreadMode

class VipExpirePresenter(val pageContext: NewHomePageContext) {

    var active = false
    var listening = false
    var timer: Timer? = null
    var countdownText = ""


    fun dismiss() {
        if (!active) {
            return
        }
        active = false
        pageContext.dispatchEvent(Event.EventPresets.SCALE)
        PayManager.Holder.instance.unregister(this)
    }

    /**
     * A null config still shows the popup; only a loaded config with the switch off skips it.
     */
    fun show() {
        if (!active) {
            val config = ConfigManager2.getInstance().config
            if (config != null && !config.upgradeForeverVipPopupSwitch) {
                return
            }
            active = true
            pageContext.dispatchEvent(Event.EventPresets.SCALE)
            val expireTime = PayRecordManager.PayRecordManagerHolder.INSTANCE.getExpireTime("vip")
            val daysUntilDate = DateUtils2.daysUntilDate(Date(expireTime))
            // From 2 to 7 days it shows the day count suffixed with 天, such as 5天; exactly 1 day
            // starts a per-second countdown to the end of the day; any other value leaves
            // countdownText unchanged.
            if (2 <= daysUntilDate && daysUntilDate < 8) {
                countdownText = TextConcat.concat(daysUntilDate, "天")
                pageContext.dispatchEvent(Event.EventPresets.SCALE)
            } else if (daysUntilDate == 1) {
                // Cancels any earlier timer, so only one countdown task keeps running.
                timer?.cancel()
                timer = Timer()
                timer!!.schedule(MidnightCountdownTask(this), 0L, 1000L)
            }
            PayManager.Holder.instance.register(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: BillingEvent) {
        // Clearing listening first means one event is handled each time listening is set,
        // including types other than 1 to 3, which are otherwise ignored.
        if (!listening) {
            return
        }
        listening = false
        when (event.type) {
            1 -> {
                dismiss()
                // requireNonNull throws if the page has no activity at this point.
                PurchaseSuccessDialog(
                    Objects.requireNonNull(
                        pageContext.activity
                    )
                ).let {
                    it.purchaseType = "relens_forever"
                    it.dismissAction = StartupTask(5)
                    it.showOnce()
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
