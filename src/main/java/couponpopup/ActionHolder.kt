package couponpopup

import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext

/**
 * Holder the coupon-expiry popup's pay click reads: the purchase page it was opened from, null
 * when it was opened elsewhere.
 */
class ActionHolder(@JvmField val purchasePageContext: PurchasePageContext?)
