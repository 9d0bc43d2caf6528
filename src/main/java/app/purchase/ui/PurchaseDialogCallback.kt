/*
 * Holds the shown/hidden flag of the purchase dialog and forwards events to the purchase page
 * context. isShown reports false whenever the camera benefit is active or the "vip" item is valid,
 * whatever the stored flag says.
 */
package app.purchase.ui

import app.entitlement.PayRecordManager
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.PageVisibility
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager

class PurchaseDialogCallback(pageContext: PurchasePageContext) : PageVisibility {
    var dialogShown = false
    val pageContext: PurchasePageContext

    init {
        this.pageContext = pageContext
    }

    override fun isShown(): Boolean {
        if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
            return false
        }
        return dialogShown
    }

    /**
     * This only stores the flag, so isShown may still report false afterwards.
     */
    override fun setShown(shown: Boolean) {
        dialogShown = shown
    }

    override fun dispatchEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }
}
