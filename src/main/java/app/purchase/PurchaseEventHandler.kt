/*
 * Holds the shown flag for a purchase page's dialog and forwards events to that page. isShown
 * returns false while a camera benefit is active or the vip item is valid, whatever the flag
 * holds.
 */
package app.purchase

import app.entitlement.PayRecordManager
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.PageVisibility
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager

class PurchaseEventHandler(
    val pageContext: PurchasePageContext
) : PageVisibility {

    @JvmField
    var dialogShown = false

    override fun isShown(): Boolean {
        if (NewUserBenefitManager.isCameraBenefitActive() || 
            PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) return false
        return dialogShown
    }

    override fun setShown(shown: Boolean) {
        dialogShown = shown
    }

    override fun dispatchEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }
}
