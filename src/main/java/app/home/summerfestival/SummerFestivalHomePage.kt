/*
 * Reacts to billing results on the main thread, but only while awaitingPurchase is set. The flag
 * is cleared by the first event that arrives, whatever its type. On a success (type 1) it logs a
 * general analytics event plus one per known goods id, posts a SelneTroTaskRunnable with this page
 * and 21, and shows a purchase-success dialog once.
 */
package app.home.summerfestival

import analytics.ThreadUtils
import analytics2.Analytics
import android.content.Context
import billing.BillingEvent
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroTaskRunnable
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext
import app.commonui.PurchaseSuccessDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SummerFestivalHomePage(context: BaseNewHomePageContext) : SummerFestivalPageBase(context) {
    var awaitingPurchase = false
    var awaitingRenew = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: BillingEvent) {
        if (!this.awaitingPurchase) {
            return
        }
        // Cleared before the type check, so a non-success event also ends the wait and a later
        // success is ignored until the flag is set again.
        this.awaitingPurchase = false
        if (event.type == 1) {
            Analytics.trackEvent("暑期活动页_购买成功")
            // Goods ids not listed here log only the general success event above.
            if (event.purchaseGoodsId == "relens_forever_2") {
                Analytics.trackEvent("暑期活动页_购买成功_forever")
            } else if (event.purchaseGoodsId == "relens_forever_b") {
                Analytics.trackEvent("暑期活动页_购买成功_forever_优惠")
            } else if (event.purchaseGoodsId == "relens_forever_year") {
                Analytics.trackEvent("暑期活动页_年会员_购买成功")
            } else if (event.purchaseGoodsId == "relens_forever_a") {
                Analytics.trackEvent("暑期活动页_月会员_购买成功")
            }
            ThreadUtils.post(SelneTroTaskRunnable(this, 21))
            // The dialog is built from the page context's activity, cast to Context.
            val dlg = PurchaseSuccessDialog(this.pageContext.activity as Context)
            dlg.purchaseType = "relens_forever"
            dlg.showOnce()
        }
    }
}
