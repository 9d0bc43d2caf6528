package banner

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext

/**
 * Whether the purchase page's banner shows. A tap on the banner clears it and the page redraws;
 * nothing in the tree sets it, so the banner stays hidden.
 */
class BannerController(@JvmField val page: PurchasePageContext) {
    @JvmField var isActive: Boolean = false

    /** Redraws the page so the banner view reads the current flag. */
    fun refresh() {
        page.dispatchEvent(Event.EventPresets.SCALE)
    }
}
