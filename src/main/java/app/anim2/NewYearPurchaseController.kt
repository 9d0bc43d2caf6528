/*
 * Holds whether the New Year purchase dialog should show and forwards events to the purchase page
 * context. The stored shown flag is reported only when the camera benefit is inactive and the
 * "vip" item is not valid.
 */
package app.anim2

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.PageVisibility
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import app.entitlement.PayRecordManager

class NewYearPurchaseController(pageContext: PurchasePageContext) : PageVisibility {
    override fun isShown(): Boolean {
        // Either override hides the dialog without touching the flag, so the stored value is
        // reported again once neither condition holds.
        return if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
            false
        } else {
            shown
        }
    }

    override fun setShown(shown: Boolean) {
        this.shown = shown
    }

    override fun dispatchEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }

    @JvmField
    var shown: Boolean = false

    @JvmField
    val pageContext: PurchasePageContext = pageContext
}
