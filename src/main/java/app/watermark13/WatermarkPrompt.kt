/*
 * Tracks whether the remove-watermark prompt is shown and whether a purchase started from it is
 * pending. show and dismiss each act only when the shown flag changes. show reports analytics, and
 * both register or unregister with PayManager for billing events and dispatch a SCALE event to the
 * page. While registered, a billing event clears the pending flag, and a type 1 event also reports
 * analytics and posts a dismiss.
 */
package app.watermark13

import analytics2.Analytics
import android.util.Log
import billing.BillingEvent
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.events.PayManager
import util.MainThread

class WatermarkPrompt(
    val pageContext: BasePageContext<*>
) {

    var shown = false
    /**
     * Set by the prompt view from the result of a purchase call. Billing events are ignored while
     * it is false, and the first event received clears it whatever its type.
     */
    var purchasePending = false

    fun show() {
        if (shown) {
            return
        }
        shown = true

        Analytics.report("去水印提示弹窗_弹出次数")
        Analytics.report("409去水印实验_A版_去除水印弹窗_弹出")
        Log.d("GACN4_9", "_409去水印实验_A版_去除水印弹窗_弹出: ")

        PayManager.Holder.instance.register(this)
        pageContext.dispatchEvent(Event.EventPresets.SCALE)
    }

    fun dismiss() {
        if (!shown) {
            return
        }
        shown = false

        PayManager.Holder.instance.unregister(this)
        pageContext.dispatchEvent(Event.EventPresets.SCALE)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivePayEvent(event: BillingEvent) {
        if (!purchasePending) {
            return
        }
        purchasePending = false

        if (event.type == 1) {
            Analytics.report("去水印提示弹窗_去水印单项_购买成功")
            Analytics.report("409去水印实验_A版_去除水印弹窗_购买成功")
            Log.d("GACN4_9", "_409去水印实验_A版_去除水印弹窗_购买成功: ")
            MainThread.post {
                dismiss()
            }
        }
    }
}
