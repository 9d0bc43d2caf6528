package app.mibetro

import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext

class VipPurchaseState(
    @JvmField val pageContext: PurchasePageContext
) {

    @JvmField val items: ArrayList<MibeTroListBuilder.MibeTroItem> = ArrayList()
    /**
     * Consumers clear this before dispatching SCALE, so each pending request dispatches once.
     */
    var pending: Boolean = false

    /**
     * Set by a page that opens this purchase page with its feature list, so the SCALE refresh for
     * those items is sent once.
     */
    @JvmField var shown: Boolean = false
}
